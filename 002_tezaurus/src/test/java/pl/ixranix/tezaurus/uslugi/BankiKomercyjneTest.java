package pl.ixranix.tezaurus.uslugi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static pl.ixranix.tezaurus.Serwer.pole;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.Test;

import pl.ixranix.tezaurus.Serwer;

/**
 * Tests the commercial banks endpoints. They cover the bank list, sorted by name and filterable by
 * a name wildcard, and one bank by its number. They also cover a bank's unit list and single unit,
 * and the nrb path, which answers a 26-digit account number with a 303 redirect to its unit.
 */
class BankiKomercyjneTest {

    @Test
    void bankiPosortowanePoNazwie() throws Exception {
        // 1240, 1020, 1140 are out of numeric order because the list is sorted by name. The
        // pattern mbank* finds mBank SA regardless of case.
        assertEquals(List.of("1240", "1020", "1140"), pole(Serwer.json("/banki-komercyjne/banki"), "numer"));
        assertEquals(List.of("1140"), pole(Serwer.json("/banki-komercyjne/banki?nazwa=mbank*"), "numer"));
    }

    @Test
    void bank() throws Exception {
        assertEquals("mBank SA", Serwer.json("/banki-komercyjne/banki/1140").get("nazwa").asText());
        assertEquals(404, Serwer.get("/banki-komercyjne/banki/9999").statusCode());
    }

    @Test
    void jednostkiBanku() throws Exception {
        JsonNode jednostki = Serwer.json("/banki-komercyjne/banki/1020/jednostki");
        assertEquals(List.of("10200003", "10202906", "10201026"), pole(jednostki, "numer"));
        assertFalse(jednostki.get(0).has("adres"));
        // The address filter works on the nested miejscowosc although the unit list doesn't show
        // addresses, and krak* matches Kraków regardless of case.
        assertEquals(List.of("10202906"), pole(Serwer.json("/banki-komercyjne/banki/1020/jednostki?adres.miejscowosc=krak*"), "numer"));
    }

    @Test
    void jednostka() throws Exception {
        JsonNode jednostka = Serwer.json("/banki-komercyjne/banki/1020/jednostki/10201026");
        assertEquals("Marszałkowska", jednostka.get("adres").get("ulica").asText());
        assertEquals("142", jednostka.get("adres").get("dom").asText());
        assertEquals("1020", jednostka.get("bank").get("numer").asText());
        // Unit 10201026 exists, but its first four digits are 1020, not 1240, so asking for it
        // under another bank gives 400. An unknown unit or an unknown bank gives 404.
        assertEquals(400, Serwer.get("/banki-komercyjne/banki/1240/jednostki/10201026").statusCode());
        assertEquals(404, Serwer.get("/banki-komercyjne/banki/1240/jednostki/10209999").statusCode());
        assertEquals(404, Serwer.get("/banki-komercyjne/banki/9999/jednostki/10201026").statusCode());
    }

    @Test
    void nrbKierujeDoJednostki() throws Exception {
        // In 03102010260000190201234567 the two check digits 03 are followed by the eight-digit
        // unit number 10201026, which is where the redirect points.
        HttpResponse<String> odpowiedz = Serwer.get("/banki-komercyjne/nrb/03102010260000190201234567");
        assertEquals(303, odpowiedz.statusCode());
        // Only the end of Location is compared, because scheme, host and port depend on the
        // server's randomly bound port.
        assertEquals(true, odpowiedz.headers().firstValue("Location").orElseThrow()
                .endsWith("/rest/banki-komercyjne/banki/1020/jednostki/10201026"));
        // Changing the check digits from 03 to 04 gives 400. The third number gives 404 instead,
        // as no unit 10209999 exists.
        assertEquals(400, Serwer.get("/banki-komercyjne/nrb/04102010260000190201234567").statusCode());
        assertEquals(404, Serwer.get("/banki-komercyjne/nrb/39102099990000190201234567").statusCode());
    }

}
