/*
 * Derives search keys, type codes and display values from a location's per-register labels, and
 * maps condition types (Warunek.getTyp) to the units and registers they cover. An ID label holds
 * names, then ';', then attributes, each a '|'-separated list. klucze and wartosc both parse it
 * this way and fail when the ';' is absent.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.base.Verify;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.Sets;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import pl.ixranix.common.util.ExtraLocales;
import pl.ixranix.common.util.LocalizedComparator;
import pl.ixranix.common.util.LookupComparator;

public final class Klucznik {

	private Klucznik() {
		// nie do tworzenia instancji
	}

	/**
	 * Codes returned by typy; typ produces the single-letter ones for PNA and ID entries.
	 */
	private static final List<String> TYPY = ImmutableList.of("k", "w", "p", "g", "m", "u", "*");
	/**
	 * Maps a condition type to the registers it searches; '*' covers both ID and PNA.
	 */
	private static final SetMultimap<String, Rejestr> REJESTRY = ImmutableSetMultimap.<String, Rejestr>builder()
			.putAll("kts", Rejestr.KTS)
			.putAll("nuts", Rejestr.NUTS)
			.putAll("teryt", Rejestr.TERYT)
			.putAll("*", Rejestr.ID, Rejestr.PNA)
			.putAll("k", Rejestr.PNA)
			.putAll("w", Rejestr.ID)
			.putAll("p", Rejestr.ID)
			.putAll("g", Rejestr.ID)
			.putAll("m", Rejestr.ID)
			.putAll("u", Rejestr.ID)
			.build();
	private static final SetMultimap<String, Jednostka> JEDNOSTKI = ImmutableSetMultimap.<String, Jednostka>builder()
			.putAll("kts", Jednostka.MAKROREGION, Jednostka.WOJEWODZTWO, Jednostka.REGION, Jednostka.PODREGION, Jednostka.POWIAT, Jednostka.GMINA)
			.putAll("nuts", Jednostka.MAKROREGION, Jednostka.REGION, Jednostka.PODREGION)
			.putAll("teryt", Jednostka.WOJEWODZTWO, Jednostka.POWIAT, Jednostka.GMINA, Jednostka.MIEJSCOWOSC, Jednostka.ULICA)
			.putAll("*", Jednostka.WOJEWODZTWO, Jednostka.POWIAT, Jednostka.GMINA, Jednostka.MIEJSCOWOSC, Jednostka.ULICA)
			.putAll("k", Jednostka.MIEJSCOWOSC, Jednostka.ULICA)
			.putAll("w", Jednostka.WOJEWODZTWO)
			.putAll("p", Jednostka.POWIAT)
			.putAll("g", Jednostka.GMINA)
			.putAll("m", Jednostka.MIEJSCOWOSC)
			.putAll("u", Jednostka.ULICA)
			.build();
	/**
	 * Orders characters by their one-character string under a Polish-locale comparator at primary
	 * strength.
	 */
	public static final Comparator<Character> KOMPARATOR = new LookupComparator<>(Comparator.<Character, String>comparing(Object::toString, new LocalizedComparator(ExtraLocales.PL, LocalizedComparator.Strength.PRIMARY, LocalizedComparator.DecompositionMode.NO_DECOMPOSITION)));

	/**
	 * Gives no keys when the location lacks a label for rejestr, and a non-ID label is its own
	 * single key. For a ULICA with ID label A|B;x the keys are A B, B A, B, x A B, x B A and x B;
	 * with a single name the set collapses the repeats.
	 */
	public static Iterable<String> klucze(Lokacja lokacja, Rejestr rejestr) {
		Map<Rejestr, String> etykiety = lokacja.getEtykiety();
		Jednostka jednostka = lokacja.getJednostka();
		if (etykiety.containsKey(rejestr)) {
			ImmutableSet.Builder<String> klucze = ImmutableSet.builder();
			String etykieta = etykiety.get(rejestr);
			if (rejestr == Rejestr.ID) {
				List<String> pola = Splitter.on(";").splitToList(etykieta);
				List<String> nazwy = Splitter.on("|").splitToList(pola.get(0));
				List<String> atrybuty = Splitter.on("|").splitToList(pola.get(1));
				klucze.add(Joiner.on(" ").join(nazwy));
				klucze.add(Joiner.on(" ").join(Lists.reverse(nazwy)));
				klucze.add(Objects.requireNonNull(Iterables.getLast(nazwy)));
				// When the last name is a house number, the plain-name keys are discarded, leaving
				// none unless the unit is ULICA.
				if (Numery.NUMER_DOMU.matcher(Iterables.getLast(nazwy)).matches()) {
					klucze = ImmutableSet.builder();
				}
				if (jednostka == Jednostka.ULICA) {
					klucze.add(Joiner.on(" ").join(Iterables.concat(atrybuty, nazwy)));
					klucze.add(Joiner.on(" ").join(Iterables.concat(atrybuty, Lists.reverse(nazwy))));
					// getOnlyElement throws when the attribute part holds more than one
					// '|'-separated item.
					klucze.add(Iterables.getOnlyElement(atrybuty) + " " + Iterables.getLast(nazwy));
				}
			} else {
				klucze.add(etykieta);
			}
			return klucze.build();
		}
		return ImmutableSet.of();
	}

	/**
	 * PNA gives k. ID gives w, p, g, m or u according to the unit, or the unit's lower-case name
	 * for other units. Every other register gives its own lower-case name, e.g. KTS becomes kts,
	 * matching REJESTRY's keys.
	 */
	public static String typ(Map.Entry<Lokacja, Rejestr> wpis) {
		Lokacja lokacja = wpis.getKey();
		Rejestr rejestr = wpis.getValue();
		return switch (rejestr) {
			case PNA -> "k";
			case ID -> {
				Jednostka jednostka = lokacja.getJednostka();
				yield switch (jednostka) {
					case WOJEWODZTWO -> "w";
					case POWIAT -> "p";
					case GMINA -> "g";
					case MIEJSCOWOSC -> "m";
					case ULICA -> "u";
					default -> jednostka.name().toLowerCase(ExtraLocales.PL);
				};
			}
			default -> rejestr.name().toLowerCase(ExtraLocales.PL);
		};
	}

	/**
	 * Verify throws when the label is missing. ID yields the '|'-joined names, with the attribute
	 * and '|' in front for ULICA, so A|B;x gives x|A|B; other registers return the label
	 * unchanged.
	 */
	public static String wartosc(Map.Entry<Lokacja, Rejestr> wpis) {
		Lokacja lokacja = wpis.getKey();
		Rejestr rejestr = wpis.getValue();
		String wartosc = lokacja.getEtykiety().get(rejestr);
		Verify.verify(wartosc != null);
		return switch (rejestr) {
			case ID -> {
				List<String> pola = Splitter.on(";").splitToList(wartosc);
				String nazwa = pola.get(0);
				String atrybut = pola.get(1);
				Jednostka jednostka = lokacja.getJednostka();
				yield switch (jednostka) {
					case ULICA -> atrybut + "|" + nazwa;
					default -> nazwa;
				};
			}
			default -> wartosc;
		};
	}

	public static List<String> typy() {
		return TYPY;
	}

	/**
	 * An unknown type gives an empty set, since the multimap returns an empty collection for it.
	 */
	public static Set<Jednostka> jednostki(Warunek warunek) {
		return Sets.immutableEnumSet(JEDNOSTKI.get(warunek.getTyp()));
	}

	public static Set<Rejestr> rejestry(Warunek warunek) {
		return Sets.immutableEnumSet(REJESTRY.get(warunek.getTyp()));
	}

}
