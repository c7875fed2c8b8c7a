package pl.ixranix.tezaurus.uslugi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pl.ixranix.tezaurus.Serwer.pole;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.Test;

import pl.ixranix.tezaurus.Serwer;

/**
 * Tests the juvenile facilities endpoints. The list holds six facilities sorted by name and can be
 * filtered on the nested adres.wojewodztwo field. The found facility's href leads to its full view
 * with the postal code, and an unknown id gives 404.
 */
class ZakladyPoprawczeISchroniskaDlaNieletnichTest {

    @Test
    void listaIPlacowka() throws Exception {
        List<String> nazwy = pole(Serwer.json("/zaklady-poprawcze-i-schroniska-dla-nieletnich/placowki"), "nazwa");
        assertEquals(6, nazwy.size());
        assertEquals(nazwy.stream().sorted().toList(), nazwy);
        // Only one facility lies in podlaskie, so the filtered list has exactly one name.
        JsonNode lista = Serwer.json("/zaklady-poprawcze-i-schroniska-dla-nieletnich/placowki?adres.wojewodztwo=podlaskie");
        assertEquals(List.of("Zakład Poprawczy i Schronisko dla Nieletnich w Białymstoku"), pole(lista, "nazwa"));
        // The href from the list is a path under /rest and can be passed straight back to
        // Serwer.json.
        JsonNode placowka = Serwer.json(lista.get(0).get("href").asText());
        assertEquals("15-545", placowka.get("adres").get("kod").asText());
        assertEquals(404, Serwer.get("/zaklady-poprawcze-i-schroniska-dla-nieletnich/placowki/0000000000000000").statusCode());
    }

}
