/*
 * Stand-in for the maker's library class of the same name, which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package pl.ixranix.common.collect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Trees side by side: each node is a root or has a parent added before it.
 */
public final class Forest<T> {

    private final Map<T, T> parents;

    private Forest(Map<T, T> parents) {
        this.parents = parents;
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    /**
     * Every node, in the order of adding.
     */
    public Set<T> nodes() {
        return Collections.unmodifiableSet(parents.keySet());
    }

    public static final class Builder<T> {

        private final Map<T, T> parents = new LinkedHashMap<>();

        private Builder() {
        }

        public Builder<T> add(T root) {
            return put(null, root);
        }

        public Builder<T> add(T parent, T child) {
            if (!parents.containsKey(parent)) {
                throw new IllegalArgumentException("Unknown parent: " + parent);
            }
            return put(parent, child);
        }

        private Builder<T> put(T parent, T node) {
            if (parents.containsKey(node)) {
                throw new IllegalArgumentException("Node already in the forest: " + node);
            }
            parents.put(node, parent);
            return this;
        }

        public Forest<T> build() {
            return new Forest<>(parents);
        }

    }

}
