/*
 * Stand-in for the maker's library class of the same name, which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package pl.ixranix.common.util;

import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers each answer of the given comparator, so a costly comparison of the same pair runs
 * once.
 */
public final class LookupComparator<T> implements Comparator<T> {

    private final Comparator<T> comparator;
    private final Map<Map.Entry<T, T>, Integer> answers = new ConcurrentHashMap<>();

    public LookupComparator(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(T first, T second) {
        return answers.computeIfAbsent(Map.entry(first, second), pair -> comparator.compare(first, second));
    }

}
