/*
 * Mutable bean for one facility, filled through setters and serialized by Jackson. The name is in
 * the basic view; address, e-mail and website are in the extended one. The href is a fingerprint
 * of the name and part of the address, so the link stays stable while those stay the same.
 */
package pl.ixranix.tezaurus.zaklady_poprawcze_i_schroniska_dla_nieletnich;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonView;
import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

/**
 * Fields marked Podstawowy appear in both views, because Rozszerzony extends Podstawowy.
 */
public class Placowka {

    @JsonView(Widoki.Podstawowy.class)
    private String nazwa;

    @JsonView(Widoki.Rozszerzony.class)
    private Adres adres;

    @JsonView(Widoki.Rozszerzony.class)
    private String email;

    @JsonView(Widoki.Rozszerzony.class)
    private String www;

    /**
     * The key is a fingerprint of the facility's name and address: the same on every start.
     */
    @JsonProperty
    public String getHref() {
        // Name, street, house number, postal code and town are joined with "|" and hashed. E-mail
        // and www stay out, so editing them keeps the link. A null adres throws
        // NullPointerException, and a null field becomes the text "null".
        String klucz = Hashing.farmHashFingerprint64()
                .hashString(String.join("|", nazwa, adres.getUlica(), adres.getDom(), adres.getKod(), adres.getMiejscowosc()), StandardCharsets.UTF_8)
                .toString();
        // The 64-bit fingerprint prints as 16 lowercase hex digits.
        return String.format("/zaklady-poprawcze-i-schroniska-dla-nieletnich/placowki/%s", klucz);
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        this.www = www;
    }
}
