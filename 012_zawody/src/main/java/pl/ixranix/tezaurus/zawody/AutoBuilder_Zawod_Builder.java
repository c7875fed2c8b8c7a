/*
 * Builds immutable Zawod values from a symbol and a nazwa. Each setter rejects null at once, so
 * build only has to check for properties that were never set.
 */
package pl.ixranix.tezaurus.zawody;

class AutoBuilder_Zawod_Builder implements Zawod.Builder {

  private String symbol;
  private String nazwa;

  AutoBuilder_Zawod_Builder() {
  }

  /**
   * Starts from an existing Zawod's values, so a caller can change one property and rebuild.
   */
  AutoBuilder_Zawod_Builder(Zawod source) {
    this.symbol = source.symbol();
    this.nazwa = source.nazwa();
  }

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
    // Lists every unset property together, for example "Missing required properties: symbol nazwa"
    // when neither was set.
    if (this.symbol == null || this.nazwa == null) {
      StringBuilder missing = new StringBuilder();
      if (this.symbol == null) {
        missing.append(" symbol");
      }
      if (this.nazwa == null) {
        missing.append(" nazwa");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new Zawod(
        this.symbol,
        this.nazwa);
  }

}
