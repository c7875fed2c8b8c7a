/*
 * Jackson view markers; extended output also includes every basic field.
 */
package pl.ixranix.tezaurus.administracja_skarbowa;

public interface Widoki {
    interface Podstawowy {
    }
    
    interface Rozszerzony extends Podstawowy {
    }
}
