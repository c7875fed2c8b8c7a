/*
 * Mutable bean for one court, filled through setters and serialized by Jackson. Basic view: rodzaj
 * and nazwa. Extended view: area, address, contacts, and links to the superior court and its
 * subordinate courts. The rodzic and dzieci fields let courts point at each other, so the
 * serializer cuts those links one level deep. The href is derived only from kind, area and name.
 */
package pl.ixranix.tezaurus.sady_powszechne;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonView;
import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;
import java.util.Set;

/**
 * Fields marked Podstawowy appear in both views. The superior and subordinate courts are shown
 * without their own superior and subordinates.
 */
public class Sad {

    @JsonView(Widoki.Podstawowy.class)
    private Rodzaj rodzaj;

    @JsonView(Widoki.Rozszerzony.class)
    private String obszar;

    @JsonView(Widoki.Podstawowy.class)
    private String nazwa;

    @JsonView(Widoki.Rozszerzony.class)
    private Adres adres;

    @JsonView(Widoki.Rozszerzony.class)
    private String telefon;

    @JsonView(Widoki.Rozszerzony.class)
    private String faks;

    @JsonView(Widoki.Rozszerzony.class)
    private String email;

    /**
     * Without ignoring rodzic and dzieci here, a court whose superior lists it among its dzieci
     * would be serialized back and forth without end.
     */
    @JsonView(Widoki.Rozszerzony.class)
    @JsonIgnoreProperties({"rodzic", "dzieci"})
    private Sad rodzic;

    /**
     * Sad overrides neither equals nor hashCode, so this set tells courts apart by identity: two
     * objects with equal fields both stay in it.
     */
    @JsonView(Widoki.Rozszerzony.class)
    @JsonIgnoreProperties({"rodzic", "dzieci"})
    private Set<Sad> dzieci;

    /**
     * The key is a fingerprint of the court's kind, area and name: the same on every start.
     */
    @JsonProperty
    public String getHref() {
        // Only rodzaj (through String.valueOf, so null gives "null"), obszar and nazwa enter the
        // key. Null obszar or nazwa also become "null" rather than failing. Address and contacts
        // stay out, so two courts alike in those three values share one href.
        String klucz = Hashing.farmHashFingerprint64()
                .hashString(String.join("|", String.valueOf(rodzaj), obszar, nazwa), StandardCharsets.UTF_8)
                .toString();
        // The fingerprint prints as 16 lowercase hex digits.
        return String.format("/sady-powszechne/sady/%s", klucz);
    }

    public Rodzaj getRodzaj() {
        return rodzaj;
    }

    public void setRodzaj(Rodzaj rodzaj) {
        this.rodzaj = rodzaj;
    }

    public String getObszar() {
        return obszar;
    }

    public void setObszar(String obszar) {
        this.obszar = obszar;
    }

    public String getNazwa() {
        return nazwa;
    }

    public void setNazwa(String nazwa) {
        this.nazwa = nazwa;
    }

    public Adres getAdres() {
        return adres;
    }

    public void setAdres(Adres adres) {
        this.adres = adres;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getFaks() {
        return faks;
    }

    public void setFaks(String faks) {
        this.faks = faks;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Sad getRodzic() {
        return rodzic;
    }

    public void setRodzic(Sad rodzic) {
        this.rodzic = rodzic;
    }

    public Set<Sad> getDzieci() {
        return dzieci;
    }

    public void setDzieci(Set<Sad> dzieci) {
        this.dzieci = dzieci;
    }
}
