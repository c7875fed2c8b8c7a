/*
 * Keys of a location's label map: ID gets the registry label, and the others get registry codes.
 */
package pl.ixranix.tezaurus.adresy;

public enum Rejestr {

	ID,
	KTS,
	NUTS,
	TERYT,
	PNA

}
