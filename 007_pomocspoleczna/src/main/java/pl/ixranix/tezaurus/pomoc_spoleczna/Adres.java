/*
 * Mutable holder for a unit's postal address, filled through setters and nested in Jednostka under
 * its extended view; no field is checked or required here.
 */
package pl.ixranix.tezaurus.pomoc_spoleczna;

public class Adres {

    private String ulica;

    private String dom;

    /**
     * Jednostka's href hashes every field of this address, so changing any of them, lokal
     * included, gives the unit a new link.
     */
    private String lokal;

    private String kod;

    private String miejscowosc;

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
}
