/*
 * Reads the bundled CSV resource "administracja-podatkowa.csv" row by row and maps each row's
 * columns onto a Jednostka and its address and contact lists. It keeps only units whose type ends
 * in "US" and returns them as an immutable set.
 */
package pl.ixranix.tezaurus.administracja_podatkowa;

import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableSet;
import com.google.common.io.Resources;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class Jednostki {

    public static Set<Jednostka> wczytaj() throws Exception {
        URL url = Resources.getResource("administracja-podatkowa.csv");
        try (CSVParser parser = CSVParser.parse(url, StandardCharsets.UTF_8, CSVFormat.DEFAULT)) {
            ImmutableSet.Builder<Jednostka> jednostki = ImmutableSet.builder();
            for (CSVRecord record : parser) {
                // A row with any other column count throws IllegalStateException and aborts the
                // whole load; column 7 is never read.
                Preconditions.checkState(record.size() == 12);
                Jednostka jednostka = new Jednostka();
                jednostka.setTyp(record.get(1));
                jednostka.setNazwa(record.get(2));
                jednostka.getAdres().setWojewodztwo(record.get(0));
                jednostka.getAdres().setKod(record.get(3));
                jednostka.getAdres().setMiejscowosc(record.get(4));
                jednostka.getAdres().setUlica(record.get(5));
                jednostka.getAdres().setDom(record.get(6));
                // An empty cell gives an empty list.
                jednostka.getTel().addAll(Splitter.on(";").omitEmptyStrings().splitToList(record.get(8)));
                jednostka.getFax().addAll(Splitter.on(";").omitEmptyStrings().splitToList(record.get(9)));
                jednostka.getEmail().addAll(Splitter.on(";").omitEmptyStrings().splitToList(record.get(10)));
                // CSVFormat.DEFAULT treats the first row as data, so every row must hold an
                // integer here or NumberFormatException is thrown.
                jednostka.setKod(Integer.parseInt(record.get(11)));
                // Rows of other types are still parsed and checked, then dropped; ImmutableSet
                // keeps equal units only once.
                if (jednostka.getTyp().endsWith("US")) {
                    jednostki.add(jednostka);
                }
            }
            return jednostki.build();
        }
    }

}
