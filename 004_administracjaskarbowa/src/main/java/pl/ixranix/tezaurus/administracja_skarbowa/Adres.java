package pl.ixranix.tezaurus.administracja_skarbowa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoBuilder;
import com.google.errorprone.annotations.Immutable;

/***
 * klasa przechowująca dane adresowe
 */
@Immutable
public record Adres(@JsonProperty String ulica,
                    @JsonProperty String dom,
                    @JsonProperty String kod,
                    @JsonProperty String miejscowosc,
                    @JsonProperty String wojewodztwo) {
    public static Builder builder() {
        // Returns the builder class AutoBuilder generates from the nested Builder interface; each
        // call gives a fresh, empty builder.
        return new AutoBuilder_Adres_Builder();
    }


    /**
     * Nazwa ulicy, np. "Tęczowa"
     */
    @JsonProperty
    @Override
    public String ulica() {
        return ulica;
    }

    /**
     * Numer domu z dodatkiem (jeśli występuje), np. "1 m. 2",
     * lub informacja "Uwaga: miej..." jeśli właściwy adres znajduje się w innym miejscu, wskazanym z nazwy.
     */
    @JsonProperty
    @Override
    public String dom() {
        return dom;
    }

    /**
     * Kod pocztowy, np. "06-666"
     */
    @JsonProperty
    @Override
    public String kod() {
        return kod;
    }

    /**
     * Nazwa miejscowości, np. "Zaniemyśl" lub "Warszawa, Ursynów"
     */
    @JsonProperty
    @Override
    public String miejscowosc() {
        return miejscowosc;
    }

    /**
     * Nazwa województwa z kropką (lub bez), np. "woj. zachodniopomorskie". Jeśli adres pochodzi z DANE_FIRMY_ZAGRANICZNEJ, wtedy wpisujemy nazwę kraju, np. "Niemcy", itd.
     */
    @JsonProperty
    @Override
    public String wojewodztwo() {
        return wojewodztwo;
    }

    /**
     * Each setter matches a record component by dropping the "set" prefix. No component is marked
     * nullable, so build() throws IllegalStateException if any of the five was never set.
     */
    @AutoBuilder
    public interface Builder {

        Builder setUlica(String ulica);

        Builder setDom(String dom);

        Builder setKod(String kod);

        Builder setMiejscowosc(String miejscowosc);

        Builder setWojewodztwo(String wojewodztwo);

        /**
         * Creates the record through its canonical constructor.
         */
        Adres build();
    }
}
