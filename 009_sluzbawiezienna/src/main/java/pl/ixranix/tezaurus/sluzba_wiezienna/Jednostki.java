/*
 * Parses a classpath CSV into a Forest of Jednostka, reading the first column as a one-based
 * level. Level 1 rows become roots, and level 2 rows become children of the latest level 1 row, so
 * children must follow their parent.
 */
package pl.ixranix.tezaurus.sluzba_wiezienna;

import com.google.common.io.Resources;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.lang3.StringUtils;

import pl.ixranix.common.collect.Forest;

public class Jednostki {

  public static Forest<Jednostka> wczytaj() throws Exception {
    // last unit read on each hierarchy level; a unit's parent is the last one on the level above
    Jednostka[] rodzice = new Jednostka[2];
    Forest.Builder<Jednostka> jednostki = Forest.builder();
    try (CSVParser parser = parser("sluzba-wiezienna.csv")) {
      for (CSVRecord record : parser) {
        int indeks = indeks(record);
        rodzice[indeks] = jednostka(record);
        if (indeks == 0) {
          jednostki.add(rodzice[indeks]);
        } else {
          jednostki.add(rodzice[indeks-1], rodzice[indeks]);
        }
      }
    }
    return jednostki.build();
  }

  private static CSVParser parser(String resource) throws IOException {
    URL url = Resources.getResource(resource);
    return CSVParser.parse(url, StandardCharsets.UTF_8, CSVFormat.DEFAULT);
  }

  /**
   * Converts the one-based level to an array index: "1" gives 0 and "2" gives 1; a level of 3 or
   * more makes wczytaj throw ArrayIndexOutOfBoundsException on the two-element rodzice array.
   */
  private static int indeks(CSVRecord record) {
    return Integer.parseInt(record.get(0)) - 1;
  }

  private static Jednostka jednostka(CSVRecord record) {
    Jednostka.Builder jednostka = Jednostka.builder();
    jednostka.setTyp(record.get(1));
    jednostka.setNazwa(record.get(2));
    
    Adres.Builder adres = Adres.builder();
    adres.setMiejscowosc(record.get(3));
    // Splits column 4 at its last space: "Nowa Droga 7" gives ulica "Nowa Droga" and dom "7"; with
    // no space, ulica is the whole text and dom is empty.
    adres.setUlica(StringUtils.substringBeforeLast(record.get(4), " "));
    adres.setDom(StringUtils.substringAfterLast(record.get(4), " "));
    adres.setKod(record.get(5));
    
    jednostka.setAdres(adres.build());
    jednostka.setEmail(record.get(6));
    jednostka.setWww(record.get(7));
    
    return jednostka.build();
  }

}
