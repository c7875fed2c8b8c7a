package pl.ixranix.tezaurus.uslugi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.junit.jupiter.api.Test;

import pl.ixranix.tezaurus.Serwer;

/**
 * Calls the address endpoints, whose path carries a comma-separated list of prefix:value
 * conditions such as m:Kraków,u:Długa,d:5. klucze completes the last condition into candidate
 * values, and etykiety returns the labels of the matched place. pna, teryt and nuts each return
 * one code as a JSON string. The result is 404 when the conditions don't settle one value, and 400
 * for the register gus or a condition without a prefix.
 */
class AdresyTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static List<String> lista(String sciezka) throws Exception {
        // Converts the JSON array body into a List of String; Serwer.json has already required
        // status 200.
        return MAPPER.convertValue(Serwer.json(sciezka), MAPPER.getTypeFactory().constructCollectionType(List.class, String.class));
    }

    @Test
    void kluczeUzupelniajaOstatniWarunek() throws Exception {
        assertEquals(List.of("Kraków"), lista("/adresy/klucze/m:krak*"));
        assertEquals(List.of("Floriańska"), lista("/adresy/klucze/m:Krak%C3%B3w,u:Flo*"));
        // With u:* every street of Kraków is a candidate; the shipped data holds ten of them.
        assertEquals(10, lista("/adresy/klucze/m:Krak%C3%B3w,u:*").size());
        assertEquals(List.of("32-003", "32-005", "32-020"), lista("/adresy/klucze/k:32*"));
    }

    @Test
    void etykietyNormalizujaZapytanie() throws Exception {
        // The street label carries its attribute joined by |, as u:ul.|Długa, and the d:5
        // condition comes back as *:5.
        assertEquals(List.of("k:31-146", "w:małopolskie", "p:Kraków", "g:Kraków", "m:Kraków", "u:ul.|Długa", "*:5"),
                lista("/adresy/etykiety/m:Krak%C3%B3w,u:D%C5%82uga,d:5"));
        // An unknown prefix x: doesn't fail the request; its value is returned under *:.
        assertTrue(lista("/adresy/etykiety/x:cos,m:Niepo%C5%82omice").containsAll(List.of("k:32-005", "m:Niepołomice", "*:cos")));
    }

    @Test
    void rejestrPodajeKodJednegoMiejsca() throws Exception {
        assertEquals("31-146", Serwer.json("/adresy/pna/m:Krak%C3%B3w,u:D%C5%82uga,d:5").asText());
        // The register segment PNA works in upper case too, and the raw body is the quoted string.
        // House number 31 on the same street gets 31-147, while 5 gets 31-146.
        assertEquals("\"31-147\"", Serwer.get("/adresy/PNA/m:Krak%C3%B3w,u:D%C5%82uga,d:31").body());
        // Conditions may come in any order: d first still gives 31-147.
        assertEquals("31-147", Serwer.json("/adresy/pna/d:31,m:Krak%C3%B3w,u:D%C5%82uga").asText());
        assertEquals("1219054095304113000", Serwer.json("/adresy/teryt/m:Wieliczka,u:Mickiewicza").asText());
        assertEquals("PL214", Serwer.json("/adresy/nuts/m:Wieliczka").asText());
        assertEquals(404, Serwer.get("/adresy/teryt/u:Mickiewicza").statusCode());
        assertEquals(404, Serwer.get("/adresy/pna/m:Pod%C5%82%C4%99%C5%BCe").statusCode());
        assertEquals(400, Serwer.get("/adresy/gus/m:Wieliczka").statusCode());
        assertEquals(400, Serwer.get("/adresy/teryt/Wieliczka").statusCode());
    }

}
