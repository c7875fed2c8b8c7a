/*
 * Holds an immutable bank described by two required strings, numer and nazwa, created only through
 * the nested Builder. The Builder rejects null values and refuses to build while either value is
 * unset. Both accessors belong to the Widoki.Podstawowy Jackson view, and equality and hashing
 * compare both fields.
 */
package pl.ixranix.tezaurus.banki_komercyjne;

import com.fasterxml.jackson.annotation.JsonView;

@SuppressWarnings("all")
final class AutoValue_Bank extends Bank {

  private final String numer;
  private final String nazwa;

  private AutoValue_Bank(
      String numer,
      String nazwa) {
    this.numer = numer;
    this.nazwa = nazwa;
  }

  /**
   * When a Jackson view is active, this property is written only if that view is Widoki.Podstawowy
   * or a subtype of it.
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

  @Override
  public String toString() {
    return "Bank{"
        + "numer=" + numer + ", "
        + "nazwa=" + nazwa
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Bank) {
      Bank that = (Bank) o;
      return this.numer.equals(that.numer())
          && this.nazwa.equals(that.nazwa());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in numer's hash, then repeats for nazwa. Because the order is
    // fixed, swapping the two values generally gives a different hash.
    int h = 1;
    h *= 1000003;
    h ^= this.numer.hashCode();
    h *= 1000003;
    h ^= this.nazwa.hashCode();
    return h;
  }

  static final class Builder extends Bank.Builder {
    private String numer;
    private String nazwa;
    @Override
    public Bank.Builder setNumer(String numer) {
      if (numer == null) {
        throw new NullPointerException("Null numer");
      }
      this.numer = numer;
      return this;
    }
    @Override
    public Bank.Builder setNazwa(String nazwa) {
      if (nazwa == null) {
        throw new NullPointerException("Null nazwa");
      }
      this.nazwa = nazwa;
      return this;
    }
    @Override
    public Bank build() {
      // If neither value was set, the exception text is "Missing required properties: numer
      // nazwa".
      if (this.numer == null
          || this.nazwa == null) {
        StringBuilder missing = new StringBuilder();
        if (this.numer == null) {
          missing.append(" numer");
        }
        if (this.nazwa == null) {
          missing.append(" nazwa");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Bank(
          this.numer,
          this.nazwa);
    }
  }

}
