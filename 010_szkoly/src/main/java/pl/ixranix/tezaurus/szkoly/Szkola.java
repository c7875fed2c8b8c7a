/*
 * Mutable bean for one school, filled through setters and serialized by Jackson. Number, type and
 * name form the basic view. Address and the TERYT, REGON and NIP codes form the extended view. The
 * href is built straight from the school's number.
 */
package pl.ixranix.tezaurus.szkoly;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonView;

import pl.ixranix.common.model.NIP;
import pl.ixranix.common.model.REGON;
import pl.ixranix.common.model.TERYT;

/**
 * Fields marked Podstawowy appear in both views. REGON and NIP stay null when the source has none.
 */
public class Szkola {

    @JsonView(Widoki.Podstawowy.class)
    private String numer;

    @JsonView(Widoki.Podstawowy.class)
    private String typ;

    @JsonView(Widoki.Podstawowy.class)
    private String nazwa;

    @JsonView(Widoki.Rozszerzony.class)
    private Adres adres;

    /**
     * TERYT.valueOf accepts 2, 4 or 7 digits, so this code may sit at any of those three levels.
     */
    @JsonView(Widoki.Rozszerzony.class)
    private TERYT teryt;

    /**
     * REGON and NIP can only be made through valueOf, which throws on a wrong length or check
     * digit, so any value held here has passed that check.
     */
    @JsonView(Widoki.Rozszerzony.class)
    private REGON regon;

    @JsonView(Widoki.Rozszerzony.class)
    private NIP nip;

    @JsonProperty
    public String getHref() {
        // Unlike the hashed links of the other beans, numer goes into the path as it stands. A
        // null numer gives a path ending in "null", and schools with the same numer share a link.
        return String.format("/szkoly-i-placowki-oswiatowe/szkoly/%s", getNumer());
    }

    public String getNumer() {
        return numer;
    }

    public void setNumer(String numer) {
        this.numer = numer;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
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

    public TERYT getTeryt() {
        return teryt;
    }

    public void setTeryt(TERYT teryt) {
        this.teryt = teryt;
    }

    public REGON getRegon() {
        return regon;
    }

    public void setRegon(REGON regon) {
        this.regon = regon;
    }

    public NIP getNip() {
        return nip;
    }

    public void setNip(NIP nip) {
        this.nip = nip;
    }
}
