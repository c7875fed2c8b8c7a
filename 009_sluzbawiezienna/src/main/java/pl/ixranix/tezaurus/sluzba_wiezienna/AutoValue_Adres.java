/*
 * Holds an immutable Adres of four non-null strings. It can be made only through the nested
 * Builder, which rejects null in every setter and reports each unset property when build is
 * called. Equality and hashing use all four values, and the accessors are exposed to Jackson as
 * JSON properties.
 */
package pl.ixranix.tezaurus.sluzba_wiezienna;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_Adres extends Adres {

  private final String ulica;
  private final String dom;
  private final String kod;
  private final String miejscowosc;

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
  public String toString() {
    return "Adres{"
        + "ulica=" + ulica + ", "
        + "dom=" + dom + ", "
        + "kod=" + kod + ", "
        + "miejscowosc=" + miejscowosc
        + "}";
  }

  /**
   * Accepts any Adres, not just this class, and compares through its accessors; the fields need no
   * null checks because the Builder never stores null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Adres) {
      Adres that = (Adres) o;
      return this.ulica.equals(that.ulica())
          && this.dom.equals(that.dom())
          && this.kod.equals(that.kod())
          && this.miejscowosc.equals(that.miejscowosc());
    }
    return false;
  }

  /**
   * Mixes in each field in a fixed order: multiply by 1000003, then XOR with the field's hash, so
   * the order of the fields affects the result.
   */
  @Override
  public int hashCode() {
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
    Builder() {
    }
    @Override
    public Adres.Builder setUlica(String ulica) {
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
    /**
     * Collects the names of all unset properties before failing, so with only ulica set the
     * message is "Missing required properties: dom kod miejscowosc".
     */
    @Override
    public Adres build() {
      String missing = "";
      if (this.ulica == null) {
        missing += " ulica";
      }
      if (this.dom == null) {
        missing += " dom";
      }
      if (this.kod == null) {
        missing += " kod";
      }
      if (this.miejscowosc == null) {
        missing += " miejscowosc";
      }
      if (!missing.isEmpty()) {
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
