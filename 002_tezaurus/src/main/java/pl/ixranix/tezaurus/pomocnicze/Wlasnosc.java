/*
 * Reads a named property from any object through Spring's bean wrapper. An unreadable property
 * becomes a 400 response, and any other failure is wrapped in an unchecked exception.
 */
package pl.ixranix.tezaurus.pomocnicze;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.springframework.beans.NotReadablePropertyException;
import org.springframework.beans.PropertyAccessorFactory;

public class Wlasnosc {

    public static <T> @Nullable Object wlasnosc(T obiekt, String nazwa) {
        try {
            return PropertyAccessorFactory.forBeanPropertyAccess(obiekt).getPropertyValue(nazwa);
        } catch (NotReadablePropertyException wyjatek) {
            // A filter on a property the item does not have is the client's mistake.
            throw new WebApplicationException("Nieznana własność", Response.Status.BAD_REQUEST);
        } catch (Exception wyjatek) {
            // Any other access failure, for example a getter that throws, is rethrown unchecked
            // instead of being reported as a bad request.
            throw new RuntimeException(wyjatek);
        }
    }

}
