/*
 * Two nested marker classes with no members, Rozszerzony extending Podstawowy.
 */
package pl.ixranix.tezaurus.pomoc_spoleczna;

public class Widoki {

    public class Podstawowy {
    }

    public class Rozszerzony extends Podstawowy {
    }

}
