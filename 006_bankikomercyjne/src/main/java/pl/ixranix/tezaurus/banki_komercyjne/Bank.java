/*
 * Immutable bank record that puts its identifier and name in the basic JSON view and adds a
 * derived href link built from the identifier; a generated builder can create it.
 */
package pl.ixranix.tezaurus.banki_komercyjne;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonView;
import com.google.auto.value.AutoBuilder;
import com.google.errorprone.annotations.Immutable;

/**
 *
 * Bank.
 *
 * @param numer identyfikacyjny
 * @param nazwa bank
 */
@Immutable
public record Bank(@JsonView(Widoki.Podstawowy.class) String numer,
                   @JsonView(Widoki.Podstawowy.class) String nazwa) {

    @AutoBuilder
    public interface Builder {

        Builder setNumer(String numer);

        Builder setNazwa(String nazwa);
        Bank build();

    }

    @JsonProperty
    public String href() {
        // The path embeds numer unchanged, so numer "1020" yields "/banki-komercyjne/banki/1020".
        return String.format("/banki-komercyjne/banki/%s", numer());
    }

    public static Bank.Builder builder() {
        return new AutoBuilder_Bank_Builder();
    }

}
