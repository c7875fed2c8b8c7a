/*
 * Reads the bundled sady-powszechne.csv into an insertion-ordered immutable set of courts, linking
 * each one to its superior as rows stream by. A row's first non-empty column sets its level, so
 * each court must appear after its superior; contact details come from columns 4 to 8.
 */
package pl.ixranix.tezaurus.sady_powszechne;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.io.Resources;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.lang3.StringUtils;

public class Sady {

    public static Set<Sad> wczytaj() throws Exception {
        URL url = Resources.getResource("sady-powszechne.csv");

        try ( CSVParser parser = CSVParser.parse(url, StandardCharsets.UTF_8, CSVFormat.DEFAULT)) {
            ImmutableSet.Builder<Sad> sady = ImmutableSet.builder();
            Sad korzen = new Sad();
            korzen.setDzieci(new LinkedHashSet<>());
            // Latest court seen at each depth: slot 0 is the root, slot k+1 the last court of
            // level k.
            Sad[] rodzice = new Sad[4];
            rodzice[0] = korzen;
            for (CSVRecord record : parser) {
                Sad sad = new Sad();
                // The first non-empty column determines the court level and its parent in the hierarchy
                int indeks = Iterables.indexOf(record, kolumna -> StringUtils.isNotEmpty(kolumna));
                sad.setRodzaj(Rodzaj.values()[indeks]);
                // Level 1 reads area from column 1 and name from column 2; level 2 swaps the
                // order, with area in column 3 and name in column 2.
                sad.setObszar(record.get(indeks < 2 ? indeks : (indeks + 1)));
                sad.setNazwa(record.get(indeks < 2 ? (indeks + 1) : indeks));
                rodzice[indeks].getDzieci().add(sad);
                rodzice[indeks + 1] = sad;
                sad.setAdres(new Adres());
                // Splits on the last space, so "Main Street 12" gives street "Main Street" and
                // number "12"; with no space, the street is the whole text and the number is
                // empty.
                sad.getAdres().setUlica(StringUtils.substringBeforeLast(record.get(4), " "));
                sad.getAdres().setDom(StringUtils.substringAfterLast(record.get(4), " "));
                sad.getAdres().setKod(record.get(5));
                sad.setTelefon(record.get(6));
                sad.setFaks(record.get(7));
                sad.setEmail(record.get(8));
                // The synthetic root is no court, so a top-level court has no superior.
                sad.setRodzic(indeks > 0 ? rodzice[indeks] : null);
                sad.setDzieci(new LinkedHashSet<>());
                sady.add(sad);
            }

            return sady.build();
        }
    }
}
