/*
 * Builds location trees of Rejestr sets keyed by Lokacja and derives new trees from them by
 * difference, merging, number filtering and cuts. Results are often Guava views (Sets.union,
 * Sets.difference, Maps.transformValues) backed by their inputs, so a mutable tree from drzewo
 * must not change while derived trees are still in use.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.Sets;
import com.google.common.graph.Traverser;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class Drzewa {

	private static final Traverser<Map.Entry<Lokacja, Drzewo>> TRAVERSER = Traverser.<Map.Entry<Lokacja, Drzewo>>forTree(e -> e.getValue().dzieci.entrySet());

	private Drzewa() {
		// nie do tworzenia instancji
	}

	/**
	 * Each register goes to the node of its own location, beneath that location's full ancestor
	 * path taken outermost ancestor first. putIfAbsent lets entries share nodes. Keys use
	 * Lokacja's identity equality, so branches merge only for the same objects, and the root
	 * itself never receives a value.
	 */
	public static Drzewo drzewo(SetMultimap<Lokacja, Rejestr> zaznaczenie) {
		Drzewo drzewo = new Drzewo(new HashSet<>(), new HashMap<>());
		for (Map.Entry<Lokacja, Rejestr> wpis : zaznaczenie.entries()) {
			Lokacja lokacja = wpis.getKey();
			Rejestr rejestr = wpis.getValue();
			Drzewo biezacy = drzewo;
			for (Lokacja krok : ImmutableList.copyOf(lokacja.getSciezka()).reverse()) {
				biezacy.dzieci.putIfAbsent(krok, new Drzewo(new HashSet<>(), new HashMap<>()));
				biezacy = biezacy.dzieci.get(krok);
			}
			biezacy.wartosc.add(rejestr);
		}
		return drzewo;
	}

	/**
	 * Keeps what nowe adds over stare, cuts it at its first valued nodes, then merges stare's
	 * subtrees in below them. If the cut leaves no top-level child, even when the root itself
	 * gained a value, the result is an empty tree.
	 */
	public static Drzewo rozszerzenie(Drzewo stare, Drzewo nowe) {
		Drzewo korzenie = korzenie(roznica(nowe, stare));
		return !korzenie.dzieci.isEmpty() ? przeciecie(korzenie, stare) : new Drzewo(ImmutableSet.of(), ImmutableMap.of());
	}

	/**
	 * Keeps only branches whose every location's predicate accepts numer, down to a leaf. A node
	 * whose children are all rejected loses its own values too and is dropped. Example: root, then
	 * A accepting, then A's only child B rejecting: A empties, so the root returns bare.
	 */
	public static Drzewo przeciecie(Drzewo drzewo, String numer) {
		if (drzewo.dzieci.isEmpty()) {
			return drzewo;
		}
		ImmutableMap.Builder<Lokacja, Drzewo> dzieci = ImmutableMap.builder();
		for (Lokacja lokacja : Sets.filter(drzewo.dzieci.keySet(), kandydat -> kandydat.getPredykat().test(numer))) {
			Drzewo dziecko = przeciecie(drzewo.dzieci.get(lokacja), numer);
			if (!dziecko.jestPuste()) {
				dzieci.put(lokacja, dziecko);
			}
		}
		ImmutableMap<Lokacja, Drzewo> mapaDzieci = dzieci.build();
		return new Drzewo(mapaDzieci.isEmpty() ? ImmutableSet.of() : drzewo.wartosc, mapaDzieci);
	}

	/**
	 * Only child keys present in both trees survive, except that a childless node in either tree
	 * takes the other tree's whole subtree. Values are unioned, and a node whose shared children
	 * all vanish is emptied so its parent drops it.
	 */
	public static Drzewo przeciecie(Drzewo pierwsze, Drzewo drugie) {
		if (pierwsze.dzieci.isEmpty()) {
			return new Drzewo(Sets.union(pierwsze.wartosc, drugie.wartosc), ImmutableMap.copyOf(drugie.dzieci));
		}
		if (drugie.dzieci.isEmpty()) {
			return new Drzewo(Sets.union(pierwsze.wartosc, drugie.wartosc), ImmutableMap.copyOf(pierwsze.dzieci));
		}
		ImmutableMap.Builder<Lokacja, Drzewo> dzieci = ImmutableMap.builder();
		for (Lokacja lokacja : Sets.intersection(pierwsze.dzieci.keySet(), drugie.dzieci.keySet())) {
			Drzewo dziecko = przeciecie(pierwsze.dzieci.get(lokacja), drugie.dzieci.get(lokacja));
			if (!dziecko.jestPuste()) {
				dzieci.put(lokacja, dziecko);
			}
		}
		Map<Lokacja, Drzewo> mapaDzieci = dzieci.build();
		return new Drzewo(mapaDzieci.isEmpty() ? ImmutableSet.of() : Sets.union(pierwsze.wartosc, drugie.wartosc), mapaDzieci);
	}

	/**
	 * Children only in drugie are ignored; those only in pierwsze are kept whole.
	 */
	public static Drzewo roznica(Drzewo pierwsze, Drzewo drugie) {
		Set<Rejestr> wartosc = Sets.difference(pierwsze.wartosc, drugie.wartosc);
		ImmutableMap.Builder<Lokacja, Drzewo> dzieci = ImmutableMap.builder();
		for (Lokacja lokacja : Sets.intersection(pierwsze.dzieci.keySet(), drugie.dzieci.keySet())) {
			Drzewo dziecko = roznica(pierwsze.dzieci.get(lokacja), drugie.dzieci.get(lokacja));
			if (dziecko.wartosc.isEmpty() && dziecko.dzieci.isEmpty()) {
				continue;
			}
			dzieci.put(lokacja, dziecko);
		}
		for (Lokacja lokacja : Sets.difference(pierwsze.dzieci.keySet(), drugie.dzieci.keySet())) {
			Drzewo dziecko = pierwsze.dzieci.get(lokacja);
			dzieci.put(lokacja, Objects.requireNonNull(dziecko));
		}
		return new Drzewo(wartosc, dzieci.build());
	}

	/**
	 * Stops at each first valued node, keeping only its smallest register in natural order and no
	 * children.
	 */
	public static Drzewo korzenie(Drzewo drzewo) {
		return drzewo.wartosc.isEmpty()
				? new Drzewo(drzewo.wartosc, Maps.transformValues(drzewo.dzieci, Drzewa::korzenie))
				: new Drzewo(min(drzewo.wartosc), ImmutableMap.of());
	}

	/**
	 * Inner nodes lose their values; each leaf keeps only its largest register.
	 */
	public static Drzewo liscie(Drzewo drzewo) {
		return drzewo.dzieci.isEmpty()
				? new Drzewo(max(drzewo.wartosc), drzewo.dzieci)
				: new Drzewo(ImmutableSet.of(), Maps.transformValues(drzewo.dzieci, Drzewa::liscie));
	}

	/**
	 * The synthetic root entry has a null key and is skipped, so the root's own values are never
	 * yielded; nodes without values still are.
	 */
	public static Iterable<Map.Entry<Lokacja, Set<Rejestr>>> wierzcholki(Drzewo drzewo) {
		Map.Entry<Lokacja, Drzewo> korzen = Maps.immutableEntry(null, drzewo);
		return FluentIterable.from(TRAVERSER.depthFirstPreOrder(korzen)).skip(1).transform(e -> Maps.immutableEntry(e.getKey(), e.getValue().wartosc));
	}

	private static <E extends Comparable<? super E>> Set<E> min(Set<E> collection) {
		return collection.isEmpty() ? collection : ImmutableSet.of(Collections.min(collection));
	}

	private static <E extends Comparable<? super E>> Set<E> max(Set<E> collection) {
		return collection.isEmpty() ? collection : ImmutableSet.of(Collections.max(collection));
	}

}
