package pl.ixranix.tezaurus.uslugi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.ixranix.tezaurus.Serwer.pole;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.Test;

import pl.ixranix.tezaurus.Serwer;

/**
 * Tests the schools endpoints: the list sorted by numer compared as text, type and place filters,
 * and the single-school view. In that view teryt, regon and nip come as JSON strings, or as null
 * when absent.
 */
class SzkolyIPlacowkiOswiatoweTest {

    @Test
    void listaPosortowanaPoNumerzeJakoTekscie() throws Exception {
        // Compared as text, 104702 sorts before 19310 and 9521 comes last, the reverse of numeric
        // order.
        assertEquals(List.of("104702", "19310", "20536", "20546", "9521"), pole(Serwer.json("/szkoly-i-placowki-oswiatowe/szkoly"), "numer"));
        assertEquals(List.of("20536", "20546"), pole(Serwer.json("/szkoly-i-placowki-oswiatowe/szkoly?typ=liceum*&adres.miejscowosc=Krak%C3%B3w"), "numer"));
    }

    @Test
    void szkolaZTerytRegonINipJakoTekst() throws Exception {
        JsonNode liceum = Serwer.json("/szkoly-i-placowki-oswiatowe/szkoly/20536");
        // textValue returns null for a JSON number, so this also proves teryt is sent as a string.
        assertEquals("1261011", liceum.get("teryt").textValue());
        assertTrue(liceum.get("regon").isTextual() && liceum.get("nip").isTextual());
        JsonNode podstawowa = Serwer.json("/szkoly-i-placowki-oswiatowe/szkoly/9521");
        assertEquals("1219054", podstawowa.get("teryt").textValue());
        assertEquals("wielicki", podstawowa.get("adres").get("powiat").asText());
        // A school without regon and nip gets JSON null for both, not empty strings.
        assertTrue(podstawowa.get("regon").isNull() && podstawowa.get("nip").isNull());
        assertEquals(404, Serwer.get("/szkoly-i-placowki-oswiatowe/szkoly/1").statusCode());
    }

}
