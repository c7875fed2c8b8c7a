/*
 * Immutable postal address of four strings, built only through the generated builder and
 * serialized by Jackson with each accessor as a JSON property; Jednostka holds one as its address.
 */
package pl.ixranix.tezaurus.sluzba_wiezienna;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;
import com.google.errorprone.annotations.Immutable;

@Immutable
@AutoValue
public abstract class Adres {

    @JsonProperty
    public abstract String ulica();

    @JsonProperty
    public abstract String dom();

    @JsonProperty
    public abstract String kod();

    @JsonProperty
    public abstract String miejscowosc();

    /**
     * The generated build() throws IllegalStateException if any of the four fields was never set,
     * and the setters reject null.
     */
    public static Builder builder() {
        return new AutoValue_Adres.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setUlica(String ulica);

        public abstract Builder setDom(String numer);

        public abstract Builder setKod(String kod);

        public abstract Builder setMiejscowosc(String miejscowosc);

        public abstract Adres build();

    }

}
