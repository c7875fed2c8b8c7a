/*
 * Derives three things for a Lokacja: a one-letter type from its symbol length, a value string,
 * and a set of lookup keys; it also offers these as Guava functions and defines a string
 * comparator. Both klucze and wartosc call typ. So for a non-virtual location whose symbol length
 * is not 2, 4, 7, 14 or 19, they fail the same way typ does. Virtual locations ignore symbol and
 * name and are keyed and valued by their pna. Warunki checks condition types against TYPY.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;

import java.util.Comparator;
import java.util.List;

import pl.ixranix.common.base.CharactersOf;
import pl.ixranix.common.base.ToString;
import pl.ixranix.common.i18n.AlphanumComparator;
import pl.ixranix.common.i18n.Locales;
import pl.ixranix.common.i18n.LocalizedComparator;
import pl.ixranix.common.i18n.LookupComparator;

public class Klucznik {
    public static final List<String> TYPY = ImmutableList.of("k", "w", "p", "g", "m", "u", "*");
    /**
     * Built from the inside out. A Polish-locale LocalizedComparator is applied to each element's
     * toString and wrapped in LookupComparator. That is extended element by element with
     * Ordering.lexicographical over whatever CharactersOf.INSTANCE yields for a string. The result
     * is passed to AlphanumComparator.
     */
    public static final Comparator<String> KOMPARATOR = new AlphanumComparator(Ordering.from(new LookupComparator(Ordering.from(new LocalizedComparator(Locales.PL, 0)).onResultOf(ToString.function()))).lexicographical().onResultOf((Function) CharactersOf.INSTANCE));

    /**
     * Adapter for use in Guava transforms and orderings; it returns typ(lokacja).
     */
    public static final Function<Lokacja, String> TYP = new Function<Lokacja, String>() {
        @Override
        public String apply(Lokacja lokacja) {
            return typ(lokacja);
        }
    };

    /**
     * Adapter that returns wartosc(lokacja), so it can return null for a virtual location without
     * a pna.
     */
    public static final Function<Lokacja, String> WARTOSC = new Function<Lokacja, String>() {
        @Override
        public String apply(Lokacja lokacja) {
            return wartosc(lokacja);
        }
    };

    /**
     * Example: with nazwa "X|Y" and atrybut "Z", the keys are "X Y", "Y X" and "Y". For type "u"
     * the keys "Z X Y", "Z Y X" and "Z Y" are added. The set merges repeats, so nazwa "X" of
     * another type gives the single key "X". A virtual location yields its pna, or nothing if pna
     * is null.
     */
    public static Iterable<String> klucze(Lokacja lokacja) {
        if (!lokacja.isWirtualna()) {
            // ImmutableList rejects null elements, so every non-virtual location reaching this
            // line needs a non-null atrybut, even when its type is not "u".
            List<String> atrybuty = ImmutableList.of(lokacja.getAtrybut());
            List<String> nazwy = ImmutableList.copyOf(Splitter.on("|").split(lokacja.getNazwa()));
            ImmutableSet.Builder<String> klucze = ImmutableSet.builder();
            klucze.add(Joiner.on(" ").join(nazwy));
            klucze.add(Joiner.on(" ").join(Lists.reverse(nazwy)));
            klucze.add(Iterables.getLast(nazwy));
            if (typ(lokacja).equals("u")) {
                klucze.add(Joiner.on(" ").join(Iterables.concat(atrybuty, nazwy)));
                klucze.add(Joiner.on(" ").join(Iterables.concat(atrybuty, Lists.reverse(nazwy))));
                klucze.add(Iterables.getLast(atrybuty) + " " + Iterables.getLast(nazwy));
            }
            return klucze.build();
        } else if (lokacja.getPna() != null) {
            return ImmutableSet.of(lokacja.getPna());
        } else {
            return ImmutableSet.of();
        }
    }

    // Typ lokacji wyznaczany z długości symbolu
    public static String typ(Lokacja lokacja) {
        if (!lokacja.isWirtualna()) {
            String symbol = lokacja.getSymbol();
            // A null symbol on a non-virtual location throws NullPointerException here, before any
            // length is checked.
            switch (symbol.length()) {
                case 2:
                    return "w";
                case 4:
                    return "p";
                case 7:
                    return "g";
                case 14:
                    return "m";
                case 19:
                    return "u";
                default:
                    throw new IllegalStateException();
            }
        } else {
            return "k";
        }
    }

    public static String wartosc(Lokacja lokacja) {
        if (!lokacja.isWirtualna()) {
            // For type "u", atrybut and nazwa are joined with "|". A name that already contains
            // "|" therefore gains one more segment.
            return typ(lokacja).equals("u") ? lokacja.getAtrybut() + "|" + lokacja.getNazwa() : lokacja.getNazwa();
        } else {
            return lokacja.getPna();
        }
    }
}
