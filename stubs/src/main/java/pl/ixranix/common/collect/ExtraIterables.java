/*
 * Stand-in for the maker's library class of the same name, which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package pl.ixranix.common.collect;

import com.google.common.base.Equivalence;
import com.google.common.collect.AbstractIterator;

import java.util.Iterator;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

public final class ExtraIterables {

    private ExtraIterables() {
    }

    /**
     * A lazy view that drops every element equivalent to the one just before it.
     */
    public static <T> Iterable<T> collapseDuplicates(Iterable<T> elementy, Equivalence<? super T> rownowaznosc) {
        return () -> new AbstractIterator<T>() {
            private final Iterator<T> iterator = elementy.iterator();
            private boolean pierwszy = true;
            private T poprzedni;

            @Override
            protected T computeNext() {
                while (iterator.hasNext()) {
                    T element = iterator.next();
                    if (pierwszy || !rownowaznosc.equivalent(poprzedni, element)) {
                        pierwszy = false;
                        poprzedni = element;
                        return element;
                    }
                }
                return endOfData();
            }
        };
    }

    /**
     * The one value that all elements share, or the default when there are none or they differ.
     */
    public static <T> T getUnique(Iterable<? extends T> elementy, T domyslny) {
        Iterator<? extends T> iterator = elementy.iterator();
        if (!iterator.hasNext()) {
            return domyslny;
        }
        T pierwszy = iterator.next();
        while (iterator.hasNext()) {
            if (!Objects.equals(pierwszy, iterator.next())) {
                return domyslny;
            }
        }
        return pierwszy;
    }

    /**
     * The seed, then each next value, for as long as the condition holds.
     */
    public static <T> Iterable<T> iterate(T ziarno, Predicate<? super T> warunek, UnaryOperator<T> nastepny) {
        return () -> Stream.iterate(ziarno, warunek, nastepny).iterator();
    }

}
