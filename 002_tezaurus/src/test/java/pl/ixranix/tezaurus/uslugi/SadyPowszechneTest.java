package pl.ixranix.tezaurus.uslugi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.ixranix.tezaurus.Serwer.pole;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.Test;

import pl.ixranix.tezaurus.Serwer;

/**
 * Tests the common courts endpoints: the sorted list of eight courts with a rodzaj filter, and the
 * single-court view. That view embeds the parent court as rodzic and the subordinate courts as
 * dzieci, each in a shallow form without rodzic or dzieci of its own.
 */
class SadyPowszechneTest {

    /**
     * Looks a court up by rodzaj and name pattern and follows the first match's href to its
     * extended view.
     */
    private static JsonNode sad(String rodzaj, String nazwa) throws Exception {
        JsonNode lista = Serwer.json("/sady-powszechne/sady?rodzaj=" + rodzaj + "&nazwa=" + nazwa);
        return Serwer.json(lista.get(0).get("href").asText());
    }

    @Test
    void listaSadow() throws Exception {
        List<String> nazwy = pole(Serwer.json("/sady-powszechne/sady"), "nazwa");
        assertEquals(8, nazwy.size());
        assertEquals(nazwy.stream().sorted().toList(), nazwy);
        assertEquals(5, Serwer.json("/sady-powszechne/sady?rodzaj=REJONOWY").size());
    }

    @Test
    void sadZNadrzednymIPodleglymi() throws Exception {
        JsonNode rejonowy = sad("REJONOWY", "*Wieliczce");
        assertEquals("Asnyka", rejonowy.get("adres").get("ulica").asText());
        JsonNode okregowy = rejonowy.get("rodzic");
        assertEquals("Sąd Okręgowy w Krakowie", okregowy.get("nazwa").asText());
        // The embedded parent carries neither key, so the court tree isn't expanded beyond one
        // level.
        assertFalse(okregowy.has("rodzic") || okregowy.has("dzieci"));
        // The children aren't in String order, since Ś sorts after K yet Śródmieścia comes first.
        assertEquals(List.of("Sąd Rejonowy dla Krakowa-Śródmieścia w Krakowie", "Sąd Rejonowy dla Krakowa-Krowodrzy w Krakowie",
                "Sąd Rejonowy w Wieliczce"), pole(sad("OKREGOWY", "*Krakowie").get("dzieci"), "nazwa"));
        JsonNode apelacyjny = sad("APELACYJNY", "*");
        // The APELACYJNY court has rodzic present as JSON null rather than absent.
        assertTrue(apelacyjny.get("rodzic").isNull());
        assertEquals(List.of("Sąd Okręgowy w Krakowie", "Sąd Okręgowy w Tarnowie"), pole(apelacyjny.get("dzieci"), "nazwa"));
        assertEquals(404, Serwer.get("/sady-powszechne/sady/0000000000000000").statusCode());
    }

}
