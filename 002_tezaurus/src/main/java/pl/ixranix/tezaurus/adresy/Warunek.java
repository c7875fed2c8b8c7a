/*
 * Holds one query condition as a type and a value, parsed from "type:value" text or given
 * directly. isWirtualny tells whether the whole value has the shape of two digits, a hyphen and
 * three digits, such as "12-345".
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Joiner;

import java.util.regex.Pattern;

public class Warunek {

    private final String typ;

    private final String wartosc;

    public Warunek(String warunek) {
        // Text without ":" throws ArrayIndexOutOfBoundsException at _warunek[1]. Text after a
        // second colon is dropped, so "w:a:b" keeps only "a".
        String[] _warunek = warunek.split(":");
        this.typ = _warunek[0];
        this.wartosc = _warunek[1];
    }

    public Warunek(String klucz, String wartosc) {
        this.typ = klucz;
        this.wartosc = wartosc;
    }

    public String getTyp() {
        return typ;
    }

    public String getWartosc() {
        return wartosc;
    }

    public boolean isWirtualny() {
        return wirtualny.matcher(wartosc).matches();
    }
    
    private static Pattern wirtualny = Pattern.compile("[0-9]{2}-[0-9]{3}");

    @Override
    public String toString() {
        return Joiner.on(":").join(typ, wartosc);
    }

}
