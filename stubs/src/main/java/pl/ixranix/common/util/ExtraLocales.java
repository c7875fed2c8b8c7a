/*
 * Stand-in for the maker's library class of the same name, which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package pl.ixranix.common.util;

import java.util.Locale;

public final class ExtraLocales {

    public static final Locale PL = new Locale("pl", "PL");

    private ExtraLocales() {
    }

}
