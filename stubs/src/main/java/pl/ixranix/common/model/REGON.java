/*
 * Stand-in for the maker's library class of the same name, which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package pl.ixranix.common.model;

/**
 * Numer REGON: nine or fourteen digits, the last a mod-11 check digit (10 counts as 0).
 */
public final class REGON extends Numer {

    private static final int[] WAGI_9 = {8, 9, 2, 3, 4, 5, 6, 7};
    private static final int[] WAGI_14 = {2, 4, 8, 5, 0, 9, 7, 3, 6, 1, 2, 4, 8};

    private REGON(String value) {
        super(value);
    }

    public static REGON valueOf(String value) {
        if (value == null || !value.matches("[0-9]{9}|[0-9]{14}")) {
            throw new IllegalArgumentException("Niepoprawny REGON: " + value);
        }
        int[] wagi = value.length() == 9 ? WAGI_9 : WAGI_14;
        if (suma(value, wagi) % 11 % 10 != value.charAt(wagi.length) - '0') {
            throw new IllegalArgumentException("Niepoprawny REGON: " + value);
        }
        return new REGON(value);
    }

}
