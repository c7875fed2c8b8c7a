/*
 * Mutable holder for a school's address, with street, house, flat, postal code and town. It also
 * names the commune, county and voivodeship as plain text. Nothing is validated, and Szkola nests
 * it under its extended view.
 */
package pl.ixranix.tezaurus.szkoly;

public class Adres {

    private String ulica;

    private String dom;

    private String lokal;

    private String kod;

    private String miejscowosc;

    /**
     * These three names are free text and are not tied to the coded TERYT value kept in Szkola, so
     * the two can disagree.
     */
    private String gmina;

    private String powiat;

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

    public String getLokal() {
        return lokal;
    }

    public void setLokal(String lokal) {
        this.lokal = lokal;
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

    public String getGmina() {
        return gmina;
    }

    public void setGmina(String gmina) {
        this.gmina = gmina;
    }

    public String getPowiat() {
        return powiat;
    }

    public void setPowiat(String powiat) {
        this.powiat = powiat;
    }

    public String getWojewodztwo() {
        return wojewodztwo;
    }

    public void setWojewodztwo(String wojewodztwo) {
        this.wojewodztwo = wojewodztwo;
    }
}
