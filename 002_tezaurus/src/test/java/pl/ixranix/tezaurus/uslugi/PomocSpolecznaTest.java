package pl.ixranix.tezaurus.uslugi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static pl.ixranix.tezaurus.Serwer.pole;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.Test;

import pl.ixranix.tezaurus.Serwer;

/**
 * Tests the social assistance units endpoints. The list holds eight units sorted by name, where
 * several units share a name yet keep distinct hrefs, and it can be filtered on type and on the
 * nested address. The single-unit view splits the address into street, house, flat and postal
 * code.
 */
class PomocSpolecznaTest {

    /**
     * Finds the first OPS unit in the given place and follows its href to the full view. The place
     * must arrive URL-encoded, as Ska%C5%82a for Skała.
     */
    private static JsonNode jednostka(String miejscowosc) throws Exception {
        JsonNode lista = Serwer.json("/pomoc-spoleczna/jednostki?typ=OPS&adres.miejscowosc=" + miejscowosc);
        return Serwer.json(lista.get(0).get("href").asText());
    }

    @Test
    void listaBezPowtorzonegoWiersza() throws Exception {
        JsonNode lista = Serwer.json("/pomoc-spoleczna/jednostki");
        List<String> nazwy = pole(lista, "nazwa");
        assertEquals(8, nazwy.size());
        assertEquals(nazwy.stream().sorted().toList(), nazwy);
        // Three units share one name yet stay separate rows, and all eight hrefs differ, so an
        // href isn't derived from the name alone.
        assertEquals(3, nazwy.stream().filter("Gminny Ośrodek Pomocy Społecznej"::equals).count());
        assertEquals(8, pole(lista, "href").stream().distinct().count());
        assertFalse(lista.get(0).has("adres"));
        assertEquals(List.of("PCPR"), pole(Serwer.json("/pomoc-spoleczna/jednostki?adres.miejscowosc=Wadowice&typ=PCPR"), "typ"));
    }

    @Test
    void jednostkaZRozdzielonymAdresem() throws Exception {
        JsonNode wadowice = jednostka("Wadowice").get("adres");
        assertEquals(List.of("Karmelicka", "1", "5", "34-100"),
                List.of(wadowice.get("ulica").asText(), wadowice.get("dom").asText(), wadowice.get("lokal").asText(), wadowice.get("kod").asText()));
        JsonNode skala = jednostka("Ska%C5%82a").get("adres");
        // Skała has no flat number, so lokal is JSON null rather than an empty string.
        assertEquals(List.of("Rynek", "29", "true"), List.of(skala.get("ulica").asText(), skala.get("dom").asText(), String.valueOf(skala.get("lokal").isNull())));
        JsonNode suloszowa = jednostka("Su%C5%82oszowa").get("adres");
        // Sułoszowa's street and house come back as empty strings, not null, while its postal code
        // is still filled in.
        assertEquals(List.of("", "", "32-045"), List.of(suloszowa.get("ulica").asText(), suloszowa.get("dom").asText(), suloszowa.get("kod").asText()));
        assertEquals(404, Serwer.get("/pomoc-spoleczna/jednostki/0000000000000000").statusCode());
    }

}
