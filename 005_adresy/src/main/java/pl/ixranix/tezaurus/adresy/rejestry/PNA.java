/*
 * Links a TERYT location and a postal code to a string predicate that Rejestry.pna builds from the
 * numbering patterns. All three components must be non-null. toString prints the predicate through
 * its own toString.
 */
package pl.ixranix.tezaurus.adresy.rejestry;

import com.google.common.annotations.Beta;
import com.google.common.base.MoreObjects;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Pocztowy Numer Adresowy.
 */
@Beta
public record PNA(TERYT teryt, String kod, Predicate<String> numer) {

    public PNA {
        Objects.requireNonNull(teryt);
        Objects.requireNonNull(kod);
        Objects.requireNonNull(numer);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("teryt", teryt())
                .add("kod", kod())
                .add("numer", numer())
                .toString();
    }

}
