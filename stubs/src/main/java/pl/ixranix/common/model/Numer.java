/*
 * Part of the stand-in for the maker's library (see NIP, REGON and TERYT): what the three
 * identifiers share.
 */
package pl.ixranix.common.model;

abstract class Numer {

    private final String value;

    Numer(String value) {
        this.value = value;
    }

    /**
     * The weighted digit sum that the check digits of NIP and REGON rest on.
     */
    static int suma(String cyfry, int[] wagi) {
        int suma = 0;
        for (int i = 0; i < wagi.length; i++) {
            suma += wagi[i] * (cyfry.charAt(i) - '0');
        }
        return suma;
    }

    public String value() {
        return value;
    }

    @Override
    public boolean equals(Object object) {
        return object != null && object.getClass() == getClass() && value.equals(((Numer) object).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }

}
