package pl.ixranix.tezaurus.adresy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableSetMultimap;

import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Tests Zaznaczenie on a small tree. Each rozszerzenie narrows the selection to the given lokacje
 * that lie under what is already selected, and keeps the earlier ones as roots. przeciecie then
 * keeps only the streets whose number predicate accepts the house number.
 */
class ZaznaczenieTest {

    /**
     * The tree: wojewodztwo holds krakow and wieliczka, with dlugaNieparzyste under krakow and
     * mickiewicza under wieliczka.
     */
    private final Lokacja wojewodztwo = new Lokacja(null, Jednostka.WOJEWODZTWO);
    private final Lokacja krakow = new Lokacja(wojewodztwo, Jednostka.MIEJSCOWOSC);
    private final Lokacja wieliczka = new Lokacja(wojewodztwo, Jednostka.MIEJSCOWOSC);
    private final Lokacja dlugaNieparzyste = new Lokacja(krakow, Jednostka.ULICA);
    private final Lokacja mickiewicza = new Lokacja(wieliczka, Jednostka.ULICA);

    {
        // Only dlugaNieparzyste gets a number predicate, accepting odd numbers from 1 up.
        dlugaNieparzyste.setPredykat(Numery.predykat("1-DK(n)"));
    }

    private Zaznaczenie krakowIUlice() {
        // Selects krakow, then narrows to streets. mickiewicza is offered but dropped, since it
        // lies under wieliczka.
        return Zaznaczenie.uniwersum()
                .rozszerzenie(ImmutableSetMultimap.of(krakow, Rejestr.ID))
                .rozszerzenie(ImmutableSetMultimap.of(dlugaNieparzyste, Rejestr.ID, mickiewicza, Rejestr.ID));
    }

    @Test
    void rozszerzenieZaweza() {
        // jestPuste reports uniwersum as empty even though every narrowing starts from it.
        assertTrue(Zaznaczenie.uniwersum().jestPuste());
        Zaznaczenie zaznaczenie = krakowIUlice();
        assertEquals(Set.of(dlugaNieparzyste), zaznaczenie.liscie().wpisy().keySet());
        assertEquals(Set.of(krakow), zaznaczenie.korzenie().wpisy().keySet());
        assertEquals(Set.of(krakow, dlugaNieparzyste), zaznaczenie.wpisy().keySet());
        // przecina holds for the kept street, here also in the PNA register, and fails for
        // mickiewicza, which was never kept.
        assertTrue(zaznaczenie.przecina(dlugaNieparzyste, Rejestr.PNA));
        assertFalse(zaznaczenie.przecina(mickiewicza, Rejestr.ID));
    }

    @Test
    void rozszerzenieBezNowychWpisowJestPuste() {
        Zaznaczenie krakowID = Zaznaczenie.uniwersum().rozszerzenie(ImmutableSetMultimap.of(krakow, Rejestr.ID));
        // Re-adding krakow puts nothing new beneath it, and mickiewicza isn't under krakow, so
        // both narrowings come out empty.
        assertTrue(krakowID.rozszerzenie(ImmutableSetMultimap.of(krakow, Rejestr.ID)).jestPuste());
        assertTrue(krakowID.rozszerzenie(ImmutableSetMultimap.of(mickiewicza, Rejestr.ID)).jestPuste());
    }

    @Test
    void przeciecieZNumerem() {
        // 5 is odd, so dlugaNieparzyste survives; 4 is even and leaves nothing selected.
        assertFalse(krakowIUlice().przeciecie("5").jestPuste());
        assertTrue(krakowIUlice().przeciecie("4").jestPuste());
    }

}
