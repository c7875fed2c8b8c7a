/*
 * Mutable holder for a facility's street, house number, postal code, town and voivodeship, nested
 * in Placowka under its extended view.
 */
package pl.ixranix.tezaurus.zaklady_poprawcze_i_schroniska_dla_nieletnich;

public class Adres {

    private String ulica;

    private String dom;

    private String kod;

    private String miejscowosc;

    /**
     * Placowka's href hashes the other four fields but not this one, so changing the voivodeship
     * keeps the facility's link.
     */
    private String wojewodztwo;

    public String getUlica() {
        return ulica;
    }

    public void setUlica(String ulica) {
        this.ulica = ulica;
    }

    public String getDom() {
        return dom;
    }

    public void setDom(String dom) {
        this.dom = dom;
    }

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public String getMiejscowosc() {
        return miejscowosc;
    }

    public void setMiejscowosc(String miejscowosc) {
        this.miejscowosc = miejscowosc;
    }

    public String getWojewodztwo() {
        return wojewodztwo;
    }

    public void setWojewodztwo(String wojewodztwo) {
        this.wojewodztwo = wojewodztwo;
    }
}
