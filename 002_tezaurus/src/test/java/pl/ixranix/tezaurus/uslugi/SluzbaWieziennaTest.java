package pl.ixranix.tezaurus.uslugi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pl.ixranix.tezaurus.Serwer.pole;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.Test;

import pl.ixranix.tezaurus.Serwer;

/**
 * Tests the prison service endpoints: one list covering both inspectorates and their units, sorted
 * by name, and the single-unit view, which is addressed by a text key.
 */
class SluzbaWieziennaTest {

    @Test
    void listaObuPoziomow() throws Exception {
        List<String> nazwy = pole(Serwer.json("/sluzba-wiezienna/jednostki"), "nazwa");
        assertEquals(7, nazwy.size());
        assertEquals(nazwy.stream().sorted().toList(), nazwy);
        // Keys are lowercase, hyphenated and without Polish letters, as Zakład Karny we Wronkach
        // becomes zaklad-karny-we-wronkach.
        assertEquals(List.of("/sluzba-wiezienna/jednostki/okregowy-inspektorat-sluzby-wieziennej-w-krakowie",
                "/sluzba-wiezienna/jednostki/okregowy-inspektorat-sluzby-wieziennej-w-poznaniu"),
                pole(Serwer.json("/sluzba-wiezienna/jednostki?typ=OISW"), "href"));
    }

    @Test
    void jednostkaPoKluczuZAdresuWww() throws Exception {
        JsonNode jednostka = Serwer.json("/sluzba-wiezienna/jednostki/zaklad-karny-we-wronkach");
        assertEquals("Zakład Karny we Wronkach", jednostka.get("nazwa").asText());
        assertEquals("Działyńskich", jednostka.get("adres").get("ulica").asText());
        // An unknown key gives 404, not an empty body.
        assertEquals(404, Serwer.get("/sluzba-wiezienna/jednostki/zaklad-karny-w-nigdziu").statusCode());
    }

}
