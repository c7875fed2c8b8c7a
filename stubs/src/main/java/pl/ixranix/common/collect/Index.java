/*
 * Stand-in for the maker's library class of the same name, which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package pl.ixranix.common.collect;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

/**
 * A character trie of values under string keys. Characters that the comparator finds equal share
 * one branch, so look-ups match keys as loosely as the comparator does (with a case-blind
 * comparator, "ab" finds "AB").
 */
public final class Index<V> {

    private final Node<V> root;

    private Index(Node<V> root) {
        this.root = root;
    }

    public static <V> Builder<V> orderedBy(Comparator<Character> comparator) {
        return new Builder<>(comparator);
    }

    /**
     * The values whose key equals the given one.
     */
    public List<V> get(String key) {
        Node<V> node = find(key);
        if (node == null) {
            return List.of();
        }
        List<V> values = new ArrayList<>();
        node.entries.forEach(entry -> values.add(entry.getValue()));
        return Collections.unmodifiableList(values);
    }

    /**
     * The entries whose key starts with the given prefix, lazily, in key order.
     */
    public Iterable<Map.Entry<String, V>> entries(String prefix) {
        Node<V> start = find(prefix);
        if (start == null) {
            return List.of();
        }
        return () -> new Iterator<>() {
            private final Deque<Node<V>> nodes = new ArrayDeque<>(List.of(start));
            private Iterator<Map.Entry<String, V>> current = Collections.emptyIterator();

            @Override
            public boolean hasNext() {
                while (!current.hasNext() && !nodes.isEmpty()) {
                    Node<V> node = nodes.pop();
                    List<Node<V>> children = new ArrayList<>(node.children.values());
                    Collections.reverse(children);
                    children.forEach(nodes::push);
                    current = node.entries.iterator();
                }
                return current.hasNext();
            }

            @Override
            public Map.Entry<String, V> next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return current.next();
            }
        };
    }

    private Node<V> find(String key) {
        Node<V> node = root;
        for (int i = 0; i < key.length() && node != null; i++) {
            node = node.children.get(key.charAt(i));
        }
        return node;
    }

    private static final class Node<V> {

        private final TreeMap<Character, Node<V>> children;
        private final List<Map.Entry<String, V>> entries = new ArrayList<>();

        private Node(Comparator<Character> comparator) {
            this.children = new TreeMap<>(comparator);
        }

    }

    public static final class Builder<V> {

        private final Comparator<Character> comparator;
        private final Node<V> root;

        private Builder(Comparator<Character> comparator) {
            this.comparator = comparator;
            this.root = new Node<>(comparator);
        }

        public Builder<V> put(String key, V value) {
            Node<V> node = root;
            for (int i = 0; i < key.length(); i++) {
                node = node.children.computeIfAbsent(key.charAt(i), c -> new Node<>(comparator));
            }
            node.entries.add(Map.entry(key, value));
            return this;
        }

        public Index<V> build() {
            return new Index<>(root);
        }

    }

}
