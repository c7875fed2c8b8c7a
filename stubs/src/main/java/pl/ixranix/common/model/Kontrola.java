/*
 * Part of the stand-in for the maker's library (see NIP and REGON): the weighted digit sum of
 * their check digits.
 */
package pl.ixranix.common.model;

final class Kontrola {

    private Kontrola() {
    }

    static int suma(String cyfry, int[] wagi) {
        int suma = 0;
        for (int i = 0; i < wagi.length; i++) {
            suma += wagi[i] * (cyfry.charAt(i) - '0');
        }
        return suma;
    }

}
