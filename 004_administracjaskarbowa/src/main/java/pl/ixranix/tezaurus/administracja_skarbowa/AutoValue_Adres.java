/*
 * Holds five required strings as an immutable value, exposed through Jackson-annotated accessors
 * with value-based equals, hashCode and toString. Instances are created only through the nested
 * Builder. Its setters reject null at once, and build() checks that every field was set, naming
 * any that were not. Because of that check no field of a built instance is null, and equals and
 * hashCode rely on this when they call methods on fields without null checks.
 */
package pl.ixranix.tezaurus.administracja_skarbowa;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_Adres extends Adres {

    private final String ulica;
    private final String dom;
    private final String kod;
    private final String miejscowosc;
    private final String wojewodztwo;

    /**
     * The constructor is private, so within this code it is reached only from Builder.build(),
     * after all five values have been checked non-null.
     */
    private AutoValue_Adres(
            String ulica,
            String dom,
            String kod,
            String miejscowosc,
            String wojewodztwo) {
        this.ulica = ulica;
        this.dom = dom;
        this.kod = kod;
        this.miejscowosc = miejscowosc;
        this.wojewodztwo = wojewodztwo;
    }

    @Override
    @JsonProperty
    public String ulica() {
        return ulica;
    }

    @Override
    @JsonProperty
    public String dom() {
        return dom;
    }

    @Override
    @JsonProperty
    public String kod() {
        return kod;
    }

    @Override
    @JsonProperty
    public String miejscowosc() {
        return miejscowosc;
    }

    @Override
    @JsonProperty
    public String wojewodztwo() {
        return wojewodztwo;
    }

    @Override
    public String toString() {
        return "Adres{"
                + "ulica=" + ulica + ", "
                + "dom=" + dom + ", "
                + "kod=" + kod + ", "
                + "miejscowosc=" + miejscowosc + ", "
                + "wojewodztwo=" + wojewodztwo
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The match is against any Adres, read through its accessors rather than its fields, so
        // equality depends only on the five values and not on the concrete class.
        if (o instanceof Adres) {
            Adres that = (Adres) o;
            return (this.ulica.equals(that.ulica()))
                    && (this.dom.equals(that.dom()))
                    && (this.kod.equals(that.kod()))
                    && (this.miejscowosc.equals(that.miejscowosc()))
                    && (this.wojewodztwo.equals(that.wojewodztwo()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 1000003 and then XORs in one field's hash,
        // with int overflow wrapping silently. After the first field, h$ is 1000003 ^
        // ulica.hashCode(). Hashing the same fields that equals compares keeps equal values at
        // equal hashes.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= ulica.hashCode();
        h$ *= 1000003;
        h$ ^= dom.hashCode();
        h$ *= 1000003;
        h$ ^= kod.hashCode();
        h$ *= 1000003;
        h$ ^= miejscowosc.hashCode();
        h$ *= 1000003;
        h$ ^= wojewodztwo.hashCode();
        return h$;
    }

    /**
     * The builder is mutable and build() does not clear it, so calling build() twice without
     * changes returns two equal values.
     */
    static final class Builder extends Adres.Builder {
        private String ulica;
        private String dom;
        private String kod;
        private String miejscowosc;
        private String wojewodztwo;
        @Override
        public Adres.Builder setUlica(String ulica) {
            // Rejecting null in the setter makes the exception point at the caller that passed it,
            // not at a later build().
            if (ulica == null) {
                throw new NullPointerException("Null ulica");
            }
            this.ulica = ulica;
            return this;
        }
        @Override
        public Adres.Builder setDom(String dom) {
            if (dom == null) {
                throw new NullPointerException("Null dom");
            }
            this.dom = dom;
            return this;
        }
        @Override
        public Adres.Builder setKod(String kod) {
            if (kod == null) {
                throw new NullPointerException("Null kod");
            }
            this.kod = kod;
            return this;
        }
        @Override
        public Adres.Builder setMiejscowosc(String miejscowosc) {
            if (miejscowosc == null) {
                throw new NullPointerException("Null miejscowosc");
            }
            this.miejscowosc = miejscowosc;
            return this;
        }
        @Override
        public Adres.Builder setWojewodztwo(String wojewodztwo) {
            if (wojewodztwo == null) {
                throw new NullPointerException("Null wojewodztwo");
            }
            this.wojewodztwo = wojewodztwo;
            return this;
        }
        @Override
        public Adres build() {
            // Every unset field is gathered before throwing, so one failure reports all gaps. For
            // example, if dom and kod are unset the message is "Missing required properties: dom
            // kod", with each name carrying its own leading space.
            if (this.ulica == null
                    || this.dom == null
                    || this.kod == null
                    || this.miejscowosc == null
                    || this.wojewodztwo == null) {
                StringBuilder missing = new StringBuilder();
                if (this.ulica == null) {
                    missing.append(" ulica");
                }
                if (this.dom == null) {
                    missing.append(" dom");
                }
                if (this.kod == null) {
                    missing.append(" kod");
                }
                if (this.miejscowosc == null) {
                    missing.append(" miejscowosc");
                }
                if (this.wojewodztwo == null) {
                    missing.append(" wojewodztwo");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Adres(
                    this.ulica,
                    this.dom,
                    this.kod,
                    this.miejscowosc,
                    this.wojewodztwo);
        }
    }

}
