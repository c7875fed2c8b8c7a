/*
 * Holds an immutable Jednostka with nazwa, typ, an Adres, email and www, built through the nested
 * Builder, which rejects nulls and names every missing property on build. Jackson views split the
 * output: nazwa and typ belong to Widoki.Podstawowy and the rest to Widoki.Rozszerzony. A
 * Podstawowy view therefore writes two properties, while a Rozszerzony view, which extends it,
 * writes all five.
 */
package pl.ixranix.tezaurus.sluzba_wiezienna;

import com.fasterxml.jackson.annotation.JsonView;

final class AutoValue_Jednostka extends Jednostka {

  private final String nazwa;
  private final String typ;
  private final Adres adres;
  private final String email;
  private final String www;

  private AutoValue_Jednostka(
      String nazwa,
      String typ,
      Adres adres,
      String email,
      String www) {
    this.nazwa = nazwa;
    this.typ = typ;
    this.adres = adres;
    this.email = email;
    this.www = www;
  }

  /**
   * Tagged with the Podstawowy view, so it appears under both views.
   */
  @Override
  @JsonView(Widoki.Podstawowy.class)
  public String nazwa() {
    return nazwa;
  }

  @Override
  @JsonView(Widoki.Podstawowy.class)
  public String typ() {
    return typ;
  }

  /**
   * Tagged with Rozszerzony, so it is left out when serializing with the Podstawowy view; the
   * nested Adres is written with its own four properties.
   */
  @Override
  @JsonView(Widoki.Rozszerzony.class)
  public Adres adres() {
    return adres;
  }

  @Override
  @JsonView(Widoki.Rozszerzony.class)
  public String email() {
    return email;
  }

  @Override
  @JsonView(Widoki.Rozszerzony.class)
  public String www() {
    return www;
  }

  /**
   * The adres part embeds the Adres toString, giving nested output such as adres=Adres{ulica=...,
   * dom=..., kod=..., miejscowosc=...}.
   */
  @Override
  public String toString() {
    return "Jednostka{"
        + "nazwa=" + nazwa + ", "
        + "typ=" + typ + ", "
        + "adres=" + adres + ", "
        + "email=" + email + ", "
        + "www=" + www
        + "}";
  }

  /**
   * Compares against any Jednostka through its accessors; adres delegates to Adres.equals, so two
   * units with equal address values match even when they hold distinct Adres objects.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Jednostka) {
      Jednostka that = (Jednostka) o;
      return this.nazwa.equals(that.nazwa())
          && this.typ.equals(that.typ())
          && this.adres.equals(that.adres())
          && this.email.equals(that.email())
          && this.www.equals(that.www());
    }
    return false;
  }

  /**
   * Uses the same multiply-by-1000003-then-XOR chain as Adres, with the Adres hash folded in
   * third, which keeps hashCode consistent with equals.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.nazwa.hashCode();
    h *= 1000003;
    h ^= this.typ.hashCode();
    h *= 1000003;
    h ^= this.adres.hashCode();
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= this.www.hashCode();
    return h;
  }

  static final class Builder extends Jednostka.Builder {
    private String nazwa;
    private String typ;
    private Adres adres;
    private String email;
    private String www;
    Builder() {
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
    public Jednostka.Builder setEmail(String email) {
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    @Override
    public Jednostka.Builder setWww(String www) {
      if (www == null) {
        throw new NullPointerException("Null www");
      }
      this.www = www;
      return this;
    }
    /**
     * Checks all five properties before throwing, so one IllegalStateException lists every unset
     * name; setAdres takes an already built Adres, so the address was validated earlier.
     */
    @Override
    public Jednostka build() {
      String missing = "";
      if (this.nazwa == null) {
        missing += " nazwa";
      }
      if (this.typ == null) {
        missing += " typ";
      }
      if (this.adres == null) {
        missing += " adres";
      }
      if (this.email == null) {
        missing += " email";
      }
      if (this.www == null) {
        missing += " www";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Jednostka(
          this.nazwa,
          this.typ,
          this.adres,
          this.email,
          this.www);
    }
  }

}
