/*
 * Mutable bean for one unit. It is filled through setters and serialized by Jackson, with name and
 * type in the basic view and address, phone and e-mail in the extended one. Jackson also writes a
 * computed href. That href is derived from all of the unit's data, so the link stays stable across
 * starts as long as the data does.
 */
package pl.ixranix.tezaurus.pomoc_spoleczna;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonView;
import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

/**
 * Fields marked Podstawowy appear in both views, because Rozszerzony extends Podstawowy.
 */
public class Jednostka {

    @JsonView(Widoki.Podstawowy.class)
    private String nazwa;

    @JsonView(Widoki.Podstawowy.class)
    private String typ;

    @JsonView(Widoki.Rozszerzony.class)
    private Adres adres;

    @JsonView(Widoki.Rozszerzony.class)
    private String telefon;

    @JsonView(Widoki.Rozszerzony.class)
    private String email;

    /**
     * The key is a fingerprint of the unit's own fields: the same on every start, and the same for a repeated row.
     */
    @JsonProperty
    public String getHref() {
        // All nine values are joined with "|" in a fixed order before hashing. A null value
        // becomes the text "null", but a null adres throws NullPointerException, so a unit needs
        // an address before href is read. Because phone and e-mail are included, editing a contact
        // also changes the link.
        String klucz = Hashing.farmHashFingerprint64()
                .hashString(String.join("|", nazwa, typ, adres.getKod(), adres.getMiejscowosc(), adres.getUlica(), adres.getDom(), adres.getLokal(), telefon, email), StandardCharsets.UTF_8)
                .toString();
        // The 64-bit fingerprint prints as 16 lowercase hex digits, so the last path segment
        // always has that length.
        return String.format("/pomoc-spoleczna/jednostki/%s", klucz);
    }

    public String getNazwa() {
        return nazwa;
    }

    public void setNazwa(String nazwa) {
        this.nazwa = nazwa;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
