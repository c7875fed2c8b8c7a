/*
 * Holds a condition as a type and a value, either given separately or parsed from one string.
 * toString joins them with a colon, so parsing "a:b:c" yields a and "b:c" and prints back
 * unchanged.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Joiner;

/*
Wyrażenie wykorzystywane do stawiania warunków.
Format typ:wartość
Typ i wartość rozdziela pierwszy dwukropek.
 */

public final class Warunek {

    private final String typ;
    private final String wartosc;

    public Warunek(String warunek) {
        // Without a colon indexOf returns -1, and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        int index = warunek.indexOf(':');
        this.typ = warunek.substring(0, index);
        this.wartosc = warunek.substring(index + 1);
    }

    public Warunek(String typ, String wartosc) {
        this.typ = typ;
        this.wartosc = wartosc;
    }

    public String getTyp() {
        return typ;
    }

    public String getWartosc() {
        return wartosc;
    }

    @Override
    public String toString() {
        return Joiner.on(":").join(typ, wartosc);
    }

}
