/*
 * Stand-in for the maker's library class of the same name, which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package pl.ixranix.common.model;

/**
 * Identifier of a unit of the territorial division: województwo (2 digits), powiat (4) or gmina
 * with its kind (7).
 */
public final class TERYT extends Numer {

    private TERYT(String value) {
        super(value);
    }

    public static TERYT valueOf(String value) {
        if (value == null || !value.matches("[0-9]{2}([0-9]{2}([0-9]{3})?)?")) {
            throw new IllegalArgumentException("Niepoprawny TERYT: " + value);
        }
        return new TERYT(value);
    }

}
