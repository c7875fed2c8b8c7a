/*
 * Builds and narrows sets of chains, where a chain is a list of Lokacja sorted by depth and each
 * added location must be collinear with the chain's current end. przeciecie grows every chain by
 * each location that rozszerza accepts. First, zredukowane drops candidates whose ancestor is also
 * a candidate. The result is then re-sorted with GLEBOKOSC, so koniec is the deepest element.
 * UNIWERSUM, one empty chain, is the starting value, because an empty chain accepts any location;
 * ZERO is the empty result. sciezki, prefiks, poczatki and konce read the results back as root
 * paths and end points.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Function;
import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Ordering;

import java.util.List;
import java.util.Set;

import pl.ixranix.common.collect.ULists;

public class  Lancuchy {

    public static final Set<List<Lokacja>> UNIWERSUM = ImmutableSet.<List<Lokacja>>of(ImmutableList.<Lokacja>of());

    public static final Set<List<Lokacja>> ZERO = ImmutableSet.<List<Lokacja>>of();

    /**
     * Ascending depth, so after sorting the root-most location comes first and the deepest last.
     */
    public static final Ordering<Lokacja> GLEBOKOSC = Ordering.natural().onResultOf(Lokacje.GLEBOKOSC);

    public static final Function<List<Lokacja>, Lokacja> POCZATEK = new Function<List<Lokacja>, Lokacja>() {
        @Override
        public Lokacja apply(List<Lokacja> lancuch) {
            return poczatek(lancuch);
        }
    };

    public static final Function<List<Lokacja>, Lokacja> KONIEC = new Function<List<Lokacja>, Lokacja>() {
        @Override
        public Lokacja apply(List<Lokacja> lancuch) {
            return koniec(lancuch);
        }
    };

    /**
     * Throws IndexOutOfBoundsException on an empty chain; callers such as poczatki check for
     * emptiness first.
     */
    public static final Lokacja poczatek(List<Lokacja> lancuch) {
        return lancuch.get(0);
    }

    public static final Lokacja koniec(List<Lokacja> lancuch) {
        return lancuch.get(lancuch.size() - 1);
    }

    public static final boolean przecina(List<Lokacja> lancuch, Lokacja lokacja) {
        // An empty chain accepts anything. Because wspolliniowe treats null as matching, a null
        // lokacja is also accepted.
        if (lancuch.isEmpty() || Lokacje.wspolliniowe(koniec(lancuch), lokacja)) {
            return true;
        } else {
            return false;
        }
    }

    public static final boolean rozszerza(List<Lokacja> lancuch, Lokacja lokacja) {
        if (!lancuch.contains(lokacja) && przecina(lancuch, lokacja)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: chain [A] and lokacje {B, C}, where B is A's child and C is B's child. Both extend
     * [A], but C has ancestor B in the candidate set, so only [A, B] results. A chain with no
     * extending location vanishes from the result, and identical new chains merge in the set.
     */
    public static final Set<List<Lokacja>> przeciecie(Set<List<Lokacja>> lancuchy, Set<Lokacja> lokacje) {
        ImmutableSet.Builder<List<Lokacja>> _lancuchy = ImmutableSet.builder();
        for (List<Lokacja> lancuch : lancuchy) {
            for (Lokacja lokacja : zredukowane(rozszerzajace(lancuch, lokacje))) {
                ImmutableList.Builder<Lokacja> _lancuch = ImmutableList.builder();
                _lancuch.addAll(lancuch).add(lokacja);
                // Re-sorting keeps the deepest location at the end, which the next przecina call
                // relies on through koniec.
                _lancuchy.add(GLEBOKOSC.immutableSortedCopy(_lancuch.build()));
            }
        }
        return _lancuchy.build();
    }

    // Pozostawia tylko lokacje, których żaden przodek nie należy do zbioru
    public static final Set<Lokacja> zredukowane(Set<Lokacja> lokacje) {
        ImmutableSet.Builder<Lokacja> zredukowane = ImmutableSet.builder();
        for (Lokacja lokacja : lokacje) {
            // Predicates.in uses the set's own contains; a location whose parent chain holds any
            // member is dropped. Example: {A, B} with A the parent of B gives {A}.
            if (!Iterables.any(lokacja.getPrzodkowie(), Predicates.in(lokacje))) {
                zredukowane.add(lokacja);
            }
        }
        return zredukowane.build();
    }

    /**
     * Keeps only locations not already in the chain that are collinear with its end; reduction
     * happens afterwards, only among these.
     */
    private static final Set<Lokacja> rozszerzajace(List<Lokacja> lancuch, Set<Lokacja> lokacje) {
        ImmutableSet.Builder<Lokacja> rozszerzajace = ImmutableSet.builder();
        for (Lokacja lokacja : lokacje) {
            if (rozszerza(lancuch, lokacja)) {
                rozszerzajace.add(lokacja);
            }
        }
        return rozszerzajace.build();
    }

    public static final List<Lokacja> sciezka(List<Lokacja> lancuch) {
        // Uses only the last, deepest element, so the result runs from the root down to it; an
        // empty chain gives an empty path.
        return !lancuch.isEmpty() ? koniec(lancuch).getSciezka() : ImmutableList.<Lokacja>of();
    }

    public static final Set<List<Lokacja>> sciezki(Set<List<Lokacja>> lancuchy) {
        ImmutableSet.Builder<List<Lokacja>> _lancuchy = ImmutableSet.builder();
        for (List<Lokacja> lancuch : lancuchy) {
            _lancuchy.add(sciezka(lancuch));
        }
        return _lancuchy.build();
    }

    public static final List<Lokacja> prefiks(Set<List<Lokacja>> lancuchy) {
        // Chains with the same end collapse to one path in sciezki before ULists.commonPrefix is
        // called.
        return ULists.commonPrefix(sciezki(lancuchy));
    }

    public static Set<Lokacja> poczatki(Set<List<Lokacja>> lancuchy) {
        ImmutableSet.Builder<Lokacja> poczatki = ImmutableSet.builder();
        for (List<Lokacja> lancuch : lancuchy) {
            if (!lancuch.isEmpty()) {
                poczatki.add(poczatek(lancuch));
            }
        }
        return poczatki.build();
    }

    public static Set<Lokacja> konce(Set<List<Lokacja>> lancuchy) {
        ImmutableSet.Builder<Lokacja> konce = ImmutableSet.builder();
        for (List<Lokacja> lancuch : lancuchy) {
            if (!lancuch.isEmpty()) {
                konce.add(koniec(lancuch));
            }
        }
        return konce.build();
    }

}
