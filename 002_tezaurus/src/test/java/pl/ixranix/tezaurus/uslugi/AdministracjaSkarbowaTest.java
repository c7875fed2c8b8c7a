/*
 * Exercises the tax administration units through the shared embedded server. The checks cover the
 * basic list view, sorted by name, without addresses and with an href to each item's own resource.
 * They also cover filters on type, on a name wildcard and on a nested address field, and the
 * extended single-unit view with 404 for unknown codes.
 */
package pl.ixranix.tezaurus.uslugi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static pl.ixranix.tezaurus.Serwer.pole;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.Test;

import pl.ixranix.tezaurus.Serwer;

class AdministracjaSkarbowaTest {

    @Test
    void listaWWidokuPodstawowymPosortowanaPoNazwie() throws Exception {
        JsonNode lista = Serwer.json("/administracja-skarbowa/jednostki");
        List<String> nazwy = pole(lista, "nazwa");
        assertEquals(11, nazwy.size());
        assertEquals(nazwy.stream().sorted().toList(), nazwy);
        assertFalse(lista.get(0).has("adres"));
        // href is the list path followed by the item's kod, so for kod 1206 it would read
        // /administracja-skarbowa/jednostki/1206.
        assertEquals("/administracja-skarbowa/jednostki/" + lista.get(0).get("kod").asText(), lista.get(0).get("href").asText());
    }

    @Test
    void filtryZawezajaListe() throws Exception {
        // The codes come back out of numeric order because the filtered list keeps the order by
        // name.
        assertEquals(List.of("1206", "1208", "3063", "3009", "1210"), pole(Serwer.json("/administracja-skarbowa/jednostki?typ=US"), "kod"));
        // %C3%B3 is the URL encoding of ó, and lowercase kraków still matches the names, so the
        // name filter ignores case.
        assertEquals(List.of("1206", "1208"), pole(Serwer.json("/administracja-skarbowa/jednostki?nazwa=*krak%C3%B3w*"), "kod"));
        // A dotted parameter such as adres.miejscowosc filters on a field of the nested address
        // object, even though the list itself hides addresses.
        assertEquals(List.of("3001+BWIP", "3009"), pole(Serwer.json("/administracja-skarbowa/jednostki?adres.miejscowosc=Konin"), "kod"));
    }

    @Test
    void jednostkaWWidokuRozszerzonym() throws Exception {
        // The kod 3001+BWIP keeps its plus sign in the path and resolves to a BWIP unit distinct
        // from 3001, which is IAS.
        JsonNode bwip = Serwer.json("/administracja-skarbowa/jednostki/3001+BWIP");
        assertEquals("BWIP", bwip.get("typ").asText());
        assertEquals("Konin", bwip.get("adres").get("miejscowosc").asText());
        assertEquals("IAS", Serwer.json("/administracja-skarbowa/jednostki/3001").get("typ").asText());
        assertEquals(2, Serwer.json("/administracja-skarbowa/jednostki/3001").get("telefony").size());
        // faksy is present even when empty, as an empty array rather than absent or null.
        assertEquals(0, Serwer.json("/administracja-skarbowa/jednostki/1208").get("faksy").size());
        assertEquals(404, Serwer.get("/administracja-skarbowa/jednostki/9999").statusCode());
    }

}
