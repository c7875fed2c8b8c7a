/*
 * Kinds of unit a Lokacja has, used by Klucznik's type mappings.
 */
package pl.ixranix.tezaurus.adresy;

public enum Jednostka {
	MAKROREGION,
	WOJEWODZTWO,
	REGION,
	PODREGION,
	POWIAT,
	GMINA,
	MIEJSCOWOSC,
	ULICA
}
