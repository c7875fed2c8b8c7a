/*
 * Pairs a NUTS code with a label and rejects null for either. jednostka derives the level from the
 * code length alone, from 2 for the country up to 5 for a subregion.
 */
package pl.ixranix.tezaurus.adresy.rejestry;

import com.google.common.base.MoreObjects;

import java.util.Objects;

/**
 * Nomenklatura Jednostek Terytorialnych do Celów Statystycznych (NUTS).
 */
public record NUTS(String kod, String etykieta) {

    public enum Jednostka {KRAJ, MAKROREGION, REGION, PODREGION}

    public NUTS {
        Objects.requireNonNull(kod);
        Objects.requireNonNull(etykieta);
    }

    public Jednostka jednostka() {
        return switch (kod.length()) {
            case 2 -> Jednostka.KRAJ;
            case 3 -> Jednostka.MAKROREGION;
            case 4 -> Jednostka.REGION;
            case 5 -> Jednostka.PODREGION;
            // Any other length, such as 6, throws AssertionError, and so does toString, which
            // calls jednostka.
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
