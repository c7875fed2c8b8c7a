package pl.ixranix.tezaurus.uslugi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pl.ixranix.tezaurus.Serwer.pole;

import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.Test;

import pl.ixranix.tezaurus.Serwer;

/**
 * Tests the occupations endpoints. The full list of twenty is sorted by symbol, and responses
 * carry the CORS header. A name filter ignores case, and one occupation is looked up by symbol,
 * with 404 when the symbol is unknown.
 */
class ZawodyISpecjalnosciTest {

    @Test
    void listaPosortowanaPoSymbolu() throws Exception {
        HttpResponse<String> odpowiedz = Serwer.get("/zawody-i-specjalnosci/zawody");
        assertEquals(200, odpowiedz.statusCode());
        // Checks that the response filter ran on this endpoint and set the header to exactly *.
        assertEquals("*", odpowiedz.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        List<String> symbole = pole(Serwer.json("/zawody-i-specjalnosci/zawody"), "symbol");
        assertEquals(20, symbole.size());
        assertEquals(symbole.stream().sorted().toList(), symbole);
    }

    @Test
    void listaFiltrowanaPoNazwie() throws Exception {
        // *KUCH* matches in any case, and the shorter symbols 512 and 5120 are listed before
        // 512001.
        assertEquals(List.of("512", "5120", "512001"), pole(Serwer.json("/zawody-i-specjalnosci/zawody?nazwa=*KUCH*"), "symbol"));
    }

    @Test
    void zawodPoSymbolu() throws Exception {
        assertEquals("Kucharz", Serwer.json("/zawody-i-specjalnosci/zawody/512001").get("nazwa").asText());
        assertEquals(404, Serwer.get("/zawody-i-specjalnosci/zawody/999999").statusCode());
    }

}
