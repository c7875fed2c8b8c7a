/*
 * Holds an immutable address made of four required strings: ulica, dom, kod and miejscowosc.
 * Objects are created only through the nested Builder. Its setters reject null, and its build()
 * refuses to finish until all four values are set, so every field of a built object is non-null.
 * Jackson serializes the accessors as JSON properties, and equals/hashCode compare by value across
 * all four fields.
 */
package pl.ixranix.tezaurus.banki_komercyjne;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("all")
final class AutoValue_Adres extends Adres {

  private final String ulica;
  private final String dom;
  private final String kod;
  private final String miejscowosc;

  /**
   * Private, so the nested Builder's build() is the only caller here. The values are stored
   * without checks because build() has already rejected any that were never set.
   */
  private AutoValue_Adres(
      String ulica,
      String dom,
      String kod,
      String miejscowosc) {
    this.ulica = ulica;
    this.dom = dom;
    this.kod = kod;
    this.miejscowosc = miejscowosc;
  }

  /**
   * Marks this accessor for Jackson so it is written as a JSON property; the other three accessors
   * carry the same marking.
   */
  @JsonProperty
  @Override
  public String ulica() {
    return ulica;
  }

  @JsonProperty
  @Override
  public String dom() {
    return dom;
  }

  @JsonProperty
  @Override
  public String kod() {
    return kod;
  }

  @JsonProperty
  @Override
  public String miejscowosc() {
    return miejscowosc;
  }

  @Override
  public String toString() {
    return "Adres{"
        + "ulica=" + ulica + ", "
        + "dom=" + dom + ", "
        + "kod=" + kod + ", "
        + "miejscowosc=" + miejscowosc
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Adres, not just this class, and reads the other side through its accessors. No
    // null checks are needed because the builder guarantees non-null fields.
    if (o instanceof Adres) {
      Adres that = (Adres) o;
      return this.ulica.equals(that.ulica())
          && this.dom.equals(that.dom())
          && this.kod.equals(that.kod())
          && this.miejscowosc.equals(that.miejscowosc());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, so field order
    // affects the result, and int overflow simply wraps. Example: if ulica is "1" (hash 49), h
    // after the first XOR is 1000003 ^ 49 = 1000050.
    int h = 1;
    h *= 1000003;
    h ^= this.ulica.hashCode();
    h *= 1000003;
    h ^= this.dom.hashCode();
    h *= 1000003;
    h ^= this.kod.hashCode();
    h *= 1000003;
    h ^= this.miejscowosc.hashCode();
    return h;
  }

  static final class Builder extends Adres.Builder {
    private String ulica;
    private String dom;
    private String kod;
    private String miejscowosc;
    @Override
    public Adres.Builder setUlica(String ulica) {
      // Failing here at once means build() can treat a null field as meaning only "never set".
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
    public Adres build() {
      // Before throwing, collects every unset property in declaration order. Example: with only
      // ulica and dom set, the message is "Missing required properties: kod miejscowosc".
      if (this.ulica == null
          || this.dom == null
          || this.kod == null
          || this.miejscowosc == null) {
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
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Adres(
          this.ulica,
          this.dom,
          this.kod,
          this.miejscowosc);
    }
  }

}
