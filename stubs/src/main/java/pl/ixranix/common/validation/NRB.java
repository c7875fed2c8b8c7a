/*
 * Stand-in for the maker's library class of the same name, which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package pl.ixranix.common.validation;

import java.math.BigInteger;

/**
 * Numer Rachunku Bankowego: two check digits, eight of the bank unit and sixteen of the account.
 */
public final class NRB {

    private static final BigInteger MODUL = BigInteger.valueOf(97);

    private NRB() {
    }

    /**
     * 26 digits whose check passes the IBAN rule for Poland: the number with "PL" (2521) and the
     * check digits moved to its end leaves 1 when divided by 97.
     */
    public static boolean isValid(String nrb) {
        if (nrb == null || !nrb.matches("[0-9]{26}")) {
            return false;
        }
        String przestawiony = nrb.substring(2) + "2521" + nrb.substring(0, 2);
        return new BigInteger(przestawiony).mod(MODUL).intValue() == 1;
    }

}
