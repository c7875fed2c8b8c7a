/*
 * Immutable postal address whose four text components Jackson writes as JSON properties; instances
 * come from the canonical constructor or from a generated builder.
 */
package pl.ixranix.tezaurus.banki_komercyjne;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoBuilder;
import com.google.errorprone.annotations.Immutable;

/**
 * Adres.
 *
 * @param ulica       ulica
 * @param dom         numer domu
 * @param kod         kod pocztowy
 * @param miejscowosc miejscowość
 */
@Immutable
public record Adres(@JsonProperty String ulica, @JsonProperty String dom, @JsonProperty String kod,
                    @JsonProperty String miejscowosc) {

    /**
     * AutoBuilder generates this interface's implementation at compile time. Each setter returns
     * the builder for chaining, and build() passes the collected values to the record constructor.
     */
    @AutoBuilder
    public interface Builder {
        Builder setUlica(String ulica);

        Builder setDom(String dom);

        Builder setKod(String kod);

        Builder setMiejscowosc(String miejscowosc);

        Adres build();
    }

    public static Builder builder() {
        return new AutoBuilder_Adres_Builder();
    }

}
