/*
 * Loads all units from the classpath resource administracja-skarbowa.csv, read as UTF-8 in the
 * default CSV format, one Jednostka per row. The twelve cells of a row fill, in order, the three
 * basic values, the five address values and four semicolon-separated lists. The result keeps row
 * order, and rows that build equal records collapse into one.
 */
package pl.ixranix.tezaurus.administracja_skarbowa;

import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableSet;
import com.google.common.io.Resources;

import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class Jednostki {

    public static Set<Jednostka> wczytaj() throws Exception {
        final var url = Resources.getResource("administracja-skarbowa.csv");
        // Try-with-resources closes the parser even when a check throws partway through the file.
        try (var parser = CSVParser.parse(url, StandardCharsets.UTF_8, CSVFormat.DEFAULT)) {
            final var jednostki = ImmutableSet.<Jednostka>builder();
            for (CSVRecord rekord : parser) {
                // A row with any other cell count stops the load with IllegalStateException.
                Preconditions.checkState(rekord.size() == 12);
                final var jednostka = Jednostka.builder();
                jednostka.setKod(rekord.get(0));
                jednostka.setNazwa(rekord.get(1));
                jednostka.setTyp(rekord.get(2));
                final var adres = Adres.builder();
                adres.setUlica(rekord.get(3));
                adres.setDom(rekord.get(4));
                adres.setKod(rekord.get(5));
                adres.setMiejscowosc(rekord.get(6));
                adres.setWojewodztwo(rekord.get(7));
                jednostka.setAdres(adres.build());
                // Empty pieces are dropped: an empty cell adds nothing, and "a;;b" adds "a" and "b".
                jednostka.telefonyBuilder().addAll(Splitter.on(";").omitEmptyStrings().splitToList(rekord.get(8)));
                jednostka.faksyBuilder().addAll(Splitter.on(";").omitEmptyStrings().splitToList(rekord.get(9)));
                jednostka.emaileBuilder().addAll(Splitter.on(";").omitEmptyStrings().splitToList(rekord.get(10)));
                jednostka.wwwBuilder().addAll(Splitter.on(";").omitEmptyStrings().splitToList(rekord.get(11)));
                var _jednostka = jednostka.build();
                if (!_jednostka.typ().equals("BWIP")) {
                    jednostki.add(_jednostka);
                } else {
                    // Jednostka typu BWIP występuje tylko pod kodem 3001 i dostaje odrębny kod
                    if (_jednostka.kod().equals("3001")) {
                        // The builder is reused with only kod changed; build() freezes the same
                        // sets again, so the result matches the row except that kod 3001 becomes
                        // "3001+BWIP" and href ends in that.
                        jednostka.setKod("3001+BWIP");
                        _jednostka = jednostka.build();
                        jednostki.add(_jednostka);
                    } else {
                        // Any other BWIP row aborts the whole load, not just that row.
                        throw new AssertionError();
                    }
                }
            }
            return jednostki.build();
        }
    }

}
