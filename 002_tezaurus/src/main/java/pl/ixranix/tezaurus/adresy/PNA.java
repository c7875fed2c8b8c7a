/*
 * Reads the Data.PNA rows and attaches each row's numer and pna to the location tree built from
 * TERYT. For every leaf under the named location, it creates a new virtual child node and a Kod.
 * It then merges the row's pna into that node and all its ancestors. The child map is built once,
 * before any row is read, so the virtual nodes created here never become leaves for later rows.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.collect.Interner;
import com.google.common.collect.Interners;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Queues;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import pl.ixranix.adresy.Data;

public class  PNA {

    public static List<Kod> wczytaj(Map<String, Lokacja> lokacje) throws Exception {
        List<Kod> kody = Lists.newArrayList();
        // A weak interner makes equal field values from different rows share one String instance.
        Interner<String> internator = Interners.newWeakInterner();
        Multimap<Lokacja, Lokacja> dzieci = dzieci(lokacje.values());
        for (String wiersz :   Data.readLines(Data.PNA)) {
            String[] pola = wiersz.split(";");
            // Every row must have exactly three ";"-separated fields, or IllegalStateException
            // stops the whole load.
            Preconditions.checkState(pola.length == 3);
            String lokacja = internator.intern(pola[0]);
            String numer = internator.intern(pola[1]);
            String pna = internator.intern(pola[2]);
            // The first field must be a symbol present in lokacje. A missing one passes null to
            // liscie, where ArrayDeque rejects it with NullPointerException.
            for (Lokacja lisc : liscie(dzieci, lokacje.get(lokacja))) {
                Lokacja podlokacja = new Lokacja(lisc, null, null, null);
                kody.add(new Kod(podlokacja, numer, pna));
                // Przodkowie z różnymi kodami dostają "*"
                for (Lokacja przodek : podlokacja.getSciezka().reverse()) {
                    if (przodek.getPna() == null) {
                        przodek.setPna(pna);
                    } else if (!przodek.getPna().equals(pna)) {
                        przodek.setPna("*");
                    }
                }
                podlokacja.setNumer(numer);
            }
        }
        return kody;
    }

    /**
     * Breadth-first search that collects nodes without children. A location with no children
     * returns itself as its only leaf.
     */
    private static Collection<Lokacja> liscie(Multimap<Lokacja, Lokacja> dzieci, Lokacja lokacja) {
        Collection<Lokacja> liscie = Lists.newArrayList();
        Queue<Lokacja> kolejka = Queues.newArrayDeque();
        kolejka.add(lokacja);
        while (!kolejka.isEmpty()) {
            Lokacja _lokacja = kolejka.remove();
            Collection<Lokacja> _dzieci = dzieci.get(_lokacja);
            if (_dzieci.isEmpty()) {
                liscie.add(_lokacja);
            } else {
                kolejka.addAll(_dzieci);
            }
        }
        return liscie;
    }

    private static Multimap<Lokacja, Lokacja> dzieci(Collection<Lokacja> lokacje) {
        // Nodes with a null parent are filtered out first, because Multimaps.index rejects null
        // keys; roots therefore appear only as keys.
        return Multimaps.index(Iterables.filter(lokacje, Predicates.compose(Predicates.notNull(), Lokacje.RODZIC)), Lokacje.RODZIC);
    }
    
}
