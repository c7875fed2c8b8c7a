/*
 * Immutable Zawod value holding a symbol and a name, with value-based equality and hashing,
 * created only through the nested Builder. Each setter rejects null at once, and build refuses to
 * construct until both fields are set. Jackson exposes the two accessors as JSON properties.
 */
package pl.ixranix.tezaurus.zawody;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_Zawod extends Zawod {

  private final String symbol;

  private final String nazwa;

  /**
   * Private, so instances come only from Builder.build, which guarantees both fields are non-null;
   * equals and hashCode rely on that.
   */
  private AutoValue_Zawod(
      String symbol,
      String nazwa) {
    this.symbol = symbol;
    this.nazwa = nazwa;
  }

  @JsonProperty
  @Override
  public String symbol() {
    return symbol;
  }

  @JsonProperty
  @Override
  public String nazwa() {
    return nazwa;
  }

  @Override
  public String toString() {
    return "Zawod{"
        + "symbol=" + symbol + ", "
        + "nazwa=" + nazwa
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Zawod through its accessors, not just this class.
    if (o instanceof Zawod) {
      Zawod that = (Zawod) o;
      return this.symbol.equals(that.symbol())
          && this.nazwa.equals(that.nazwa());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash.
    int h = 1;
    h *= 1000003;
    h ^= this.symbol.hashCode();
    h *= 1000003;
    h ^= this.nazwa.hashCode();
    return h;
  }

  static final class Builder extends Zawod.Builder {

    private String symbol;
    private String nazwa;

    @Override
    public Zawod.Builder setSymbol(String symbol) {
      if (symbol == null) {
        throw new NullPointerException("Null symbol");
      }
      this.symbol = symbol;
      return this;
    }

    @Override
    public Zawod.Builder setNazwa(String nazwa) {
      if (nazwa == null) {
        throw new NullPointerException("Null nazwa");
      }
      this.nazwa = nazwa;
      return this;
    }

    @Override
    public Zawod build() {
      if (this.symbol == null
          || this.nazwa == null) {
        // Lists every unset field; with only nazwa set the message reads "Missing required
        // properties: symbol".
        StringBuilder missing = new StringBuilder();
        if (this.symbol == null) {
          missing.append(" symbol");
        }
        if (this.nazwa == null) {
          missing.append(" nazwa");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Zawod(
          this.symbol,
          this.nazwa);
    }

  }

}
