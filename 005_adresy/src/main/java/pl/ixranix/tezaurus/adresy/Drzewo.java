/*
 * Node of a location tree holding a register set and children keyed by Lokacja. The fields are
 * final, but the collections may be mutable, as the ones Drzewa.drzewo builds.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.MoreObjects;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class Drzewo {

	public final Set<Rejestr> wartosc;
	public final Map<Lokacja, Drzewo> dzieci;

	public Drzewo(Set<Rejestr> wartosc, Map<Lokacja, Drzewo> dzieci) {
		this.wartosc = wartosc;
		this.dzieci = dzieci;
	}

	public boolean jestPuste() {
		return wartosc.isEmpty() && dzieci.isEmpty();
	}

	/**
	 * Structural equality; child maps match Lokacja keys by identity, since Lokacja keeps Object's
	 * equals.
	 */
	@Override
	public boolean equals(Object object) {
		return object instanceof Drzewo that
				&& (wartosc.equals(that.wartosc) && dzieci.equals(that.dzieci));
	}

	@Override
	public int hashCode() {
		return Objects.hash(wartosc, dzieci);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).addValue(wartosc).addValue(dzieci).toString();
	}

}
