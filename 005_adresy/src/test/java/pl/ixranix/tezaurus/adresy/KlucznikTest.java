/*
 * Tests how Klucznik turns a Lokacja's label in one register into search keys, a type prefix and a
 * normalized value. ID labels here are name parts joined by |, then a semicolon and an attribute
 * such as al. or miasto.
 */
package pl.ixranix.tezaurus.adresy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import java.util.Set;

import org.junit.jupiter.api.Test;

class KlucznikTest {

    /**
     * Makes a parentless Lokacja whose only label is the ID one, which is what Klucznik reads for
     * Rejestr.ID.
     */
    private static Lokacja lokacja(Jednostka jednostka, String id) {
        Lokacja lokacja = new Lokacja(null, jednostka);
        lokacja.getEtykiety().put(Rejestr.ID, id);
        return lokacja;
    }

    private static Set<String> klucze(Lokacja lokacja, Rejestr rejestr) {
        return ImmutableSet.copyOf(Klucznik.klucze(lokacja, rejestr));
    }

    @Test
    void kluczeUlicyZAtrybutem() {
        Lokacja ulica = lokacja(Jednostka.ULICA, "Adama|Mickiewicza;al.");
        // For the parts Adama|Mickiewicza the keys are both orders and the last part alone. Each
        // of those is repeated with the attribute al. in front, six keys in total.
        assertEquals(Set.of("Adama Mickiewicza", "Mickiewicza Adama", "Mickiewicza", "al. Adama Mickiewicza", "al. Mickiewicza Adama",
                "al. Mickiewicza"), klucze(ulica, Rejestr.ID));
        assertEquals("u", Klucznik.typ(Maps.immutableEntry(ulica, Rejestr.ID)));
        // wartosc puts the attribute first and joins all parts with |.
        assertEquals("al.|Adama|Mickiewicza", Klucznik.wartosc(Maps.immutableEntry(ulica, Rejestr.ID)));
        // An attribute that itself contains | (ul.|al.) is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> klucze(lokacja(Jednostka.ULICA, "Długa;ul.|al."), Rejestr.ID));
    }

    @Test
    void kluczeInnychJednostek() {
        Lokacja miejscowosc = lokacja(Jednostka.MIEJSCOWOSC, "Kraków;miasto");
        miejscowosc.getEtykiety().put(Rejestr.PNA, "31-019");
        // A non-street unit gives only its bare name, without the attribute, and a register with
        // no label, here TERYT, gives no keys.
        assertEquals(Set.of("Kraków"), klucze(miejscowosc, Rejestr.ID));
        assertEquals(Set.of("31-019"), klucze(miejscowosc, Rejestr.PNA));
        assertEquals(Set.of(), klucze(miejscowosc, Rejestr.TERYT));
        assertEquals("k", Klucznik.typ(Maps.immutableEntry(miejscowosc, Rejestr.PNA)));
        // The place Osiedle|12 yields no keys at all.
        assertEquals(Set.of(), klucze(lokacja(Jednostka.MIEJSCOWOSC, "Osiedle|12;osiedle"), Rejestr.ID));
        // A unit without a short prefix, here PODREGION, has its lowercase unit name as type.
        assertEquals("podregion", Klucznik.typ(Maps.immutableEntry(lokacja(Jednostka.PODREGION, "krakowski;podregion"), Rejestr.ID)));
    }

}
