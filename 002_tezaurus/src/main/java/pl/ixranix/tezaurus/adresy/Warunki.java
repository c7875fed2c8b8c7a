/*
 * Parses a comma-separated query into Warunek objects and accepts it only if every type is listed
 * in Klucznik.TYPY. Any failure is reported to the JAX-RS caller as 400 Bad Request.
 */
package pl.ixranix.tezaurus.adresy;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;
import com.google.common.collect.FluentIterable;

import java.util.List;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

public class Warunki {

    public static Function<String, Warunek> KONSTRUKTOR = new Function<String, Warunek>() {
        @Override
        public Warunek apply(String warunek) {
            return new Warunek(warunek);
        }
    };

    public static Function<Warunek, String> TYP = new Function<Warunek, String>() {
        @Override
        public String apply(Warunek warunek) {
            return warunek.getTyp();
        }
    };

    public static Function<Warunek, String> WARTOSC = new Function<Warunek, String>() {
        @Override
        public String apply(Warunek warunek) {
            return warunek.getWartosc();
        }
    };

    public static List<Warunek> przetlumacz(String zapytanie) {
        try {
            // The transform is lazy, so toList is what builds each Warunek. That keeps parsing
            // exceptions inside the try block.
            List<Warunek> warunki = FluentIterable.from(Splitter.on(",").split(zapytanie))
                    .transform(KONSTRUKTOR)
                    .toList();
            for (Warunek warunek : warunki) {
                // Example: "w:X,u:Y" passes. "x:Y" fails here, and a piece without a colon fails
                // in the constructor. Both become 400.
                Preconditions.checkArgument(Klucznik.TYPY.contains(warunek.getTyp()));
            }
            return warunki;
        } catch (Exception e) {
            // The original exception is not attached to the response, so the reason for rejection
            // is not passed to the caller.
            throw new WebApplicationException(Response.Status.BAD_REQUEST);
        }
    }

}
