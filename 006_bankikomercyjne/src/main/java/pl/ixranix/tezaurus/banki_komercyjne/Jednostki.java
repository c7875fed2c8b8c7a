/*
 * Reads every unit from the classpath file jednostki.csv and links each row to a bank from the
 * given map, keyed by the bank number in column 0. The banks must therefore be loaded and indexed
 * by number before this runs. Columns 3 to 8 hold town, street with house number, postal code,
 * SWIFT, SEPA and website.
 */
package pl.ixranix.tezaurus.banki_komercyjne;

import com.google.common.collect.ImmutableSet;
import com.google.common.io.Resources;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.lang3.StringUtils;

public class Jednostki {

    public static Set<Jednostka> wczytaj(Map<String, Bank> banki) throws Exception {
        URL url = Resources.getResource("jednostki.csv");
        try (CSVParser parser = CSVParser.parse(url, StandardCharsets.UTF_8, CSVFormat.DEFAULT)) {
            ImmutableSet.Builder<Jednostka> jednostki = ImmutableSet.builder();
            for (CSVRecord record : parser) {
                Jednostka.Builder jednostka = Jednostka.builder();
                // An unknown bank number leaves the bank null, and setBank then fails.
                Bank bank = banki.get(record.get(0));
                jednostka.setBank(bank);
                jednostka.setNumer(record.get(1));
                jednostka.setNazwa(record.get(2));
                Adres.Builder adres = Adres.builder();
                adres.setMiejscowosc(record.get(3));
                // street and house number share one column, split at the last space
                adres.setUlica(StringUtils.substringBeforeLast(record.get(4), " "));
                // With no space in the column, the whole text becomes the street and the house
                // number is empty, e.g. "Rynek" gives street "Rynek" and house "".
                adres.setDom(StringUtils.substringAfterLast(record.get(4), " "));
                adres.setKod(record.get(5));
                jednostka.setAdres(adres.build());
                jednostka.setSwift(record.get(6));
                jednostka.setSepa(record.get(7));
                // Each unit gets exactly one website entry, an empty column included, while
                // phones, faxes and emails stay empty.
                jednostka.wwwBuilder().add(record.get(8));
                jednostki.add(jednostka.build());
            }
            return jednostki.build();
        }
    }
}
