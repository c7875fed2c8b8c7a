/*
 * Checks the filter predicate built from query parameters against one fixed Zawod record. The star
 * and question mark act as wildcards over the whole value, other regex characters match literally,
 * and every given parameter must match.
 */
package pl.ixranix.tezaurus.pomocnicze;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import pl.ixranix.tezaurus.zawody.Zawod;

class PredykatTest {

    private static final Zawod KUCHARZ = new Zawod("512001", "Kucharz (m.in. dań)");

    private static boolean pasuje(Map<String, String> parametry) {
        // Builds the predicate from the parameter map and applies it to KUCHARZ, which gives the
        // boolean each assertion checks.
        return Predykat.<Zawod>predykat(parametry).apply(KUCHARZ);
    }

    @Test
    void gwiazdkaIZnakZapytaniaSaWieloznaczne() {
        // kuch* matches a name that starts with a capital K, so case is ignored, and the star
        // covers the rest of the name.
        assertTrue(pasuje(Map.of("nazwa", "kuch*")));
        assertTrue(pasuje(Map.of("symbol", "5120?1")));
        // 5120? is one character short of the six-digit symbol, so the pattern must match the
        // whole value, not a prefix.
        assertFalse(pasuje(Map.of("symbol", "5120?")));
        assertFalse(pasuje(Map.of("nazwa", "kuch")));
    }

    @Test
    void znakiWyrazenRegularnychSaDoslowne() {
        assertTrue(pasuje(Map.of("nazwa", "*(m.in. dań)")));
        assertFalse(pasuje(Map.of("nazwa", "*(m.in.xdań)")));
        assertFalse(pasuje(Map.of("nazwa", "Kucharz|Murarz")));
    }

    @Test
    void wszystkieParametryMusząPasowac() {
        assertTrue(pasuje(Map.of("nazwa", "Kucharz*", "symbol", "512*")));
        assertFalse(pasuje(Map.of("nazwa", "Kucharz*", "symbol", "711*")));
    }

}
