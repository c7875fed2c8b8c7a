/*
 * Nested marker classes with no members; Rozszerzony is a subtype of Podstawowy.
 */
package pl.ixranix.tezaurus.sady_powszechne;

public class Widoki {

    public class Podstawowy {
    }

    public class Rozszerzony extends Podstawowy {
    }
}
