/*
 * Turns textual house-number patterns into predicates over number strings. predykat splits a
 * comma-separated pattern list and ORs the results. TLUMACZ handles each piece as an exact number,
 * an empty wildcard, or a range with an optional parity suffix. Ranges are compared with
 * KOMPARATOR and inclusive at both ends.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.util.Comparator;
import java.util.regex.Pattern;

import pl.ixranix.common.i18n.AlphanumComparator;

public class Numery {

    /**
     * Digits, then an optional uppercase letter and an optional lowercase letter, then any number
     * of "/"-prefixed parts of the same shape. So "12A/3b" matches and "12-3" does not.
     */
    public static Pattern NUMER_DOMU = Pattern.compile("^[0-9]+[A-Z]?[a-z]?([/][0-9]+[A-Z]?[a-z]?)*$");

    /**
     * True if any digit run ends in an even digit, followed by a non-digit or the end. "21/4"
     * matches through its "4", and it matches NIEPARZYSTE too through its "1".
     */
    public static Predicate<CharSequence> PARZYSTE = Predicates.containsPattern("[02468](\\D|$)");

    public static Predicate<CharSequence> NIEPARZYSTE = Predicates.containsPattern("[13579](\\D|$)");

    public static Comparator<String> KOMPARATOR = new AlphanumComparator();

    // Zamienia pojedynczy wzorzec (numer lub zakres, opcjonalnie z (p)/(n)) na predykat
    private static Function<String, Predicate<String>> TLUMACZ = new Function<String, Predicate<String>>() {
        @Override
        public Predicate<String> apply(String wzorzec) {
            if (wzorzec.contains("-")) {
                // Any "(n)" or "(p)" is removed before splitting, but the parity choice below
                // still reads the unmodified wzorzec.
                final String _wzorzec = wzorzec.replaceAll("[(][np][)]", "");
                // "-5" splits into "" and "5", so the start is open. "5-" splits into one element,
                // because String.split drops trailing empty strings, so index 1 throws
                // ArrayIndexOutOfBoundsException.
                final String poczatek = _wzorzec.split("-")[0];
                final String koniec = _wzorzec.split("-")[1];
                Predicate<String> zakres = new Predicate<String>() {
                    @Override
                    public boolean apply(String numer) {
                        boolean _od = poczatek.equals("") || KOMPARATOR.compare(numer, poczatek) >= 0;
                        // An end of "DK" removes the upper bound. Otherwise both bounds are
                        // inclusive under KOMPARATOR.
                        boolean _do = koniec.equals("DK") || KOMPARATOR.compare(numer, koniec) <= 0;
                        if (_od && _do) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                };
                if (wzorzec.endsWith("(p)")) {
                    // notNull is tested first, so a null number returns false before KOMPARATOR or
                    // the parity patterns see it.
                    return Predicates.and(Predicates.notNull(), Predicates.and(zakres, PARZYSTE));
                } else if (wzorzec.endsWith("(n)")) {
                    return Predicates.and(Predicates.notNull(), Predicates.and(zakres, NIEPARZYSTE));
                } else {
                    return Predicates.and(Predicates.notNull(), zakres);
                }
            } else {
                if (wzorzec.equals("")) {
                    // An empty piece matches every number, including null.
                    return Predicates.alwaysTrue();
                } else {
                    return Predicates.equalTo(wzorzec);
                }
            }
        }
    };

    public static Predicate<String> predykat(String wzorzec) {
        // Pieces are trimmed. Example: "1-9(n), 12" accepts odd numbers from 1 to 9 under
        // KOMPARATOR, or exactly "12". An empty wzorzec gives one empty piece, which accepts
        // everything.
        return Predicates.or(Iterables.transform(Splitter.on(",").trimResults().split(wzorzec), TLUMACZ));
    }

}
