/*
 * Tests Lokacje.wczytaj on fresh copies of the five CSV registers. Places and streets with several
 * postal codes are split into sublocations. A row placed before the row it depends on makes
 * loading fail, and rows that disagree across files raise IllegalStateException or
 * NullPointerException.
 */
package pl.ixranix.tezaurus.adresy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.io.Resources;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.function.UnaryOperator;

import org.junit.jupiter.api.Test;

/**
 * Loads the shipped registers with one file changed, through a class loader that sees only them.
 */
class LokacjeTest {

    /**
     * Copies each resource into a new temp directory and applies zmiana only to the file named
     * plik. It then swaps the thread's context class loader for one rooted at that directory while
     * wczytaj runs.
     */
    private static Set<Lokacja> wczytaj(String plik, UnaryOperator<String> zmiana) throws Exception {
        Path katalog = Files.createTempDirectory("adresy");
        for (String nazwa : List.of("kts.csv", "nuts.csv", "lau.csv", "teryt.csv", "pna.csv")) {
            String dane = Resources.toString(Resources.getResource(nazwa), UTF_8);
            Files.writeString(katalog.resolve(nazwa), nazwa.equals(plik) ? zmiana.apply(dane) : dane);
        }
        Thread watek = Thread.currentThread();
        ClassLoader poprzedni = watek.getContextClassLoader();
        // The null parent means no fallback to the application class path, where the unchanged
        // files also live.
        try (URLClassLoader zasoby = new URLClassLoader(new URL[] {katalog.toUri().toURL()}, null)) {
            watek.setContextClassLoader(zasoby);
            return Lokacje.wczytaj();
        } finally {
            // Restoring the previous loader in finally keeps later tests on this thread off the
            // temp directory, even when wczytaj throws.
            watek.setContextClassLoader(poprzedni);
        }
    }

    @Test
    void miejscowoscIUlicaZKilkomaKodamiMajaPodlokacje() throws Exception {
        Set<Lokacja> lokacje = wczytaj("pna.csv", dane -> dane);
        // Every lokacja whose ID starts with the name counts, so Podłęże gives three and Długa
        // five together with their sublocations.
        assertEquals(3, lokacje.stream().filter(l -> l.getEtykiety().get(Rejestr.ID).startsWith("Podłęże;")).count());
        assertEquals(5, lokacje.stream().filter(l -> l.getEtykiety().get(Rejestr.ID).startsWith("Długa;")).count());
        Lokacja wieliczka = lokacje.stream().filter(l -> l.getEtykiety().get(Rejestr.ID).equals("Wieliczka;miasto")).findFirst().orElseThrow();
        // Wieliczka;miasto carries the PNA 32-020 directly on its own lokacja.
        assertEquals("32-020", wieliczka.getEtykiety().get(Rejestr.PNA));
    }

    @Test
    void rodzicPrzedDzieckiem() {
        // Moving a row ahead of the rows it depends on fails with NullPointerException, so a
        // parent must come earlier in its file than its children.
        assertThrows(NullPointerException.class, () -> wczytaj("kts.csv", dane -> "10021211419099;Kłaj;gmina\n" + dane));
        assertThrows(NullPointerException.class, () -> wczytaj("teryt.csv", dane -> "1219;12;wielicki;powiat\n" + dane));
    }

    @Test
    void ktsNutsITerytSaZgodne() {
        // Deleting the lau.csv row PL214;100212114 raises IllegalStateException. Adding a Kłaj
        // gmina to only one of kts.csv or teryt.csv also fails. A pna.csv row for the id 1219099,
        // which teryt.csv lacks, gives NullPointerException.
        assertThrows(IllegalStateException.class, () -> wczytaj("lau.csv", dane -> dane.replace("PL214;100212114\n", "")));
        assertThrows(NullPointerException.class, () -> wczytaj("kts.csv", dane -> dane + "10021211419099;Kłaj;gmina\n"));
        assertThrows(IllegalStateException.class, () -> wczytaj("teryt.csv", dane -> dane + "1219099;1219;Kłaj;gmina wiejska\n"));
        assertThrows(NullPointerException.class, () -> wczytaj("pna.csv", dane -> dane + "1219099;1;32-015;\n"));
    }

}
