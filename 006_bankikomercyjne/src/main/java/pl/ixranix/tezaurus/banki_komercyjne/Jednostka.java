/*
 * An immutable record for one unit of a bank, built through a generated builder. Its JsonView
 * annotations decide which fields Jackson writes: the basic view gives only number and name, and
 * the extended view adds the bank, codes, address and contact sets. href() is an extra JSON
 * property derived from the owning bank's number and this unit's number.
 */
package pl.ixranix.tezaurus.banki_komercyjne;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonView;
import com.google.auto.value.AutoBuilder;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.Immutable;

@Immutable
public record Jednostka(
        @JsonView(Widoki.Rozszerzony.class)
        Bank bank,

        @JsonView(Widoki.Podstawowy.class)
        String numer,

        @JsonView(Widoki.Podstawowy.class)
        String nazwa,

        @JsonView(Widoki.Rozszerzony.class)
        String swift,

        @JsonView(Widoki.Rozszerzony.class)
        String sepa,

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
     * Example: bank "1020" with unit "0003" gives "/banki-komercyjne/banki/1020/jednostki/0003".
     */
    @JsonProperty
    public String href() {
        // bank must be non-null here, since its number is read to form the path.
        return String.format("/banki-komercyjne/banki/%s/jednostki/%s", bank().numer(), numer());
    }

    public static Builder builder() {
        // AutoBuilder_Jednostka_Builder is the class the AutoBuilder processor generates from the
        // Builder interface below.
        return new AutoBuilder_Jednostka_Builder();
    }

    /**
     * build() throws unless every scalar property is set; an untouched set is empty.
     */
    @AutoBuilder
    public interface Builder {

        Builder setBank(Bank bank);

        Builder setNumer(String numer);

        Builder setNazwa(String nazwa);

        Builder setSwift(String swift);

        Builder setSepa(String sepa);

        Builder setAdres(Adres adres);

        ImmutableSet.Builder<String> telefonyBuilder();

        ImmutableSet.Builder<String> faksyBuilder();

        ImmutableSet.Builder<String> emaileBuilder();

        ImmutableSet.Builder<String> wwwBuilder();

        Jednostka build();

    }

}
