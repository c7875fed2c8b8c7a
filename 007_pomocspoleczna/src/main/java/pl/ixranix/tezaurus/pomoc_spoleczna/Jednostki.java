/*
 * Loads records from the bundled pomoc-spoleczna.csv resource into an immutable set, one Jednostka
 * per record. Columns are read by position as name, type, address, phone and email. The address
 * column is split into postal code, place, street, house and optional flat to fill an Adres.
 */
package pl.ixranix.tezaurus.pomoc_spoleczna;

import com.google.common.collect.ImmutableSet;
import com.google.common.io.Resources;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.lang3.StringUtils;

public class Jednostki {

    public static Set<Jednostka> wczytaj() throws Exception {
        ImmutableSet.Builder<Jednostka> jednostki = ImmutableSet.builder();
        // Guava resolves the file on the classpath and throws IllegalArgumentException if it is
        // absent.
        URL url = Resources.getResource("pomoc-spoleczna.csv");
        try (CSVParser parser = CSVParser.parse(url, StandardCharsets.UTF_8, CSVFormat.DEFAULT)) {
            for (CSVRecord record : parser) {
                Jednostka jednostka = new Jednostka();
                jednostka.setNazwa(record.get(0));
                jednostka.setTyp(record.get(1));
                Adres adres = new Adres();
                // Adres w postaci "kod miejscowosc, ulica dom[/lokal]"
                String kodMiejscowosc = StringUtils.substringBefore(record.get(2), ",").trim();
                String ulicaDomLokal = StringUtils.substringAfter(record.get(2), ",").trim();
                // For "12-345 Miasto, Lipowa 5/2", the flat is "2", then "Lipowa 5" splits at its
                // last space into street "Lipowa" and house "5", so multi-word street names stay
                // whole.
                if (ulicaDomLokal.contains("/")) {
                    String ulicaDom = StringUtils.substringBefore(ulicaDomLokal, "/").trim();
                    String lokal = StringUtils.substringAfter(ulicaDomLokal, "/").trim();
                    String ulica = StringUtils.substringBeforeLast(ulicaDom, " ").trim();
                    String dom = StringUtils.substringAfterLast(ulicaDom, " ").trim();
                    adres.setUlica(ulica);
                    adres.setDom(dom);
                    adres.setLokal(lokal);
                } else {
                    // With no comma the remainder is empty, so street and house are empty. With no
                    // space the whole text becomes the street and the house is empty.
                    String ulica = StringUtils.substringBeforeLast(ulicaDomLokal, " ").trim();
                    String dom = StringUtils.substringAfterLast(ulicaDomLokal, " ").trim();
                    adres.setUlica(ulica);
                    adres.setDom(dom);
                }
                // The code is everything before the first space and the place is everything after
                // it.
                String kod = StringUtils.substringBefore(kodMiejscowosc, " ");
                String miejscowosc = StringUtils.substringAfter(kodMiejscowosc, " ");
                adres.setKod(kod);
                adres.setMiejscowosc(miejscowosc);
                jednostka.setAdres(adres);
                // A record with fewer than five columns makes get throw, ending the load.
                jednostka.setTelefon(record.get(3));
                jednostka.setEmail(record.get(4));
                jednostki.add(jednostka);
            }
        }
        return jednostki.build();
    }

}
