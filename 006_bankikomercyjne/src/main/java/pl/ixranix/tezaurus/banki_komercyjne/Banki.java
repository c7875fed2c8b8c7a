/*
 * Loads every bank from the classpath file banki.csv into an immutable set, one Bank per CSV row,
 * with the bank number taken from column 0 and the name from column 1.
 */
package pl.ixranix.tezaurus.banki_komercyjne;

import com.google.common.collect.ImmutableSet;
import com.google.common.io.Resources;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class Banki {

    public static Set<Bank> wczytaj() throws Exception {
        URL url = Resources.getResource("banki.csv");
        // CSVFormat.DEFAULT skips no header, so a header row would become a bank;
        // try-with-resources closes the parser even when a row fails.
        try (CSVParser parser = CSVParser.parse(url, StandardCharsets.UTF_8, CSVFormat.DEFAULT)) {
            ImmutableSet.Builder<Bank> banki = ImmutableSet.builder();
            for (CSVRecord record : parser) {
                Bank.Builder bank = Bank.builder();
                bank.setNumer(record.get(0));
                bank.setNazwa(record.get(1));
                banki.add(bank.build());
            }
            return banki.build();
        }
    }
}
