/*
 * Loads the Data.TERYT rows into a map from symbol to Lokacja and then links each node to its
 * parent by the parent symbol. The linking happens in a second pass, so a row may name a parent
 * that appears later in the file.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Preconditions;
import com.google.common.collect.Interner;
import com.google.common.collect.Interners;

import java.util.Map;

import pl.ixranix.adresy.Data;
import pl.ixranix.common.trove.TMaps;

public class TERYT {

    public static Map<String, Lokacja> wczytaj() throws Exception {
        Interner<String> internator = Interners.newWeakInterner();
        Map<String, Lokacja> lokacje = TMaps.newTHashMap();
        Map<String, String> rodzice = TMaps.newTHashMap();
        for (String wiersz :   Data.readLines(Data.TERYT)) {
            String[] pola = wiersz.split(";");
            // Every row needs exactly four ";"-separated fields. Any other count throws
            // IllegalStateException and aborts loading.
            Preconditions.checkState(pola.length == 4);
            String symbol = internator.intern(pola[0]);
            String rodzic = internator.intern(pola[1]);
            String nazwa = internator.intern(pola[2]);
            String atrybut = internator.intern(pola[3]);
            // A repeated symbol overwrites the earlier row in both maps, so the last row wins.
            rodzice.put(symbol, rodzic);
            lokacje.put(symbol, new Lokacja(null, symbol, nazwa, atrybut));
        }
        // Rodzice podpinani dopiero po wczytaniu wszystkich lokacji
        for (Lokacja lokacja : lokacje.values()) {
            // A parent symbol with no matching row gives null, which leaves that node as a root.
            lokacja.setRodzic(lokacje.get(rodzice.get(lokacja.getSymbol())));
        }
        return lokacje;
    }
    
}
