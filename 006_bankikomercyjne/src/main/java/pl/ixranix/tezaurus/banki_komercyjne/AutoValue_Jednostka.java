/*
 * Holds an immutable record of a bank unit: its owning Bank, number, name, swift and sepa codes,
 * an Adres, and four sets of contact strings. The nested Builder takes single values through
 * setters that reject null. The sets are filled through lazily created set builders that callers
 * add to element by element. build() turns those builders into ImmutableSets and only then
 * requires the six single-value properties. For Jackson, numer and nazwa belong to the
 * Widoki.Podstawowy view and every other property to Widoki.Rozszerzony.
 */
package pl.ixranix.tezaurus.banki_komercyjne;

import com.fasterxml.jackson.annotation.JsonView;
import com.google.common.collect.ImmutableSet;

@SuppressWarnings("all")
final class AutoValue_Jednostka extends Jednostka {

  private final Bank bank;
  private final String numer;
  private final String nazwa;
  private final String swift;
  private final String sepa;
  private final Adres adres;
  /**
   * These sets are never null after build(); an empty set stands for no entries. Being immutable,
   * they can be returned from the accessors without exposing this object to change.
   */
  private final ImmutableSet<String> telefony;
  private final ImmutableSet<String> faksy;
  private final ImmutableSet<String> emaile;
  private final ImmutableSet<String> www;

  private AutoValue_Jednostka(
      Bank bank,
      String numer,
      String nazwa,
      String swift,
      String sepa,
      Adres adres,
      ImmutableSet<String> telefony,
      ImmutableSet<String> faksy,
      ImmutableSet<String> emaile,
      ImmutableSet<String> www) {
    this.bank = bank;
    this.numer = numer;
    this.nazwa = nazwa;
    this.swift = swift;
    this.sepa = sepa;
    this.adres = adres;
    this.telefony = telefony;
    this.faksy = faksy;
    this.emaile = emaile;
    this.www = www;
  }

  /**
   * The nested Bank is serialized only when the active view is Widoki.Rozszerzony or a subtype.
   * Jackson then applies that same view to the Bank's own view-tagged properties.
   */
  @JsonView(Widoki.Rozszerzony.class)
  @Override
  public Bank bank() {
    return bank;
  }

  /**
   * This and nazwa are the only Jednostka properties in the Podstawowy view.
   */
  @JsonView(Widoki.Podstawowy.class)
  @Override
  public String numer() {
    return numer;
  }

  @JsonView(Widoki.Podstawowy.class)
  @Override
  public String nazwa() {
    return nazwa;
  }

  @JsonView(Widoki.Rozszerzony.class)
  @Override
  public String swift() {
    return swift;
  }

  @JsonView(Widoki.Rozszerzony.class)
  @Override
  public String sepa() {
    return sepa;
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
        + "bank=" + bank + ", "
        + "numer=" + numer + ", "
        + "nazwa=" + nazwa + ", "
        + "swift=" + swift + ", "
        + "sepa=" + sepa + ", "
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
    if (o instanceof Jednostka) {
      Jednostka that = (Jednostka) o;
      // The nested Bank and Adres are compared through their own equals. The sets are compared as
      // Sets, so the order in which elements were added does not matter.
      return this.bank.equals(that.bank())
          && this.numer.equals(that.numer())
          && this.nazwa.equals(that.nazwa())
          && this.swift.equals(that.swift())
          && this.sepa.equals(that.sepa())
          && this.adres.equals(that.adres())
          && this.telefony.equals(that.telefony())
          && this.faksy.equals(that.faksy())
          && this.emaile.equals(that.emaile())
          && this.www.equals(that.www());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes all ten field hashes in declaration order. A Set's hash code is the sum of its element
    // hashes, so equal sets hash alike whatever their insertion order.
    int h = 1;
    h *= 1000003;
    h ^= this.bank.hashCode();
    h *= 1000003;
    h ^= this.numer.hashCode();
    h *= 1000003;
    h ^= this.nazwa.hashCode();
    h *= 1000003;
    h ^= this.swift.hashCode();
    h *= 1000003;
    h ^= this.sepa.hashCode();
    h *= 1000003;
    h ^= this.adres.hashCode();
    h *= 1000003;
    h ^= this.telefony.hashCode();
    h *= 1000003;
    h ^= this.faksy.hashCode();
    h *= 1000003;
    h ^= this.emaile.hashCode();
    h *= 1000003;
    h ^= this.www.hashCode();
    return h;
  }

  static final class Builder extends Jednostka.Builder {
    private Bank bank;
    private String numer;
    private String nazwa;
    private String swift;
    private String sepa;
    private Adres adres;
    /**
     * Each collection has a pair of fields: a builder, created on first request and filled by
     * callers, and the finished set, which only build() assigns.
     */
    private ImmutableSet.Builder<String> telefonyBuilder;
    private ImmutableSet<String> telefony;
    private ImmutableSet.Builder<String> faksyBuilder;
    private ImmutableSet<String> faksy;
    private ImmutableSet.Builder<String> emaileBuilder;
    private ImmutableSet<String> emaile;
    private ImmutableSet.Builder<String> wwwBuilder;
    private ImmutableSet<String> www;
    @Override
    public Jednostka.Builder setBank(Bank bank) {
      // Because null is rejected here, a null field in build() can only mean the property was
      // never set.
      if (bank == null) {
        throw new NullPointerException("Null bank");
      }
      this.bank = bank;
      return this;
    }
    @Override
    public Jednostka.Builder setNumer(String numer) {
      if (numer == null) {
        throw new NullPointerException("Null numer");
      }
      this.numer = numer;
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
    public Jednostka.Builder setSwift(String swift) {
      if (swift == null) {
        throw new NullPointerException("Null swift");
      }
      this.swift = swift;
      return this;
    }
    @Override
    public Jednostka.Builder setSepa(String sepa) {
      if (sepa == null) {
        throw new NullPointerException("Null sepa");
      }
      this.sepa = sepa;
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
    ImmutableSet.Builder<String> telefonyBuilder() {
      if (telefonyBuilder == null) {
        this.telefonyBuilder = ImmutableSet.builder();
      }
      return telefonyBuilder;
    }
    @Override
    ImmutableSet.Builder<String> faksyBuilder() {
      if (faksyBuilder == null) {
        this.faksyBuilder = ImmutableSet.builder();
      }
      return faksyBuilder;
    }
    @Override
    ImmutableSet.Builder<String> emaileBuilder() {
      if (emaileBuilder == null) {
        this.emaileBuilder = ImmutableSet.builder();
      }
      return emaileBuilder;
    }
    @Override
    ImmutableSet.Builder<String> wwwBuilder() {
      if (wwwBuilder == null) {
        this.wwwBuilder = ImmutableSet.builder();
      }
      return wwwBuilder;
    }
    @Override
    public Jednostka build() {
      // The sets are resolved first. A requested builder becomes a set; otherwise the field keeps
      // a value left by an earlier build() or becomes empty. A unit with no phone numbers added
      // therefore gets ImmutableSet.of(), not null.
      if (this.telefonyBuilder != null) {
        // Building does not clear the builder, so a second build() includes elements added both
        // before and after the first one.
        this.telefony = this.telefonyBuilder.build();
      } else if (this.telefony == null) {
        this.telefony = ImmutableSet.of();
      }
      if (this.faksyBuilder != null) {
        this.faksy = this.faksyBuilder.build();
      } else if (this.faksy == null) {
        this.faksy = ImmutableSet.of();
      }
      if (this.emaileBuilder != null) {
        this.emaile = this.emaileBuilder.build();
      } else if (this.emaile == null) {
        this.emaile = ImmutableSet.of();
      }
      if (this.wwwBuilder != null) {
        this.www = this.wwwBuilder.build();
      } else if (this.www == null) {
        this.www = ImmutableSet.of();
      }
      // Only these six properties are required; the four sets cannot be missing because they were
      // defaulted above. Example: with bank and sepa unset, the message is "Missing required
      // properties: bank sepa".
      if (this.bank == null
          || this.numer == null
          || this.nazwa == null
          || this.swift == null
          || this.sepa == null
          || this.adres == null) {
        StringBuilder missing = new StringBuilder();
        if (this.bank == null) {
          missing.append(" bank");
        }
        if (this.numer == null) {
          missing.append(" numer");
        }
        if (this.nazwa == null) {
          missing.append(" nazwa");
        }
        if (this.swift == null) {
          missing.append(" swift");
        }
        if (this.sepa == null) {
          missing.append(" sepa");
        }
        if (this.adres == null) {
          missing.append(" adres");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes the finished sets in directly. ImmutableSet.Builder.build() returns an independent
      // immutable set, so later additions to the builders do not reach this object.
      return new AutoValue_Jednostka(
          this.bank,
          this.numer,
          this.nazwa,
          this.swift,
          this.sepa,
          this.adres,
          this.telefony,
          this.faksy,
          this.emaile,
          this.www);
    }
  }

}
