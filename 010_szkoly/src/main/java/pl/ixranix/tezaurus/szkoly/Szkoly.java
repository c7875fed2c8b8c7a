/*
 * Loads schools from sixteen semicolon-separated CSV classpath resources, read one after another,
 * into one immutable set. Each record's columns are mapped by fixed index into a Szkola and its
 * Adres. The TERYT value is formed by concatenating three columns, and REGON and NIP are set only
 * when their cells are non-empty.
 */
package pl.ixranix.tezaurus.szkoly;

import com.google.common.collect.ImmutableSet;
import com.google.common.io.Resources;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

import pl.ixranix.common.model.NIP;
import pl.ixranix.common.model.REGON;
import pl.ixranix.common.model.TERYT;

public class Szkoly {

	private static final String[] ZASOBY = new String[] { "dolnoslaskie.csv", "kujawsko-pomorskie.csv", "lodzkie.csv", "lubelskie.csv", "lubuskie.csv", "malopolskie.csv", "mazowieckie.csv", "opolskie.csv", "podkarpackie.csv", "podlaskie.csv", "pomorskie.csv", "slaskie.csv", "swietokrzyskie.csv", "warminsko-mazurskie.csv", "wielkopolskie.csv", "zachodniopomorskie.csv" };

	/**
	 * Each parser is closed by try-with-resources before the next file opens; any read or
	 * conversion failure propagates, and no partial set is returned.
	 */
	public static Set<Szkola> wczytaj() throws Exception {
		ImmutableSet.Builder<Szkola> szkoly = ImmutableSet.builder();
		for (String zasob : ZASOBY) {
			try (CSVParser parser = parser(zasob)) {
				for (CSVRecord record : parser) {
					Szkola szkola = new Szkola();
					szkola.setNumer(record.get(0));
					szkola.setTyp(record.get(1));
					szkola.setNazwa(record.get(2));
					Adres adres = new Adres();
					adres.setUlica(record.get(3));
					adres.setDom(record.get(4));
					adres.setLokal(record.get(5));
					adres.setKod(record.get(6));
					adres.setMiejscowosc(record.get(7));
					// Columns 15 to 17 map in reverse order onto Wojewodztwo, Powiat and Gmina.
					adres.setGmina(record.get(17));
					adres.setPowiat(record.get(16));
					adres.setWojewodztwo(record.get(15));
					szkola.setAdres(adres);
					// TERYT code is built from columns 10, 9 and 8, in that order
					szkola.setTeryt(TERYT.valueOf(join(record.get(10), record.get(9), record.get(8))));
					if (!record.get(18).isEmpty()) {
						szkola.setRegon(REGON.valueOf(record.get(18)));
					}
					if (!record.get(19).isEmpty()) {
						szkola.setNip(NIP.valueOf(record.get(19)));
					}
					szkoly.add(szkola);
				}
			}
		}
		return szkoly.build();
	}

	private static CSVParser parser(String zasob) throws IOException {
		URL url = Resources.getResource(zasob);
		// withHeader consumes the first row as a header so it is never mapped, and withTrim turns
		// whitespace-only cells into empty ones for the isEmpty checks.
		CSVFormat format = CSVFormat.DEFAULT.withHeader().withTrim().withDelimiter(';');
		return CSVParser.parse(url, StandardCharsets.UTF_8, format);
	}

	private static String join(String... elements) {
		return String.join("", elements);
	}

}
