/*
 * Jackson view markers: Rozszerzony extends Podstawowy, so extended output includes the basic
 * fields.
 */
package pl.ixranix.tezaurus.banki_komercyjne;

public class Widoki {
    
    public class Podstawowy {
    }

    public class Rozszerzony extends Podstawowy {
    }
}
