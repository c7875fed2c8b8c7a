/*
 * Immutable record of one unit: three basic strings, an Adres and four string sets, with Jackson
 * views choosing how much is written out. Since Rozszerzony extends Podstawowy, the basic fields
 * appear in both views and the others only in the extended one. Instances come from builder(),
 * which fills empty sets and rejects nulls.
 */
package pl.ixranix.tezaurus.administracja_skarbowa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonView;
import com.google.auto.value.AutoBuilder;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.Immutable;

@Immutable
public record Jednostka(
        @JsonView(Widoki.Podstawowy.class)
        String kod,

        @JsonView(Widoki.Podstawowy.class)
        String nazwa,

        @JsonView(Widoki.Podstawowy.class)
        String typ,

        @JsonView(Widoki.Rozszerzony.class)
        Adres adres,

        @JsonView(Widoki.Rozszerzony.class)
        ImmutableSet<String> telefony,

        @JsonView(Widoki.Rozszerzony.class)
        ImmutableSet<String> faksy,

        @JsonView(Widoki.Rozszerzony.class)
        ImmutableSet<String> emaile,

        @JsonView(Widoki.Rozszerzony.class)
        ImmutableSet<String> www
) {

    /**
     * Derived from kod on each call, e.g. kod "0201" gives
     * "/administracja-skarbowa/jednostki/0201"; written out as a property though no field backs
     * it.
     */
    @JsonProperty
    public String href() {
        return String.format("/administracja-skarbowa/jednostki/%s", kod());
    }

    public static Builder builder() {
        return new AutoBuilder_Jednostka_Builder();
    }

    @AutoBuilder
    public interface Builder {

        Builder setKod(String kod);

        Builder setNazwa(String nazwa);

        Builder setTyp(String typ);

        Builder setAdres(Adres adres);

        ImmutableSet.Builder<String> telefonyBuilder();

        ImmutableSet.Builder<String> faksyBuilder();

        ImmutableSet.Builder<String> emaileBuilder();

        ImmutableSet.Builder<String> wwwBuilder();

        Jednostka build();

    }

}
