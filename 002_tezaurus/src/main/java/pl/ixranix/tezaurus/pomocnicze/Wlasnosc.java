package pl.ixranix.tezaurus.pomocnicze;

import org.checkerframework.checker.nullness.qual.Nullable;
import org.springframework.beans.PropertyAccessorFactory;

public class Wlasnosc {

    public static <T> @Nullable Object wlasnosc(T obiekt, String nazwa) {
        try {
            return PropertyAccessorFactory.forBeanPropertyAccess(obiekt).getPropertyValue(nazwa);
        } catch (Exception wyjatek) {
            throw new RuntimeException(wyjatek);
        }
    }

}
