/*
 * Stand-in for the maker's library class of the same name, which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package pl.ixranix.common.model;

/**
 * Numer Identyfikacji Podatkowej: ten digits, the last a mod-11 check digit.
 */
public final class NIP extends Numer {

    private static final int[] WAGI = {6, 5, 7, 2, 3, 4, 5, 6, 7};

    private NIP(String value) {
        super(value);
    }

    public static NIP valueOf(String value) {
        if (value == null || !value.matches("[0-9]{10}") || suma(value, WAGI) % 11 != value.charAt(9) - '0') {
            throw new IllegalArgumentException("Niepoprawny NIP: " + value);
        }
        return new NIP(value);
    }

}
