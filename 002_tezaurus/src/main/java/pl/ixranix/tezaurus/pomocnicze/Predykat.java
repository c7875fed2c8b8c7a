/*
 * Turns query parameters into a filter over items. Each parameter names a property and gives a
 * wildcard mask. An item passes only if every named property, read through Wlasnosc and turned to
 * text, fully matches its mask after Wzorzec translates it, ignoring case. The multivalued form
 * rejects repeated parameters and then delegates to the map form.
 */
package pl.ixranix.tezaurus.pomocnicze;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.util.Map;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

import org.checkerframework.checker.nullness.qual.Nullable;

import pl.ixranix.common.model.NIP;
import pl.ixranix.common.model.REGON;
import pl.ixranix.common.model.TERYT;

public class Predykat {

    public static <T> Predicate<T> predykat(Map<String, String> parametry) {
        return obiekt -> parametry.entrySet().stream().allMatch(wpis -> {
            String nazwa = wpis.getKey();
            String wartosc = wpis.getValue();
            String wzorzec = Wzorzec.wzorzec(wartosc);
            Object wlasnosc = Wlasnosc.wlasnosc(obiekt, nazwa);
            // For example x=ab* becomes (?i)^ab.*$, so an x of "ABC" matches and "xabc" does not;
            // with no parameters allMatch is true and every item passes.
            return valueOf(wlasnosc).matches("(?i)" + wzorzec);
        });
    }

    public static <T> Predicate<T> predykat(MultivaluedMap<String, String> parametry) {
        // A filter given twice is the client's mistake.
        if (parametry.values().stream().anyMatch(wartosci -> wartosci.size() > 1)) {
            throw new WebApplicationException("Powtórzony parametr", Response.Status.BAD_REQUEST);
        }
        return predykat(Maps.transformValues(parametry, (wartosci) -> Iterables.getOnlyElement(wartosci)));
    }

    private static String valueOf(@Nullable Object wlasnosc) {
        if (wlasnosc instanceof NIP) {
            return ((NIP)wlasnosc).value();
        } else if (wlasnosc instanceof REGON) {
            return ((REGON)wlasnosc).value();
        } else if (wlasnosc instanceof TERYT) {
            return ((TERYT)wlasnosc).value();
        } else if (wlasnosc == null) {
            // A missing property reads as empty text, so only masks such as "" or "*" match it.
            return "";
        } else {
            return wlasnosc.toString();
        }
    }
}
