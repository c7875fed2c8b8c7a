/*
 * Loads the bundled kzis2014.csv as UTF-8 into a Forest of Zawod, taking column 0 as symbol and
 * column 1 as nazwa. The parser is closed when loading ends.
 */
package pl.ixranix.tezaurus.zawody;

import com.google.common.io.Resources;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

import pl.ixranix.common.collect.Forest;

public class Zawody {

	public static Forest<Zawod> wczytaj() throws Exception {
		final URL url = Resources.getResource("kzis2014.csv");
		try (CSVParser parser = CSVParser.parse(url, StandardCharsets.UTF_8, CSVFormat.DEFAULT)) {
			final Forest.Builder<Zawod> zawody = Forest.builder();
			// Holds the latest Zawod seen at each of the five levels. Rows must therefore list
			// each parent before its children.
			final Zawod[] rodzice = new Zawod[5];
			for (CSVRecord rekord : parser) {
				final Zawod.Builder zawod = Zawod.builder();
				zawod.setSymbol(rekord.get(0));
				zawod.setNazwa(rekord.get(1));
				final Zawod _zawod = zawod.build();
				// A 4-character symbol gives level 3, so the row is attached under rodzice[2], the
				// last 3-character symbol read.
				final int indeks = indeks(_zawod);
				rodzice[indeks] = _zawod;
				if (indeks == 0) {
					zawody.add(rodzice[indeks]);
				} else {
					zawody.add(rodzice[indeks - 1], rodzice[indeks]);
				}
			}
			return zawody.build();
		}
	}

	// Hierarchy level derived from the length of the occupation symbol
	private static int indeks(Zawod zawod) {
		final String symbol = zawod.symbol();
		switch (symbol.length()) {
		case 1:
			return 0;
		case 2:
			return 1;
		case 3:
			return 2;
		case 4:
			return 3;
		case 6:
			return 4;
		}
		// Any other symbol length, such as 5, aborts the whole load.
		throw new AssertionError();
	}

}
