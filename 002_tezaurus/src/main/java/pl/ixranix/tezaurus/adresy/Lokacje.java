/*
 * Provides Guava function adapters over Lokacja getters, a predicate for virtual locations, and a
 * collinearity test. Lancuchy uses that test when deciding whether a chain can be extended.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Function;
import com.google.common.base.Predicate;

import java.util.List;

public class Lokacje {

    public static final Function<Lokacja, Integer> GLEBOKOSC = new Function<Lokacja, Integer>() {
        @Override
        public Integer apply(Lokacja lokacja) {
            return lokacja.getGlebokosc();
        }
    };

    public static final Function<Lokacja, String> PNA = new Function<Lokacja, String>() {
        @Override
        public String apply(Lokacja lokacja) {
            return lokacja.getPna();
        }
    };

    public static final Function<Lokacja, Integer> POZIOM = new Function<Lokacja, Integer>() {
        @Override
        public Integer apply(Lokacja lokacja) {
            return lokacja.getPoziom();
        }
    };

    public static final Function<Lokacja, Lokacja> RODZIC = new Function<Lokacja, Lokacja>() {
        @Override
        public Lokacja apply(Lokacja lokacja) {
            return lokacja.getRodzic();
        }
    };

    public static final Function<Lokacja, List<Lokacja>> SCIEZKA = new Function<Lokacja, List<Lokacja>>() {
        @Override
        public List<Lokacja> apply(Lokacja lokacja) {
            return lokacja.getSciezka();
        }
    };

    public static final Predicate<Lokacja> WIRTUALNA = new Predicate<Lokacja>() {
        @Override
        public boolean apply(Lokacja lokacja) {
            return lokacja.isWirtualna();
        }
    };

    // Czy jedna lokacja leży na ścieżce drugiej (null pasuje do wszystkiego)
    public static final boolean wspolliniowe(Lokacja lokacja1, Lokacja lokacja2) {
        if (lokacja1 == null || lokacja2 == null) {
            return true;
        }
        for (Lokacja lokacja = lokacja1; lokacja != null; lokacja = lokacja.getRodzic()) {
            if (lokacja == lokacja2) {
                return true;
            }
        }
        for (Lokacja lokacja = lokacja2; lokacja != null; lokacja = lokacja.getRodzic()) {
            if (lokacja == lokacja1) {
                return true;
            }
        }
        return false;
    }

}
