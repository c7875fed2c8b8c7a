/*
 * Holds an immutable value with four required fields (three strings and an Adres) and four string
 * sets, serialized by Jackson under two views. kod, nazwa and typ are tagged Widoki.Podstawowy;
 * adres and the sets are tagged Widoki.Rozszerzony, so the fields written depend on the view the
 * writer uses. The nested Builder takes the scalars through null-rejecting setters and fills each
 * set through a lazily created ImmutableSet.Builder. build() first turns every set into a non-null
 * ImmutableSet, empty if it was never touched, then checks the four required fields.
 */
package pl.ixranix.tezaurus.administracja_skarbowa;

import com.fasterxml.jackson.annotation.JsonView;
import com.google.common.collect.ImmutableSet;

final class AutoValue_Jednostka extends Jednostka {

    private final String kod;
    private final String nazwa;
    private final String typ;
    private final Adres adres;
    /**
     * The sets are ImmutableSet, so a value added twice through the builder appears once, and
     * iteration follows first-insertion order.
     */
    private final ImmutableSet<String> telefony;
    private final ImmutableSet<String> faksy;
    private final ImmutableSet<String> emaile;
    private final ImmutableSet<String> www;

    private AutoValue_Jednostka(
            String kod,
            String nazwa,
            String typ,
            Adres adres,
            ImmutableSet<String> telefony,
            ImmutableSet<String> faksy,
            ImmutableSet<String> emaile,
            ImmutableSet<String> www) {
        this.kod = kod;
        this.nazwa = nazwa;
        this.typ = typ;
        this.adres = adres;
        this.telefony = telefony;
        this.faksy = faksy;
        this.emaile = emaile;
        this.www = www;
    }

    /**
     * Accessors tagged Widoki.Podstawowy are written when that view is active; the adres and set
     * accessors below carry Widoki.Rozszerzony instead.
     */
    @JsonView(Widoki.Podstawowy.class)
    @Override
    public String kod() {
        return kod;
    }

    @JsonView(Widoki.Podstawowy.class)
    @Override
    public String nazwa() {
        return nazwa;
    }

    @JsonView(Widoki.Podstawowy.class)
    @Override
    public String typ() {
        return typ;
    }

    @JsonView(Widoki.Rozszerzony.class)
    @Override
    public Adres adres() {
        return adres;
    }

    @JsonView(Widoki.Rozszerzony.class)
    @Override
    public ImmutableSet<String> telefony() {
        return telefony;
    }

    @JsonView(Widoki.Rozszerzony.class)
    @Override
    public ImmutableSet<String> faksy() {
        return faksy;
    }

    @JsonView(Widoki.Rozszerzony.class)
    @Override
    public ImmutableSet<String> emaile() {
        return emaile;
    }

    @JsonView(Widoki.Rozszerzony.class)
    @Override
    public ImmutableSet<String> www() {
        return www;
    }

    @Override
    public String toString() {
        return "Jednostka{"
                + "kod=" + kod + ", "
                + "nazwa=" + nazwa + ", "
                + "typ=" + typ + ", "
                + "adres=" + adres + ", "
                + "telefony=" + telefony + ", "
                + "faksy=" + faksy + ", "
                + "emaile=" + emaile + ", "
                + "www=" + www
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // All eight values must match. Set fields compare by contents regardless of order, so
        // {"a","b"} equals {"b","a"}.
        if (o instanceof Jednostka) {
            Jednostka that = (Jednostka) o;
            return (this.kod.equals(that.kod()))
                    && (this.nazwa.equals(that.nazwa()))
                    && (this.typ.equals(that.typ()))
                    && (this.adres.equals(that.adres()))
                    && (this.telefony.equals(that.telefony()))
                    && (this.faksy.equals(that.faksy()))
                    && (this.emaile.equals(that.emaile()))
                    && (this.www.equals(that.www()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This uses the same multiply-then-XOR chain as Adres, over eight fields. A set's hash
        // sums its element hashes and does not depend on order, which matches the order-free set
        // comparison in equals.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= kod.hashCode();
        h$ *= 1000003;
        h$ ^= nazwa.hashCode();
        h$ *= 1000003;
        h$ ^= typ.hashCode();
        h$ *= 1000003;
        h$ ^= adres.hashCode();
        h$ *= 1000003;
        h$ ^= telefony.hashCode();
        h$ *= 1000003;
        h$ ^= faksy.hashCode();
        h$ *= 1000003;
        h$ ^= emaile.hashCode();
        h$ *= 1000003;
        h$ ^= www.hashCode();
        return h$;
    }

    static final class Builder extends Jednostka.Builder {
        private String kod;
        private String nazwa;
        private String typ;
        private Adres adres;
        /**
         * Each set has a pair of fields: the lazily created builder, and the finished set that
         * build() assigns.
         */
        private ImmutableSet.Builder<String> telefonyBuilder$;
        private ImmutableSet<String> telefony;
        private ImmutableSet.Builder<String> faksyBuilder$;
        private ImmutableSet<String> faksy;
        private ImmutableSet.Builder<String> emaileBuilder$;
        private ImmutableSet<String> emaile;
        private ImmutableSet.Builder<String> wwwBuilder$;
        private ImmutableSet<String> www;
        @Override
        public Jednostka.Builder setKod(String kod) {
            if (kod == null) {
                throw new NullPointerException("Null kod");
            }
            this.kod = kod;
            return this;
        }
        @Override
        public Jednostka.Builder setNazwa(String nazwa) {
            if (nazwa == null) {
                throw new NullPointerException("Null nazwa");
            }
            this.nazwa = nazwa;
            return this;
        }
        @Override
        public Jednostka.Builder setTyp(String typ) {
            if (typ == null) {
                throw new NullPointerException("Null typ");
            }
            this.typ = typ;
            return this;
        }
        @Override
        public Jednostka.Builder setAdres(Adres adres) {
            if (adres == null) {
                throw new NullPointerException("Null adres");
            }
            this.adres = adres;
            return this;
        }
        @Override
        public ImmutableSet.Builder<String> telefonyBuilder() {
            if (telefonyBuilder$ == null) {
                telefonyBuilder$ = ImmutableSet.builder();
            }
            return telefonyBuilder$;
        }
        @Override
        public ImmutableSet.Builder<String> faksyBuilder() {
            if (faksyBuilder$ == null) {
                faksyBuilder$ = ImmutableSet.builder();
            }
            return faksyBuilder$;
        }
        @Override
        public ImmutableSet.Builder<String> emaileBuilder() {
            if (emaileBuilder$ == null) {
                emaileBuilder$ = ImmutableSet.builder();
            }
            return emaileBuilder$;
        }
        @Override
        public ImmutableSet.Builder<String> wwwBuilder() {
            if (wwwBuilder$ == null) {
                wwwBuilder$ = ImmutableSet.builder();
            }
            return wwwBuilder$;
        }
        @Override
        public Jednostka build() {
            // If the builder was ever requested, its current contents become the set, even when
            // nothing was added, which gives an empty set. Otherwise the set defaults to empty.
            // Either way, no set passed to the constructor is null.
            if (telefonyBuilder$ != null) {
            	telefony = telefonyBuilder$.build();
            } else if (telefony == null) {
            	telefony = ImmutableSet.of();
            }
            if (faksyBuilder$ != null) {
            	faksy = faksyBuilder$.build();
            } else if (faksy == null) {
            	faksy = ImmutableSet.of();
            }
            if (emaileBuilder$ != null) {
            	emaile = emaileBuilder$.build();
            } else if (emaile == null) {
            	emaile = ImmutableSet.of();
            }
            if (wwwBuilder$ != null) {
            	www = wwwBuilder$.build();
            } else if (www == null) {
            	www = ImmutableSet.of();
            }
            // Only the four scalar fields are required; the sets are optional and have already
            // been given defaults. If only typ and adres are unset, the message is "Missing
            // required properties: typ adres".
            if (this.kod == null
                    || this.nazwa == null
                    || this.typ == null
                    || this.adres == null) {
                StringBuilder missing = new StringBuilder();
                if (this.kod == null) {
                    missing.append(" kod");
                }
                if (this.nazwa == null) {
                    missing.append(" nazwa");
                }
                if (this.typ == null) {
                    missing.append(" typ");
                }
                if (this.adres == null) {
                    missing.append(" adres");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The set builders stay attached after build(), so elements added later appear in the
            // next build() but leave this instance unchanged.
            return new AutoValue_Jednostka(
                    this.kod,
                    this.nazwa,
                    this.typ,
                    this.adres,
                    this.telefony,
                    this.faksy,
                    this.emaile,
                    this.www);
        }
    }

}
