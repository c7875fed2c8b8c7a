/*
 * Builds the full set of Lokacja objects from the KTS, NUTS and TERYT registry trees and from the
 * PNA postal entries loaded for the TERYT nodes. Nodes are picked per level by preorder walks and
 * linked through KTS-to-NUTS and KTS-to-TERYT bimaps. Each node's parent key is worked out ahead
 * of time into a code map. wczytaj then creates locations level by level, from macroregions down
 * to streets, so each parent is already in the working map when its children look it up.
 * Localities and streets with several postal codes also get one extra sibling location per code.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;
import com.google.common.collect.BiMap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Interner;
import com.google.common.collect.Interners;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.Sets;
import com.google.common.graph.Traverser;
import com.google.common.io.CharSource;
import com.google.common.io.Resources;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import pl.ixranix.common.collect.Tree;
import pl.ixranix.tezaurus.adresy.rejestry.KTS;
import pl.ixranix.tezaurus.adresy.rejestry.NUTS;
import pl.ixranix.tezaurus.adresy.rejestry.PNA;
import pl.ixranix.tezaurus.adresy.rejestry.TERYT;

public final class Lokacje {

	private Lokacje() {
	}

	/**
	 * Returns every location built. A missing parent, unmapped unit or unknown code stops loading
	 * with an exception rather than giving a partial result. The working map is keyed by KTS codes
	 * for macroregions, regions and subregions and by TERYT codes for the other levels. This
	 * matches the kind of key rodzice stores as each node's parent, so the loop order below must
	 * stay top-down.
	 */
	public static Set<Lokacja> wczytaj() throws IOException {
		/*
		 * Wczytaj rejestry PNA, TERYT, KTS i NUTS
		 */
		Tree<KTS> kts = Rejestry.kts();
		Tree<NUTS> nuts = Rejestry.nuts();
		Tree<TERYT> teryt = Rejestry.teryt();
		// PNA loading receives every TERYT node as a set, the tree root included.
		Set<PNA> pna = Rejestry.pna(trawers(teryt).toSet());
		// A node with no postal entries gets an empty set here, which the locality and street
		// loops treat as having no postal code.
		SetMultimap<TERYT, PNA> indeks = indeks(pna);
		/*
		 * Wyznacz listy lokacji
		 */
		Iterable<KTS> makroregiony = trawers(kts).filter(e -> e.jednostka() == KTS.Jednostka.MAKROREGION);
		// These filtered views are lazy, so each iteration walks the whole tree again; the views
		// passed to rodzice are walked once there and once more in their loop below.
		Iterable<TERYT> wojewodztwa = trawers(teryt).filter(e -> e.jednostka() == TERYT.Jednostka.WOJEWODZTWO);
		Iterable<KTS> regiony = trawers(kts).filter(e -> e.jednostka() == KTS.Jednostka.REGION);
		Iterable<KTS> podregiony = trawers(kts).filter(e -> e.jednostka() == KTS.Jednostka.PODREGION);
		Iterable<TERYT> powiaty = trawers(teryt).filter(e -> e.jednostka() == TERYT.Jednostka.POWIAT);
		Iterable<TERYT> gminy = trawers(teryt).filter(e -> e.jednostka() == TERYT.Jednostka.GMINA);
		Iterable<TERYT> miejscowosci = trawers(teryt).filter(e -> e.jednostka() == TERYT.Jednostka.MIEJSCOWOSC);
		Iterable<TERYT> ulice = trawers(teryt).filter(e -> e.jednostka() == TERYT.Jednostka.ULICA);
		/*
		 * Przygotuj mapowanie pomocnicze KTS na NUTS, KTS na TERYT
		 */
		BiMap<KTS, NUTS> ktsNaNuts = ktsNaNuts(kts, nuts);
		BiMap<KTS, TERYT> ktsNaTeryt = ktsNaTeryt(kts, teryt);
		/*
		 * Przygotuj mapowanie pomocnicze kodów lokacji na kody ich rodziców
		 */
		Map<String, String> rodzice = rodzice(kts, teryt, ktsNaTeryt, wojewodztwa, regiony, podregiony, powiaty, gminy, miejscowosci, ulice);
		/*
		 * Stwórz internator etykiet i kodów
		 */
		Interner<String> internator = Interners.newStrongInterner();
		/*
		 * Przygotuj predykat domyślny: spełniony tylko dla pustego numeru
		 */
		Predicate<String> zero = Numery.predykat("0", "0");
		/*
		 * Uzupełnij listę lokacji
		 */
		Map<String, Lokacja> lokacje = new HashMap<>();
		for (KTS makroregion : makroregiony) {
			Lokacja lokacja = new Lokacja(null, Jednostka.MAKROREGION);
			// Macroregions are the roots of the location tree, with a null parent. They must have
			// a NUTS counterpart, which ktsNaNuts adds only when some lau.csv line leads up to
			// them.
			Preconditions.checkState(ktsNaNuts.containsKey(makroregion));
			lokacja.getEtykiety().put(Rejestr.ID, makroregion.etykieta());
			lokacja.getEtykiety().put(Rejestr.KTS, makroregion.kod());
			lokacja.getEtykiety().put(Rejestr.NUTS, ktsNaNuts.get(makroregion).kod());
			lokacje.put(makroregion.kod(), lokacja);
		}
		for (TERYT wojewodztwo : wojewodztwa) {
			// The parent is the macroregion location, found by the KTS code that rodzice took from
			// the province's KTS counterpart. If the macroregion loop did not run first, this
			// lookup would give null and checkNotNull would throw.
			Lokacja rodzic = lokacje.get(rodzice.get(wojewodztwo.kod()));
			Preconditions.checkNotNull(rodzic);
			Preconditions.checkState(ktsNaTeryt.inverse().containsKey(wojewodztwo));
			Lokacja lokacja = new Lokacja(rodzic, Jednostka.WOJEWODZTWO);
			lokacja.getEtykiety().put(Rejestr.ID, wojewodztwo.etykieta());
			lokacja.getEtykiety().put(Rejestr.TERYT, wojewodztwo.kod());
			// Provinces keep their TERYT code and also the matching KTS code, read through the
			// inverse of the KTS-to-TERYT bimap.
			lokacja.getEtykiety().put(Rejestr.KTS, ktsNaTeryt.inverse().get(wojewodztwo).kod());
			lokacje.put(wojewodztwo.kod(), lokacja);
		}
		for (KTS region : regiony) {
			// Regions hang under a province, which is stored under its TERYT code, so rodzice maps
			// a region to the TERYT code of its KTS parent's counterpart.
			Lokacja rodzic = lokacje.get(rodzice.get(region.kod()));
			Preconditions.checkNotNull(rodzic);
			Preconditions.checkState(ktsNaNuts.containsKey(region));
			Lokacja lokacja = new Lokacja(rodzic, Jednostka.REGION);
			lokacja.getEtykiety().put(Rejestr.ID, region.etykieta());
			lokacja.getEtykiety().put(Rejestr.KTS, region.kod());
			lokacja.getEtykiety().put(Rejestr.NUTS, ktsNaNuts.get(region).kod());
			lokacje.put(region.kod(), lokacja);
		}
		for (KTS podregion : podregiony) {
			Lokacja rodzic = lokacje.get(rodzice.get(podregion.kod()));
			Preconditions.checkNotNull(rodzic);
			Preconditions.checkState(ktsNaNuts.containsKey(podregion));
			Lokacja lokacja = new Lokacja(rodzic, Jednostka.PODREGION);
			lokacja.getEtykiety().put(Rejestr.ID, podregion.etykieta());
			lokacja.getEtykiety().put(Rejestr.KTS, podregion.kod());
			lokacja.getEtykiety().put(Rejestr.NUTS, ktsNaNuts.get(podregion).kod());
			lokacje.put(podregion.kod(), lokacja);
		}
		for (TERYT powiat : powiaty) {
			// A county's parent comes from the KTS tree: it is the location stored under the KTS
			// code of the county's KTS parent, not its TERYT parent.
			Lokacja rodzic = lokacje.get(rodzice.get(powiat.kod()));
			Preconditions.checkNotNull(rodzic);
			Preconditions.checkState(ktsNaTeryt.inverse().containsKey(powiat));	
			Lokacja lokacja = new Lokacja(rodzic, Jednostka.POWIAT);
			// From counties down, labels go through the interner, so repeated names and postal
			// codes share one String instance.
			lokacja.getEtykiety().put(Rejestr.ID, internator.intern(powiat.etykieta()));
			lokacja.getEtykiety().put(Rejestr.TERYT, powiat.kod());
			lokacja.getEtykiety().put(Rejestr.KTS, ktsNaTeryt.inverse().get(powiat).kod());
			lokacje.put(powiat.kod(), lokacja);
		}
		for (TERYT gmina : gminy) {
			// Communes, localities and streets take their parent straight from the TERYT tree and
			// are stored by TERYT code.
			Lokacja rodzic = lokacje.get(rodzice.get(gmina.kod()));
			Preconditions.checkNotNull(rodzic);
			Preconditions.checkState(ktsNaTeryt.inverse().containsKey(gmina));	
			Lokacja lokacja = new Lokacja(rodzic, Jednostka.GMINA);
			lokacja.getEtykiety().put(Rejestr.ID, internator.intern(gmina.etykieta()));
			lokacja.getEtykiety().put(Rejestr.TERYT, gmina.kod());
			lokacja.getEtykiety().put(Rejestr.KTS, ktsNaTeryt.inverse().get(gmina).kod());
			lokacje.put(gmina.kod(), lokacja);
		}
		for (TERYT miejscowosc : miejscowosci) {
			// Localities need no KTS counterpart; they carry only TERYT and, when known, PNA
			// labels.
			Lokacja rodzic = lokacje.get(rodzice.get(miejscowosc.kod()));
			Preconditions.checkNotNull(rodzic);
			Lokacja lokacja = new Lokacja(rodzic, Jednostka.MIEJSCOWOSC);
			lokacja.getEtykiety().put(Rejestr.ID, internator.intern(miejscowosc.etykieta()));
			lokacja.getEtykiety().put(Rejestr.TERYT, miejscowosc.kod());
			lokacje.put(miejscowosc.kod(), lokacja);
			Set<PNA> kody = indeks.get(miejscowosc);
			// With exactly one postal code, the locality itself carries that code and the code's
			// house-number predicate.
			if (kody.size() == 1) {
				PNA kod = Objects.requireNonNull(Iterables.getOnlyElement(kody));
				lokacja.getEtykiety().put(Rejestr.PNA, internator.intern(kod.kod()));
				lokacja.setPredykat(kod.numer());
			}
			// With two or more codes, the base location gets no PNA label and takes zero, which
			// allows only a null number, since "0" included and "0" excluded cancel out. Each code
			// then becomes a sibling location with the same parent, copied labels plus that PNA,
			// and its own number predicate. For example, three codes give four locations. With no
			// codes, the predicate stays as Lokacja sets it.
			if (kody.size() >= 2) {
				lokacja.setPredykat(zero);
				for (PNA kod : kody) {
					Lokacja podlokacja = new Lokacja(rodzic, Jednostka.MIEJSCOWOSC);
					podlokacja.getEtykiety().putAll(lokacja.getEtykiety());
					podlokacja.getEtykiety().put(Rejestr.PNA, internator.intern(kod.kod()));
					podlokacja.setPredykat(kod.numer());
					// Random keys keep siblings from replacing the base location or each other in
					// the map.
					String klucz = UUID.randomUUID().toString();
					lokacje.put(klucz, podlokacja);
				}
			}
		}
		for (TERYT ulica : ulice) {
			Lokacja rodzic = lokacje.get(rodzice.get(ulica.kod()));
			Preconditions.checkNotNull(rodzic);
			Lokacja lokacja = new Lokacja(rodzic, Jednostka.ULICA);
			lokacja.getEtykiety().put(Rejestr.ID, internator.intern(ulica.etykieta()));
			lokacja.getEtykiety().put(Rejestr.TERYT, ulica.kod());
			lokacje.put(ulica.kod(), lokacja);
			// Streets also take the postal codes filed on their parent locality. The union counts
			// a code shared by both once, so a street with no codes of its own under a single-code
			// locality still gets that one code.
			Set<PNA> kody = Sets.union(indeks.get(teryt.parent(ulica).get()), indeks.get(ulica));
			if (kody.size() == 1) {
				PNA kod = Objects.requireNonNull(Iterables.getOnlyElement(kody));
				lokacja.getEtykiety().put(Rejestr.PNA, internator.intern(kod.kod()));
				lokacja.setPredykat(kod.numer());
			}
			if (kody.size() >= 2) {
				lokacja.setPredykat(zero);
				for (PNA kod : kody) {
					Lokacja podlokacja = new Lokacja(rodzic, Jednostka.ULICA);
					podlokacja.getEtykiety().putAll(lokacja.getEtykiety());
					podlokacja.getEtykiety().put(Rejestr.PNA, internator.intern(kod.kod()));
					podlokacja.setPredykat(kod.numer());
					String klucz = UUID.randomUUID().toString();
					lokacje.put(klucz, podlokacja);
				}
			}
		}
		// Only the values are returned; the keys served just for parent lookup and for keeping
		// entries apart.
		return ImmutableSet.copyOf(lokacje.values());
	}

	/**
	 * Maps each location's key to the key its parent is stored under in wczytaj. Provinces and
	 * counties take the code of their KTS counterpart's KTS parent. Regions take the TERYT code
	 * that their KTS parent maps to. Subregions take their KTS parent's code. Communes, localities
	 * and streets take their TERYT parent's code. Every node must therefore have a parent, and
	 * provinces, regions and counties a bimap counterpart.
	 */
	private static Map<String, String> rodzice(Tree<KTS> kts, Tree<TERYT> teryt, BiMap<KTS, TERYT> ktsNaTeryt, Iterable<TERYT> wojewodztwa, Iterable<KTS> regiony, Iterable<KTS> podregiony, Iterable<TERYT> powiaty, Iterable<TERYT> gminy, Iterable<TERYT> miejscowosci, Iterable<TERYT> ulice) {
		Map<String, String> rodzice = new HashMap<>();
		wojewodztwa.forEach(e -> rodzice.put(e.kod(), kts.parent(ktsNaTeryt.inverse().get(e)).get().kod()));
		regiony.forEach(e -> rodzice.put(e.kod(), ktsNaTeryt.get(kts.parent(e).get()).kod()));
		podregiony.forEach(e -> rodzice.put(e.kod(), kts.parent(e).get().kod()));
		powiaty.forEach(e -> rodzice.put(e.kod(), kts.parent(ktsNaTeryt.inverse().get(e)).get().kod()));
		gminy.forEach(e -> rodzice.put(e.kod(), teryt.parent(e).get().kod()));
		miejscowosci.forEach(e -> rodzice.put(e.kod(), teryt.parent(e).get().kod()));
		ulice.forEach(e -> rodzice.put(e.kod(), teryt.parent(e).get().kod()));
		return rodzice;
	}
	
	/**
	 * Groups postal entries by their TERYT node. Equal entries collapse, and a node without
	 * entries gets an empty set rather than null.
	 */
	private static SetMultimap<TERYT, PNA> indeks(Set<PNA> pna) {
		return pna.stream().collect(ImmutableSetMultimap.toImmutableSetMultimap(PNA::teryt, Function.identity()));
	}

	/**
	 * Reads lau.csv as key;value lines, each mapping a NUTS subregion code to a KTS prefix;
	 * Guava's splitter rejects a line without ';' or a repeated key. The prefix plus "00000" must
	 * be a KTS code. From that pair the method climbs two NUTS levels and three KTS levels,
	 * skipping the KTS region's own parent, and pairs subregion, region and macroregion. Lines
	 * sharing a region simply re-put the same pair. A NUTS unit already paired with a different
	 * KTS unit makes put throw.
	 */
	private static BiMap<KTS, NUTS> ktsNaNuts(Tree<KTS> kts, Tree<NUTS> nuts) throws IOException {
		URL url = Resources.getResource("lau.csv");
		CharSource zrodlo = Resources.asCharSource(url, StandardCharsets.UTF_8);
		Map<String, String> lau = Splitter.on("\n").omitEmptyStrings().withKeyValueSeparator(";").split(zrodlo.read());
		// uniqueIndex throws on a repeated code, so codes must be unique within each tree.
		Map<String, KTS> indeksKts = trawers(kts).uniqueIndex(KTS::kod);
		Map<String, NUTS> indeksNuts = trawers(nuts).uniqueIndex(NUTS::kod);
		BiMap<KTS, NUTS> ktsNaNuts = HashBiMap.create();
		lau.forEach((_nuts, _kts) -> {
			NUTS podregionNuts = indeksNuts.get(_nuts);
			Preconditions.checkNotNull(podregionNuts);
			NUTS regionNuts = nuts.parent(podregionNuts).get();
			NUTS makroregionNuts = nuts.parent(regionNuts).get();
			KTS podregionKts = indeksKts.get(_kts + "00000");
			Preconditions.checkNotNull(podregionKts);
			KTS regionKts = kts.parent(podregionKts).get();
			KTS wojewodztwoKts = kts.parent(regionKts).get();
			KTS makroregionKts = kts.parent(wojewodztwoKts).get();
			ktsNaNuts.put(podregionKts, podregionNuts);
			ktsNaNuts.put(regionKts, regionNuts);
			ktsNaNuts.put(makroregionKts, makroregionNuts);
		});
		return Maps.unmodifiableBiMap(ktsNaNuts);
	}

	/**
	 * Derives TERYT codes from fixed character positions of KTS codes: provinces use characters
	 * 4–5, counties add 9–10, and communes add 9–13. For a code 0123456789ABCD these give 45, 459A
	 * and 459ABCD. Every derived code must exist in the TERYT tree, and a TERYT node reached from
	 * two KTS units makes the bimap throw.
	 */
	private static BiMap<KTS, TERYT> ktsNaTeryt(Tree<KTS> kts, Tree<TERYT> teryt) throws IOException {
		Map<String, TERYT> indeksTeryt = trawers(teryt).uniqueIndex(TERYT::kod);
		BiMap<KTS, TERYT> ktsNaTeryt = HashBiMap.create();
		for (KTS wojewodztwoKts : trawers(kts).filter(e -> e.jednostka() == KTS.Jednostka.WOJEWODZTWO)) {
			String kodTeryt = wojewodztwoKts.kod().substring(4, 6);
			TERYT wojewodztwoTeryt = indeksTeryt.get(kodTeryt);
			ktsNaTeryt.put(wojewodztwoKts, Preconditions.checkNotNull(wojewodztwoTeryt));
		}
		for (KTS powiatKts : trawers(kts).filter(e -> e.jednostka() == KTS.Jednostka.POWIAT)) {
			String kodTeryt = powiatKts.kod().substring(4, 6) + powiatKts.kod().substring(9, 11);
			TERYT powiatTeryt = indeksTeryt.get(kodTeryt);
			ktsNaTeryt.put(powiatKts, Preconditions.checkNotNull(powiatTeryt));
		}
		for (KTS gminaKts : trawers(kts).filter(e -> e.jednostka() == KTS.Jednostka.GMINA)) {
			String kodTeryt = gminaKts.kod().substring(4, 6) + gminaKts.kod().substring(9, 14);
			TERYT gminaTeryt = indeksTeryt.get(kodTeryt);
			ktsNaTeryt.put(gminaKts, Preconditions.checkNotNull(gminaTeryt));
		}
		return Maps.unmodifiableBiMap(ktsNaTeryt);
	}

	/**
	 * Walks depth-first in preorder from the root, root included; the result is lazy and walks the
	 * tree again on each iteration.
	 */
	private static <T> FluentIterable<T> trawers(Tree<T> drzewo) {
		return FluentIterable.from(Traverser.forTree(drzewo::children).depthFirstPreOrder(drzewo.root()));
	}

}
