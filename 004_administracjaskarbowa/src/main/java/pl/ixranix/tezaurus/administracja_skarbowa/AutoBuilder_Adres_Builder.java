/*
 * Collects the five address strings one setter at a time and turns them into an Adres in build().
 * Setters reject null at once, and build() will not finish until every field has been set, so an
 * Adres made here never holds a null. The second constructor starts from an existing Adres so that
 * a copy can be changed field by field.
 */
package pl.ixranix.tezaurus.administracja_skarbowa;

@SuppressWarnings({"deprecation"})
class AutoBuilder_Adres_Builder implements Adres.Builder {
  private String ulica;
  private String dom;
  private String kod;
  private String miejscowosc;
  private String wojewodztwo;

  AutoBuilder_Adres_Builder() {
  }

  // Copies each field from source, so calling build() right away gives an Adres with the same five
  // values.
  AutoBuilder_Adres_Builder(Adres source) {
    this.ulica = source.ulica();
    this.dom = source.dom();
    this.kod = source.kod();
    this.miejscowosc = source.miejscowosc();
    this.wojewodztwo = source.wojewodztwo();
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
    // All missing names are gathered before throwing, in field order; with only dom and kod unset
    // the message reads "Missing required properties: dom kod".
    if (ulica == null
        || dom == null
        || kod == null
        || miejscowosc == null
        || wojewodztwo == null) {
      StringBuilder missing = new StringBuilder();
      if (ulica == null) {
        missing.append(" ulica");
      }
      if (dom == null) {
        missing.append(" dom");
      }
      if (kod == null) {
        missing.append(" kod");
      }
      if (miejscowosc == null) {
        missing.append(" miejscowosc");
      }
      if (wojewodztwo == null) {
        missing.append(" wojewodztwo");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new Adres(
        ulica,
        dom,
        kod,
        miejscowosc,
        wojewodztwo);
  }

}
