/*
 * Mutable holder for a court's street, house number and postal code, with no town field; Sad's
 * href does not use it.
 */
package pl.ixranix.tezaurus.sady_powszechne;

public class Adres {

    private String ulica;

    private String dom;

    private String kod;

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
}
