/*
 * Holds a Guava function that maps a Kod to its Lokacja, for transforming collections of codes.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Function;

public class Kody {

    public static Function<Kod, Lokacja> LOKACJA = new Function<Kod, Lokacja>() {

        @Override
        public Lokacja apply(Kod kod) {
            return kod.getLokacja();
        }
        
    };

}
