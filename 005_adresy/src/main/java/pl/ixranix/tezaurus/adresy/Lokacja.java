/*
 * Location in a chain of parents, carrying a unit kind, per-register labels and a number predicate
 * that Drzewa.przeciecie reads. It keeps Object's identity equality, which Drzewa's maps rely on.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Predicates;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import org.checkerframework.checker.nullness.qual.Nullable;

import pl.ixranix.common.collect.ExtraIterables;

public final class Lokacja {

	private final @Nullable Lokacja rodzic;
	private final Jednostka jednostka;
	private final Map<Rejestr, String> etykiety;
	/**
	 * Mutable, and it accepts everything by default, so przeciecie keeps a location until a
	 * narrower predicate is set.
	 */
	private Predicate<String> predykat;

	public Lokacja(@Nullable Lokacja rodzic, Jednostka jednostka) {
		this.rodzic = rodzic;
		this.jednostka = jednostka;
		this.etykiety = new EnumMap<>(Rejestr.class);
		this.predykat = Predicates.alwaysTrue();
	}

	public @Nullable Lokacja getRodzic() {
		return rodzic;
	}

	public Jednostka getJednostka() {
		return jednostka;
	}

	/**
	 * Returns the live EnumMap, so callers fill in the labels through it.
	 */
	public Map<Rejestr, String> getEtykiety() {
		return etykiety;
	}

	public Predicate<String> getPredykat() {
		return predykat;
	}

	public void setPredykat(Predicate<String> predykat) {
		this.predykat = predykat;
	}

	public Iterable<Lokacja> getSciezka() {
		return ExtraIterables.iterate(this, Objects::nonNull, Lokacja::getRodzic);
	}

	@Override
	public String toString() {
		// Throws when no ID label is set.
		return Objects.requireNonNull(etykiety.get(Rejestr.ID));
	}

}
