/*
 * Loads Polish territorial registries from UTF-8 classpath resources into memory. kts, nuts and
 * teryt each start from a fixed root, read one row per unit and attach it under a parent looked up
 * in a map of units already read. Every resource must therefore list a parent before its children,
 * or checkNotNull throws NullPointerException. pna needs TERYT units whose codes cover the first
 * column of pna.csv, and turns its rows into PNA records with predicates built by Numery.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.io.Resources;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import pl.ixranix.common.collect.Tree;
import pl.ixranix.tezaurus.adresy.rejestry.KTS;
import pl.ixranix.tezaurus.adresy.rejestry.NUTS;
import pl.ixranix.tezaurus.adresy.rejestry.PNA;
import pl.ixranix.tezaurus.adresy.rejestry.TERYT;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.base.Strings.repeat;
import static com.google.common.collect.Maps.uniqueIndex;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.groupingBy;
import static java.util.stream.Collectors.joining;
import static java.util.stream.Collectors.toMap;

public final class Rejestry {

    private Rejestry() {
    }

    public static Tree<KTS> kts() throws IOException {
        Map<String, KTS> indeks = new HashMap<>();
        KTS korzen = new KTS("10000000000000", "Polska");
        indeks.put(korzen.kod(), korzen);
        Tree.Builder<KTS> drzewo = Tree.builder(korzen);
        for (String linia : wczytaj("kts.csv")) {
            // The row is split at the first semicolon only, so a label may contain semicolons. A
            // row with no semicolon throws ArrayIndexOutOfBoundsException.
            String[] pola = linia.split(";", 2);
            KTS dziecko = new KTS(pola[0], pola[1]);
            KTS rodzic = indeks.get(rodzic(dziecko));
            checkNotNull(rodzic);
            // Indexing happens after the parent lookup, so a row is never its own parent. A
            // repeated code replaces the earlier entry for the rows that follow.
            indeks.put(pola[0], dziecko);
            drzewo.add(rodzic, dziecko);
        }
        return drzewo.build();
    }

    /**
     * Same scheme as kts, but here rodzic derives the parent code by dropping the child's last
     * character.
     */
    public static Tree<NUTS> nuts() throws IOException {
        Map<String, NUTS> indeks = new HashMap<>();
        NUTS korzen = new NUTS("PL", "Polska");
        indeks.put(korzen.kod(), korzen);
        Tree.Builder<NUTS> drzewo = Tree.builder(korzen);
        for (String linia : wczytaj("nuts.csv")) {
            String[] pola = linia.split(";", 2);
            NUTS dziecko = new NUTS(pola[0], pola[1]);
            NUTS rodzic = indeks.get(rodzic(dziecko));
            checkNotNull(rodzic);
            indeks.put(pola[0], dziecko);
            drzewo.add(rodzic, dziecko);
        }
        return drzewo.build();
    }

    public static Tree<TERYT> teryt() throws IOException {
        Map<String, TERYT> indeks = new HashMap<>();
        TERYT korzen = new TERYT("", "Polska");
        indeks.put(korzen.kod(), korzen);
        Tree.Builder<TERYT> drzewo = Tree.builder(korzen);
        for (String linia : wczytaj("teryt.csv")) {
            // Rows are code;parent code;label, and the parent is read from the row rather than
            // derived. An empty parent field attaches the row to the root, which is indexed under
            // the empty code.
            String[] pola = linia.split(";", 3);
            TERYT dziecko = new TERYT(pola[0], pola[2]);
            TERYT rodzic = indeks.get(pola[1]);
            checkNotNull(rodzic);
            indeks.put(pola[0], dziecko);
            drzewo.add(rodzic, dziecko);
        }
        return drzewo.build();
    }

    public static Set<PNA> pna(Set<TERYT> teryt) throws IOException {
        // uniqueIndex throws IllegalArgumentException when two given TERYT units share a code.
        Map<String, TERYT> indeks = uniqueIndex(teryt, TERYT::kod);

        // Fields are not limited and empty ones are kept: column 0 is the TERYT code, 1 the part
        // number, 2 the postal code, 3 the pattern.
        Function<String, Iterable<String>> POLA = splitter(";");
        Function<Iterable<String>, TERYT> LOKACJA = getter(0).andThen(indeks::get);
        Function<Iterable<String>, Integer> CZESC = getter(1).andThen(Integer::parseInt);
        Function<Iterable<String>, String> WZORZEC = getter(3);
        Function<Iterable<String>, String> KOD = getter(2);

        // Nests rows by location, then part, then pattern mapped to postal code. An unknown TERYT
        // code maps to a null key, and groupingBy throws NullPointerException. A pattern repeated
        // within one location and part makes toMap throw IllegalStateException, and a non-numeric
        // part throws NumberFormatException.
        Map<TERYT, Map<Integer, Map<String, String>>> wgLokacji = wczytaj("pna.csv").stream().map(POLA).collect(
                groupingBy(
                        LOKACJA,
                        groupingBy(
                                CZESC,
                                toMap(
                                        WZORZEC,
                                        KOD
                                )
                        )
                )
        );

        Set<PNA> pna = new HashSet<>();
        {
            // Built once and shared by every record whose pattern is empty and whose location has
            // no higher parts.
            Predicate<String> pusty = Numery.predykat("");
            for (TERYT lokacja : wgLokacji.keySet()) {
                Map<Integer, Map<String, String>> wgCzesci = wgLokacji.get(lokacja);
                for (Integer czesc : wgCzesci.keySet()) {
                    // Joins with commas, in hash-map order, the patterns of all higher-numbered
                    // parts of the same location. For example, parts 1 {A} and 2 {B} give part 1
                    // the string "B" and part 2 an empty string.
                    String innePredykaty = wgCzesci.keySet()
                            .stream()
                            .filter((Integer innaCzesc) -> innaCzesc > czesc)
                            .map(wgCzesci::get)
                            .flatMap(predykaty -> predykaty.keySet().stream())
                            .collect(joining(","));
                    Map<String, String> wgWzorcow = wgCzesci.get(czesc);
                    for (String wzorzec : wgWzorcow.keySet()) {
                        String kod = wgWzorcow.get(wzorzec);
                        // When higher parts exist, the pattern and the joined patterns both go to
                        // Numery.predykat. In the example, part 1 gets predykat("A", "B"), and
                        // part 2 falls through to the one-argument form.
                        if (!innePredykaty.isEmpty()) {
                            pna.add(new PNA(lokacja, kod, Numery.predykat(wzorzec, innePredykaty)));
                        } else {
                            if (!wzorzec.isEmpty()) {
                                pna.add(new PNA(lokacja, kod, Numery.predykat(wzorzec)));
                            } else {
                                pna.add(new PNA(lokacja, kod, pusty));
                            }
                        }
                    }
                }
            }
        }

        return pna;
    }

    /**
     * getResource throws IllegalArgumentException when the resource is absent. readLines holds the
     * whole file in the returned list.
     */
    private static List<String> wczytaj(String zasob) throws IOException {
        URL url = Resources.getResource(zasob);
        return Resources.readLines(url, UTF_8);
    }

    private static Function<String, Iterable<String>> splitter(String separator) {
        return Splitter.on(separator)::split;
    }

    /**
     * Iterables.get throws IndexOutOfBoundsException when a row has no field at this zero-based
     * position.
     */
    private static Function<Iterable<String>, String> getter(int position) {
        return iterable -> Iterables.get(iterable, position);
    }

    /**
     * Keeps the code prefix of the parent level and pads it with zeros to 14 characters. For
     * example, GMINA 10123456789012 keeps 10123456789 and becomes 10123456789000, which jednostka
     * reads as POWIAT. KRAJ has no parent and throws IllegalArgumentException.
     */
    private static String rodzic(KTS dziecko) {
        return switch (dziecko.jednostka()) {
            case KRAJ -> throw new IllegalArgumentException();
            case MAKROREGION -> dziecko.kod().substring(0, 2).concat(repeat("0", 12));
            case WOJEWODZTWO -> dziecko.kod().substring(0, 4).concat(repeat("0", 10));
            case REGION -> dziecko.kod().substring(0, 6).concat(repeat("0", 8));
            case PODREGION -> dziecko.kod().substring(0, 7).concat(repeat("0", 7));
            case POWIAT -> dziecko.kod().substring(0, 9).concat(repeat("0", 5));
            case GMINA -> dziecko.kod().substring(0, 11).concat(repeat("0", 3));
        };
    }

    /**
     * Drops the last character, so PODREGION PL123 gives PL12. The two-letter root has no parent
     * and throws.
     */
    private static String rodzic(NUTS dziecko) {
        return switch (dziecko.jednostka()) {
            case KRAJ -> throw new IllegalArgumentException();
            case MAKROREGION -> dziecko.kod().substring(0, 2);
            case REGION -> dziecko.kod().substring(0, 3);
            case PODREGION -> dziecko.kod().substring(0, 4);
        };
    }

}
