/*
 * Pairs a 14-character KTS code with a label, and rejects null for either. jednostka reads the
 * administrative level from which trailing positions are zero. Rejestry relies on this to derive
 * each unit's parent code.
 */
package pl.ixranix.tezaurus.adresy.rejestry;

import com.google.common.base.MoreObjects;

import java.util.Objects;

/**
 * Klasyfikacja Terytorialna Statystyki (KTS).
 */
public record KTS(String kod, String etykieta) {

    public KTS {
        Objects.requireNonNull(kod);
        Objects.requireNonNull(etykieta);
    }

    public enum Jednostka {KRAJ, MAKROREGION, WOJEWODZTWO, REGION, PODREGION, POWIAT, GMINA}

    public Jednostka jednostka() {
        // Patterns are tried from most zeros to fewest, so the first match is the most general
        // level; for example, 10120000000000 fails KRAJ and matches MAKROREGION. A dot matches any
        // character. A code of another length, or not starting with 10, reaches AssertionError,
        // which toString also triggers.
        if (kod.matches("10000000000000")) {
            return Jednostka.KRAJ;
        } else if (kod.matches("10..0000000000")) {
            return Jednostka.MAKROREGION;
        } else if (kod.matches("10....00000000")) {
            return Jednostka.WOJEWODZTWO;
        } else if (kod.matches("10.....0000000")) {
            return Jednostka.REGION;
        } else if (kod.matches("10.......00000")) {
            return Jednostka.PODREGION;
        } else if (kod.matches("10.........000")) {
            return Jednostka.POWIAT;
        } else if (kod.matches("10............")) {
            return Jednostka.GMINA;
        }
        throw new AssertionError();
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
