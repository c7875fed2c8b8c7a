/*
 * Turns text patterns of house numbers into predicates over number strings. A pattern is a
 * comma-separated list of terms. TLUMACZ turns each term into an exact match, a range with an
 * optional even or odd filter, or an accept-all test, and predykat ORs these on top of a null
 * check. The two-argument predykat subtracts an exclusion pattern from an inclusion pattern.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.CharMatcher;
import com.google.common.base.Predicates;
import com.google.common.base.Splitter;

import java.util.Comparator;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import pl.ixranix.common.util.AlphanumericComparator;
import pl.ixranix.common.util.ExtraLocales;

public final class Numery {

	private Numery() {
	}

	/**
	 * Accepts for example 12, 12A, 12Ab and 12A/3b: digits with at most one uppercase and then one
	 * lowercase letter, repeated after each slash.
	 */
	public static final Pattern NUMER_DOMU = Pattern.compile("^[0-9]+[A-Z]?[a-z]?([/][0-9]+[A-Z]?[a-z]?)*$");
	/**
	 * True when some run of digits ends in an even digit, so 13/4 satisfies both this and
	 * NIEPARZYSTE.
	 */
	public static final Predicate<String> PARZYSTE = Predicates.containsPattern("[02468](\\D|$)")::apply;
	public static final Predicate<String> NIEPARZYSTE = Predicates.containsPattern("[13579](\\D|$)")::apply;
	public static final Comparator<String> KOMPARATOR = new AlphanumericComparator();
	/**
	 * Gets one term already trimmed and lowercased. A term with '-' is a range. The (p) and (n)
	 * markers are stripped from the bounds but checked on the raw term. An empty start means no
	 * lower bound, an end of dk means no upper bound, and text after a second '-' is ignored.
	 */
	private static final Function<String, Predicate<String>> TLUMACZ = wzorzec -> {
		if (wzorzec.contains("-")) {
			String _wzorzec = wzorzec.replaceAll("[(][np][)]", "");
			String poczatek = Splitter.on("-").splitToList(_wzorzec).get(0);
			String koniec = Splitter.on("-").splitToList(_wzorzec).get(1);
			Predicate<String> zakres = numer -> {
				String _numer = numer.toLowerCase(ExtraLocales.PL);
				boolean _od = poczatek.equals("") || KOMPARATOR.compare(_numer, poczatek) >= 0;
				// wzorzec jest zamieniony na małe litery, więc "DK" porównujemy bez względu na wielkość liter
				boolean _do = koniec.equalsIgnoreCase("DK") || KOMPARATOR.compare(_numer, koniec) <= 0;
				return _od && _do;
			};
			if (wzorzec.endsWith("(p)")) {
				return zakres.and(PARZYSTE);
			}
			if (wzorzec.endsWith("(n)")) {
				return zakres.and(NIEPARZYSTE);
			}
			return zakres;
		}
		if (!wzorzec.isEmpty()) {
			// Exact match after lowercasing the number, so the term 12a accepts 12A but not 12A/1.
			return numer -> numer.toLowerCase(ExtraLocales.PL).equals(wzorzec);
		}
		return numer -> true;
	};

	/**
	 * The fold starts from IDENTITY, so a null number always passes. An empty pattern splits into
	 * one empty term and so accepts everything, which toString shows as 1-DK. Example: 1-9(n), 12
	 * accepts 12 and odd numbers that KOMPARATOR places from 1 to 9.
	 */
	public static Predicate<String> predykat(final String wzorzec) {
		return new Predicate<String>() {

			private final String _wzorzec = CharMatcher.whitespace().trimFrom(wzorzec).toLowerCase(ExtraLocales.PL);
			private final Predicate<String> predykat = Splitter.on(",").trimResults().splitToList(_wzorzec).stream().map(TLUMACZ).reduce(IDENTITY, Predicate::or);
			
			@Override
			public boolean test(String numer) {
				return predykat.test(numer);
			}
			
			@Override
			public String toString() {
				return _wzorzec.isEmpty() ? "1-DK" : _wzorzec;
			}
			
		};
	}

	/**
	 * Passes null, or a number that matches wzorzec but not wykluczenie. An empty exclusion
	 * accepts everything, which leaves only null; so does a wzorzec equal to wykluczenie.
	 */
	public static Predicate<String> predykat(final String wzorzec, final String wykluczenie) {
		return new Predicate<String>() {

			private final Predicate<String> _wzorzec = predykat(wzorzec);
			private final Predicate<String> _wykluczenie = predykat(wykluczenie);
			private final Predicate<String> predykat = IDENTITY.or(_wzorzec.and(_wykluczenie.negate()));
			
			@Override
			public boolean test(String numer) {
				return predykat.test(numer);
			}
			
			@Override
			public String toString() {
				return _wzorzec + "\\" + _wykluczenie;
			}
			
		};
	}

	/**
	 * Accepts only null, and serves as the neutral start of the OR folds.
	 */
	private static final Predicate<String> IDENTITY = Objects::isNull;
	
}
