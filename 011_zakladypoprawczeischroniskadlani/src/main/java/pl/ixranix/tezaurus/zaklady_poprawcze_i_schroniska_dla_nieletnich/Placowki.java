/*
 * Reads the bundled CSV resource and turns each row into a Placowka with a nested Adres,
 * collecting them into an immutable set. Columns are read by position, zero to six, and
 * CSVFormat.DEFAULT skips no header, so every row, including the first, counts as data.
 */
package pl.ixranix.tezaurus.zaklady_poprawcze_i_schroniska_dla_nieletnich;

import com.google.common.collect.ImmutableSet;
import com.google.common.io.Resources;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.lang3.StringUtils;

public class Placowki {

    public static Set<Placowka> wczytaj() throws Exception {
        URL url = Resources.getResource("zaklady-poprawcze-i-schroniska-dla-nieletnich.csv");
        try (CSVParser parser = CSVParser.parse(url, StandardCharsets.UTF_8, CSVFormat.DEFAULT)) {
            ImmutableSet.Builder<Placowka> placowki = ImmutableSet.builder();
            for (CSVRecord record : parser) {
                Placowka placowka = new Placowka();
                placowka.setNazwa(record.get(0));
                Adres adres = new Adres();
                // The street column is split at its last space, so "Main Street 12" gives street
                // "Main Street" and house "12"; with no space the street gets the whole text and
                // the house an empty string.
                adres.setUlica(StringUtils.substringBeforeLast(record.get(1), " "));
                adres.setDom(StringUtils.substringAfterLast(record.get(1), " "));
                adres.setKod(record.get(2));
                adres.setMiejscowosc(record.get(3));
                adres.setWojewodztwo(record.get(4));
                placowka.setAdres(adres);
                placowka.setEmail(record.get(5));
                placowka.setWww(record.get(6));
                placowki.add(placowka);
            }
            // The builder keeps first-seen order and drops rows equal by Placowka's equals.
            return placowki.build();
        }
    }

}
