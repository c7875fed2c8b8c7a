/*
 * Answers address queries over an in-memory index of locations. At start-up every location is
 * loaded and its keys are indexed once per register. Each endpoint then parses a comma-separated
 * list of type:value conditions and applies them left to right to a Zaznaczenie that starts as the
 * universe. Each condition widens the selection with the locations its value hits in the index,
 * and from the house-number condition on, every step is also intersected with that number. The
 * final selection is used to suggest completions for the last condition, to relabel and deduce
 * conditions, or to read one register's value along the leaf paths.
 */
package pl.ixranix.tezaurus.uslugi;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

import com.google.common.base.Equivalence;
import com.google.common.base.Splitter;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Interner;
import com.google.common.collect.Interners;
import com.google.common.collect.Iterables;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.checkerframework.checker.nullness.qual.MonotonicNonNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import pl.ixranix.common.base.ExtraEnums;
import pl.ixranix.common.collect.ExtraIterables;
import pl.ixranix.common.collect.Index;
import pl.ixranix.tezaurus.adresy.Jednostka;
import pl.ixranix.tezaurus.adresy.Klucznik;
import pl.ixranix.tezaurus.adresy.Lokacja;
import pl.ixranix.tezaurus.adresy.Lokacje;
import pl.ixranix.tezaurus.adresy.Numery;
import pl.ixranix.tezaurus.adresy.Rejestr;
import pl.ixranix.tezaurus.adresy.Warunek;
import pl.ixranix.tezaurus.adresy.Zaznaczenie;

@Component
@Path("/adresy")
public class Adresy {

	private final Logger logger = LoggerFactory.getLogger(Adresy.class);

	/**
	 * Per-register index from key to locations; it is assigned only after the index of every
	 * register has been built.
	 */
	private @MonotonicNonNull Map<Rejestr, Index<Lokacja>> indeks;

	@PostConstruct
	public void wczytaj() throws Exception {
		logger.info("Rozpocząłem wczytywanie.");
		logger.info("Wczytuję dane...");
		Set<Lokacja> lokacje = Lokacje.wczytaj();
		logger.info("Buduję indeks (1/2)...");
		EnumSet<Rejestr> rejestry = EnumSet.allOf(Rejestr.class);
		Map<Rejestr, Index.Builder<Lokacja>> budowniczowie = rejestry.stream().collect(Maps.toImmutableEnumMap(
				rejestr -> rejestr,
				rejestr -> Index.orderedBy(Klucznik.KOMPARATOR)));
		// Each register gets its own interner, so equal key strings produced for different
		// locations share one instance within that register's index, and the interner is dropped
		// once the register is done.
		for (Rejestr rejestr : rejestry) {
			Interner<String> internator = Interners.newStrongInterner();
			for (Lokacja lokacja : lokacje) {
				for (String klucz : Klucznik.klucze(lokacja, rejestr)) {
					budowniczowie.get(rejestr).put(internator.intern(klucz), lokacja);
				}
			}
		}
		logger.info("Buduję indeks (2/2)...");
		Map<Rejestr, Index<Lokacja>> indeks = budowniczowie.entrySet().stream().collect(Maps.toImmutableEnumMap(
				wpis -> wpis.getKey(),
				wpis -> wpis.getValue().build()));
		logger.info("Zakończyłem wczytywanie.");
		this.indeks = indeks;
	}

	@GET
	@Path("/klucze/{zapytanie:.*}")
	@Produces(APPLICATION_JSON)
	public Collection<String> klucze(@PathParam("zapytanie") @DefaultValue("*:*") String zapytanie) {
		List<Warunek> warunki = warunki(zapytanie);
		// The last condition is the one being completed, so only the earlier ones narrow the
		// selection and the number is searched among them; with none, numer equals their count and
		// the intersection branch never runs. Splitting always yields at least one condition, so
		// the sublist bound is never negative.
		int numer = numer(warunki.subList(0, warunki.size() - 1));
		Zaznaczenie zaznaczenie = Zaznaczenie.uniwersum();
		for (int i = 0; i < warunki.size() - 1; i++) {
			Warunek warunek = warunki.get(i);
			Zaznaczenie _zaznaczenie = zaznaczenie;
			if (i != numer) {
				SetMultimap<Lokacja, Rejestr> lokacje = lokacje(warunek);
				_zaznaczenie = _zaznaczenie.rozszerzenie(lokacje);
			}
			if (i >= numer) {
				String _numer = warunki.get(numer).getWartosc();
				_zaznaczenie = _zaznaczenie.przeciecie(_numer);
			}
			// A step that would leave the selection empty is ignored, so an unmatched condition
			// keeps the previous selection instead of wiping out every suggestion.
			if (!_zaznaczenie.jestPuste()) {
				zaznaczenie = _zaznaczenie;
			}
		}
		Warunek warunek = warunki.get(warunki.size() - 1);
		return klucze(warunek, zaznaczenie);
	}

	@GET
	@Path("/etykiety/{zapytanie:.*}")
	@Produces(APPLICATION_JSON)
	public Collection<String> etykiety(@PathParam("zapytanie") @DefaultValue("*:*") String zapytanie) {
		List<Warunek> warunki = warunki(zapytanie);
		int numer = numer(warunki);
		Zaznaczenie zaznaczenie = Zaznaczenie.uniwersum();
		List<Set<Map.Entry<Lokacja, Rejestr>>> dopasowania = Lists.newArrayList();
		for (int i = 0; i < warunki.size(); i++) {
			Warunek warunek = warunki.get(i);
			Zaznaczenie _zaznaczenie = zaznaczenie;
			if (i != numer) {
				SetMultimap<Lokacja, Rejestr> lokacje = lokacje(warunek);
				_zaznaczenie = _zaznaczenie.rozszerzenie(lokacje);
			}
			if (i >= numer) {
				String _numer = warunki.get(numer).getWartosc();
				_zaznaczenie = _zaznaczenie.przeciecie(_numer);
			}
			// The entries this condition added are the difference between the new and the previous
			// selection. It is recorded even when the new selection is empty and then discarded,
			// and such a condition ends up unrecognised.
			Set<Map.Entry<Lokacja, Rejestr>> dopasowanie = Sets.difference(_zaznaczenie.wpisy().entries(), zaznaczenie.wpisy().entries());
			dopasowania.add(dopasowanie);
			if (!_zaznaczenie.jestPuste()) {
				zaznaczenie = _zaznaczenie;
			}
		}
		Set<Map.Entry<Lokacja, Rejestr>> markery = zaznaczenie.wpisy().entries();
		// Only matches that survive into the final selection count; Lists.transform and the Sets
		// views are lazy, so these sets are evaluated against markery each time they are read.
		dopasowania = Lists.transform(dopasowania, dopasowanie -> Sets.intersection(dopasowanie, markery));
		List<Warunek> warunkiRozpoznane = Lists.newArrayList();
		List<Warunek> warunkiNierozpoznane = Lists.newArrayList();
		// Lists.transform keeps the size, so this pairs each condition with its own matches by
		// position.
		for (int i = 0, n = checkEqual(dopasowania.size(), warunki.size()); i < n; i++) {
			Set<Map.Entry<Lokacja, Rejestr>> dopasowanie = dopasowania.get(i);
			Warunek warunek = warunki.get(i);
			if (dopasowanie.isEmpty()) {
				warunkiNierozpoznane.add(warunek(warunek, dopasowanie));
			} else {
				warunkiRozpoznane.add(warunek(warunek, dopasowanie));
			}
		}
		List<Warunek> warunkiWydedukowane = Lists.newArrayList();
		Set<List<Map.Entry<Lokacja, Rejestr>>> sciezki = sciezki(zaznaczenie);
		// A condition is deduced for a register other than ID only when every leaf path has an
		// unmarked entry of it and warunek settles one type and one value; otherwise a * from *:*
		// stays and the condition is dropped. With no paths both counts are zero, and the * result
		// is dropped too.
		for (Rejestr rejestr : EnumSet.complementOf(EnumSet.of(Rejestr.ID))) {
			List<Map.Entry<Lokacja, Rejestr>> wpisy = sciezki.stream()
					.flatMap(sciezka -> sciezka.stream().filter(wpis -> !markery.contains(wpis)).filter(wpis -> wpis.getValue() == rejestr).limit(1))
					.collect(Collectors.toList());
			if (wpisy.size() == sciezki.size()) {
				Warunek warunek = warunek(new Warunek("*:*"), wpisy);
				if (!warunek.getTyp().equals("*") && !warunek.getWartosc().equals("*")) {
					warunkiWydedukowane.add(warunek);
				}
			}
		}
		// ID entries are split by unit, so a deduced ID condition can be offered separately for
		// each Jednostka.
		for (Jednostka jednostka : Jednostka.values()) {
			List<Map.Entry<Lokacja, Rejestr>> wpisy = sciezki.stream()
					.flatMap(sciezka -> sciezka.stream().filter(wpis -> !markery.contains(wpis))
							.filter(wpis -> wpis.getValue() == Rejestr.ID).filter(wpis -> wpis.getKey().getJednostka() == jednostka).limit(1))
					.collect(Collectors.toList());
			if (wpisy.size() == sciezki.size()) {
				Warunek warunek = warunek(new Warunek("*:*"), wpisy);
				if (!warunek.getTyp().equals("*") && !warunek.getWartosc().equals("*")) {
					warunkiWydedukowane.add(warunek);
				}
			}
		}
		// Conditions are indexed by type in the order unrecognised, deduced, recognised. For every
		// type but * only the last is returned, so a recognised label wins over a deduced one and
		// that over an unrecognised one, while all * conditions are kept.
		ListMultimap<String, Warunek> etykiety = FluentIterable.<Warunek>of()
				.append(warunkiNierozpoznane).append(warunkiWydedukowane).append(warunkiRozpoznane)
				.index(warunek -> warunek.getTyp());
		// Output follows the order of Klucznik.typy(), and a type absent from it is never
		// returned.
		return FluentIterable.from(Klucznik.typy())
				.filter(typ -> etykiety.containsKey(typ))
				.transformAndConcat(typ -> typ.equals("*") ? etykiety.get(typ) : ImmutableList.of(Iterables.getLast(etykiety.get(typ))))
				.transform(warunek -> warunek.toString())
				.toList();
	}

	@GET
	@Path("/{rejestr}/{zapytanie:.*}")
	@Produces(APPLICATION_JSON)
	public String rejestr(@PathParam("zapytanie") @DefaultValue("*:*") String zapytanie, @PathParam("rejestr") String rejestr) {
		// The register segment is matched against the enum names after upper-casing in the root
		// locale, so the result does not depend on the server's language.
		Optional<Rejestr> _rejestr = ExtraEnums.getIfPresent(Rejestr.class, rejestr.toUpperCase(Locale.ROOT));
		if (!_rejestr.isPresent()) {
			throw new WebApplicationException("Niepoprawny rejestr", Response.Status.BAD_REQUEST);
		}
		List<Warunek> warunki = warunki(zapytanie);
		int numer = numer(warunki);
		Zaznaczenie zaznaczenie = Zaznaczenie.uniwersum();
		for (int i = 0; i < warunki.size(); i++) {
			Warunek warunek = warunki.get(i);
			// Conditions ending in * are only prefixes and are skipped. Unlike the label
			// endpoints, an empty selection stops the loop, so later conditions are not applied.
			if (!czyPrefiks(warunek)) {
				if (!czyNumer(warunek)) {
					SetMultimap<Lokacja, Rejestr> lokacje = lokacje(warunek);
					zaznaczenie = zaznaczenie.rozszerzenie(lokacje);
					if (zaznaczenie.jestPuste()) {
						break;
					}
				}
				// As in the label endpoints, every step from the house number on is intersected with
				// it; the universe, which holds nothing yet, is left as it is.
				if (i >= numer && !zaznaczenie.jestPuste()) {
					String _numer = warunki.get(numer).getWartosc();
					zaznaczenie = zaznaczenie.przeciecie(_numer);
					if (zaznaczenie.jestPuste()) {
						break;
					}
				}
			}
		}
		Set<List<Map.Entry<Lokacja, Rejestr>>> sciezki = sciezki(zaznaczenie);
		// Takes the first entry of the requested register on each path. The value is returned only
		// when every path has one and they agree on type and value; otherwise the result is empty
		// or ambiguous and 404 is thrown.
		List<Map.Entry<Lokacja, Rejestr>> wpisy = sciezki.stream()
				.flatMap(sciezka -> sciezka.stream().filter(wpis -> wpis.getValue() == _rejestr.get()).limit(1))
				.collect(Collectors.toList());
		if (wpisy.size() == sciezki.size()) {
			Warunek warunek = warunek(new Warunek("*:*"), wpisy);
			if (!warunek.getTyp().equals("*") && !warunek.getWartosc().equals("*")) {
				return warunek.getWartosc();
			}
		}
		throw new WebApplicationException("Brak wyników lub niejednoznaczne kryteria", Response.Status.NOT_FOUND);
	}

	/**
	 * Builds one path per leaf of the selection: the leaf's getSciezka locations in order, each
	 * expanded to one entry per register it has a label in. The set removes identical paths, so
	 * leaves with the same chain count once.
	 */
	private Set<List<Map.Entry<Lokacja, Rejestr>>> sciezki(Zaznaczenie zaznaczenie) {
		ImmutableSet.Builder<List<Map.Entry<Lokacja, Rejestr>>> sciezki = ImmutableSet.builder();
		for (Lokacja lisc : zaznaczenie.liscie().wpisy().keySet()) {
			ImmutableList.Builder<Map.Entry<Lokacja, Rejestr>> sciezka = ImmutableList.builder();
			for (Lokacja lokacja : lisc.getSciezka()) {
				for (Rejestr rejestr : lokacja.getEtykiety().keySet()) {
					sciezka.add(Maps.immutableEntry(lokacja, rejestr));
				}
			}
			sciezki.add(sciezka.build());
		}
		return sciezki.build();
	}

	/**
	 * Exact-key lookup: for each register the condition names, locations under its full value are
	 * kept when their unit is allowed by the condition. A location hit in several registers maps
	 * to all of them.
	 */
	private SetMultimap<Lokacja, Rejestr> lokacje(Warunek warunek) {
		ImmutableSetMultimap.Builder<Lokacja, Rejestr> lokacje = ImmutableSetMultimap.builder();
		Set<Rejestr> rejestry = Klucznik.rejestry(warunek);
		Set<Jednostka> jednostki = Klucznik.jednostki(warunek);
		String wartosc = warunek.getWartosc();
		for (Rejestr rejestr : rejestry) {
			for (Lokacja lokacja : indeks.get(rejestr).get(wartosc)) {
				Jednostka jednostka = lokacja.getJednostka();
				if (jednostki.contains(jednostka)) {
					lokacje.put(lokacja, rejestr);
				}
			}
		}
		return lokacje.build();
	}

	private Collection<String> klucze(Warunek warunek, Zaznaczenie zaznaczenie) {
		// The value becomes a prefix by dropping every *, so a bare * gives the empty prefix.
		String prefiks = warunek.getWartosc().replace("*", "");
		Set<Rejestr> rejestry = Klucznik.rejestry(warunek);
		Set<Jednostka> jednostki = Klucznik.jednostki(warunek);
		Iterable<Iterable<String>> klucze = FluentIterable.from(rejestry)
				.transform(rejestr -> FluentIterable.from(indeks.get(rejestr).entries(prefiks))
						.filter(wpis -> jednostki.contains(wpis.getValue().getJednostka()))
						.filter(wpis -> zaznaczenie.przecina(wpis.getValue(), rejestr))
						.transform(wpis -> wpis.getKey()));
		// Keys of all registers are concatenated, duplicates are collapsed and the first ten are
		// kept; the iterables are lazy, so the index is read only as far as needed.
		return FluentIterable.from(ExtraIterables.collapseDuplicates(Iterables.concat(klucze), Equivalence.equals()))
				.limit(10)
				.toList();
	}

	private static List<Warunek> warunki(String zapytanie) {
		try {
			// Conditions are split on every comma without trimming. Any exception while parsing
			// one, including from Warunek's constructor, becomes a 400 response.
			return Splitter.on(",").splitToStream(zapytanie)
					.map(Warunek::new)
					.collect(ImmutableList.toImmutableList());
		} catch (Exception wyjatek) {
			throw new WebApplicationException("Niepoprawne warunki", Response.Status.BAD_REQUEST);
		}
	}

	private Warunek warunek(
			Warunek warunek,
			Iterable<Map.Entry<Lokacja, Rejestr>> wpisy) {
		// Type and value come from the entries through Klucznik. When they do not give one unique
		// value, getUnique uses its default: * for the type and the given condition's value for
		// the value.
		String typ = ExtraIterables.getUnique(Iterables.transform(wpisy, wpis -> Klucznik.typ(wpis)), "*");
		String wartosc = ExtraIterables.getUnique(Iterables.transform(wpisy, wpis -> Klucznik.wartosc(wpis)), warunek.getWartosc());
		return new Warunek(typ, wartosc);
	}

	/**
	 * Returns the position of the first house-number condition, or the list size when there is
	 * none, which keeps every i >= numer test false.
	 */
	private static int numer(List<Warunek> warunki) {
		for (int i = 0; i < warunki.size(); i++) {
			Warunek warunek = warunki.get(i);
			if (czyNumer(warunek)) {
				return i;
			}
		}
		return warunki.size();
	}

	private static boolean czyNumer(Warunek warunek) {
		// A number is either a d condition with a non-empty value or an untyped * condition whose
		// value matches Numery.NUMER_DOMU.
		return (warunek.getTyp().equals("d") && !warunek.getWartosc().isEmpty())
				|| (warunek.getTyp().equals("*") && Numery.NUMER_DOMU.matcher(warunek.getWartosc()).matches());
	}

	private static boolean czyPrefiks(Warunek warunek) {
		return warunek.getWartosc().endsWith("*");
	}

	/**
	 * Throws IllegalArgumentException when the two sizes differ and otherwise returns the common
	 * size as the loop bound.
	 */
	private static int checkEqual(int x, int y) {
		if (x != y) {
			throw new IllegalArgumentException();
		}
		return x;
	}

}
