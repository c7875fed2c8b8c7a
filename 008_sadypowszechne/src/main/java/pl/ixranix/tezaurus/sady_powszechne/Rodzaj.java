/*
 * Court levels, highest first; Sady uses each ordinal as a CSV column index.
 */
package pl.ixranix.tezaurus.sady_powszechne;

public enum Rodzaj {
    APELACYJNY, OKREGOWY, REJONOWY;
}
