/*
 * Stand-in for the maker's library class of the same name, which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package pl.ixranix.common.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * A tree with one root; a node appears once and knows its parent and its children in insertion
 * order.
 */
public final class Tree<T> {

    private final T root;
    private final Map<T, T> parents;
    private final Map<T, List<T>> children;

    private Tree(T root, Map<T, T> parents, Map<T, List<T>> children) {
        this.root = root;
        this.parents = parents;
        this.children = children;
    }

    public static <T> Builder<T> builder(T root) {
        return new Builder<>(root);
    }

    public T root() {
        return root;
    }

    public Optional<T> parent(T node) {
        return Optional.ofNullable(parents.get(node));
    }

    public List<T> children(T node) {
        return Collections.unmodifiableList(children.getOrDefault(node, List.of()));
    }

    public static final class Builder<T> {

        private final T root;
        private final Map<T, T> parents = new LinkedHashMap<>();
        private final Map<T, List<T>> children = new LinkedHashMap<>();

        private Builder(T root) {
            this.root = root;
            children.put(root, new ArrayList<>());
        }

        /**
         * The parent must be in the tree already, and the child must not.
         */
        public Builder<T> add(T parent, T child) {
            if (!children.containsKey(parent)) {
                throw new IllegalArgumentException("Unknown parent: " + parent);
            }
            if (children.containsKey(child)) {
                throw new IllegalArgumentException("Node already in the tree: " + child);
            }
            parents.put(child, parent);
            children.get(parent).add(child);
            children.put(child, new ArrayList<>());
            return this;
        }

        public Tree<T> build() {
            return new Tree<>(root, parents, children);
        }

    }

}
