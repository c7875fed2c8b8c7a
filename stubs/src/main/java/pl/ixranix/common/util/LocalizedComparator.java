/*
 * Stand-in for the maker's library class of the same name, which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package pl.ixranix.common.util;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Compares strings by the collation rules of a language.
 */
public final class LocalizedComparator implements Comparator<String> {

    /**
     * Which differences count: PRIMARY only letters themselves, not case or accents.
     */
    public enum Strength {
        PRIMARY(Collator.PRIMARY);

        private final int value;

        Strength(int value) {
            this.value = value;
        }
    }

    public enum DecompositionMode {
        NO_DECOMPOSITION(Collator.NO_DECOMPOSITION);

        private final int value;

        DecompositionMode(int value) {
            this.value = value;
        }
    }

    private final Collator collator;

    public LocalizedComparator(Locale locale, Strength strength, DecompositionMode decompositionMode) {
        this.collator = Collator.getInstance(locale);
        this.collator.setStrength(strength.value);
        this.collator.setDecomposition(decompositionMode.value);
    }

    @Override
    public int compare(String first, String second) {
        return collator.compare(first, second);
    }

}
