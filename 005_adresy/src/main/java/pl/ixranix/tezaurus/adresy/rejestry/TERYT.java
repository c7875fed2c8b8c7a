/*
 * Pairs a TERYT code with a label and rejects null for either. jednostka maps the code length to a
 * level, so the empty root code built by Rejestry reads as KRAJ.
 */
package pl.ixranix.tezaurus.adresy.rejestry;

import com.google.common.base.MoreObjects;

import java.util.Objects;

/**
 * Krajowy Rejestr Urzędowy Podziału Terytorialnego Kraju (TERYT).
 */
public record TERYT(String kod, String etykieta) {

    public TERYT {
        Objects.requireNonNull(kod);
        Objects.requireNonNull(etykieta);
    }

    public enum Jednostka {KRAJ, WOJEWODZTWO, POWIAT, GMINA, MIEJSCOWOSC, ULICA}

    public Jednostka jednostka() {
        // Only lengths 0, 2, 4, 7, 14 and 19 are levels. Any other length, such as 3, throws
        // AssertionError here and in toString.
        return switch (kod.length()) {
            case 0 -> Jednostka.KRAJ;
            case 2 -> Jednostka.WOJEWODZTWO;
            case 4 -> Jednostka.POWIAT;
            case 7 -> Jednostka.GMINA;
            case 14 -> Jednostka.MIEJSCOWOSC;
            case 19 -> Jednostka.ULICA;
            default -> throw new AssertionError();
        };
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("kod", kod())
                .add("etykieta", etykieta())
                .add("jednostka", jednostka())
                .toString();
    }

}
