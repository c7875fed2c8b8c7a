/*
 * Two empty nested marker classes; Rozszerzony is a subtype of Podstawowy.
 */
package pl.ixranix.tezaurus.administracja_podatkowa;

public class Widoki {

    public class Podstawowy {}

    public class Rozszerzony extends Podstawowy {}

}
