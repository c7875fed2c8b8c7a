/*
 * Immutable pairing of a Lokacja with a numer and a pna string. toString prints the pna (omitted
 * when null) and then the location.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Joiner;

public class Kod  {

    private Lokacja lokacja;

    private String numer;

    private String pna;

    public Kod(Lokacja lokacja, String numer, String pna) {
        this.lokacja = lokacja;
        this.numer = numer;
        this.pna = pna;
    }

    public Lokacja getLokacja() {
        return lokacja;
    }

    public String getNumer() {
        return numer;
    }

    public String getPna() {
        return pna;
    }

    @Override
    public String toString() {
        return Joiner.on(" ").skipNulls().join(getPna(), getLokacja());
    }

}
