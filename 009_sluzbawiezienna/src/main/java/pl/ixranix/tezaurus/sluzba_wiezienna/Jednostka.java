/*
 * Immutable record of a unit, built through the generated builder; Jackson views pick which fields
 * serialize, so the basic view shows name and type while the extended view adds address, email and
 * site, and href is derived from the site.
 */
package pl.ixranix.tezaurus.sluzba_wiezienna;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonView;
import com.google.auto.value.AutoValue;
import com.google.errorprone.annotations.Immutable;

import org.apache.commons.lang3.StringUtils;

@Immutable
@AutoValue
public abstract class Jednostka {

    @JsonView(Widoki.Podstawowy.class)
    public abstract String nazwa();

    @JsonView(Widoki.Podstawowy.class)
    public abstract String typ();

    @JsonView(Widoki.Rozszerzony.class)
    public abstract Adres adres();

    @JsonView(Widoki.Rozszerzony.class)
    public abstract String email();

    @JsonView(Widoki.Rozszerzony.class)
    public abstract String www();

    @JsonProperty
    public String href() {
        // Takes the text after the last slash, so "a/b/zk-01" yields "zk-01"; if there is no slash
        // or the text ends with one, the segment is empty and the link ends in "jednostki/".
        String sciezka = StringUtils.substringAfterLast(www(), "/");
        return String.format("/sluzba-wiezienna/jednostki/%s", sciezka);
    }

    public static Builder builder() {
        return new AutoValue_Jednostka.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setNazwa(String nazwa);

        public abstract Builder setTyp(String typ);

        public abstract Builder setAdres(Adres adres);

        public abstract Builder setEmail(String email);

        public abstract Builder setWww(String www);

        public abstract Jednostka build();

    }

}
