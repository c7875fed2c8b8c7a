/*
 * Two empty inner classes, where Rozszerzony extends Podstawowy.
 */
package pl.ixranix.tezaurus.zaklady_poprawcze_i_schroniska_dla_nieletnich;

public class Widoki {

    public class Podstawowy {

    }

    public class Rozszerzony extends Podstawowy {

    }

}
