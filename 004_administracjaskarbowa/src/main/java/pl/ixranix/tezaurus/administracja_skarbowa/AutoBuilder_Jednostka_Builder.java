/*
 * Assembles a Jednostka from four required values and four string sets. The caller fills each set
 * by adding directly to an ImmutableSet.Builder that is created lazily and handed back. build()
 * then freezes each set and checks the required values. It leaves the builder state in place, so
 * it can be called again and later changes show up in the next result; Jednostki relies on this to
 * re-emit a row under a new code.
 */
package pl.ixranix.tezaurus.administracja_skarbowa;

import com.google.common.collect.ImmutableSet;

@SuppressWarnings({"deprecation"})
class AutoBuilder_Jednostka_Builder implements Jednostka.Builder {
  private String kod;
  private String nazwa;
  private String typ;
  private Adres adres;
  // Each set lives in one of two forms: the plain field holds values taken from a source
  // Jednostka, and the Builder$ field collects values added by the caller; once the Builder$ field
  // exists, build() reads only it.
  private ImmutableSet.Builder<String> telefonyBuilder$;
  private ImmutableSet<String> telefony;
  private ImmutableSet.Builder<String> faksyBuilder$;
  private ImmutableSet<String> faksy;
  private ImmutableSet.Builder<String> emaileBuilder$;
  private ImmutableSet<String> emaile;
  private ImmutableSet.Builder<String> wwwBuilder$;
  private ImmutableSet<String> www;

  AutoBuilder_Jednostka_Builder() {
  }

  // Sets are stored as they are rather than moved into builders; a builder is made only if the
  // caller later asks for one.
  AutoBuilder_Jednostka_Builder(Jednostka source) {
    this.kod = source.kod();
    this.nazwa = source.nazwa();
    this.typ = source.typ();
    this.adres = source.adres();
    this.telefony = source.telefony();
    this.faksy = source.faksy();
    this.emaile = source.emaile();
    this.www = source.www();
  }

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

  // Returns the same builder on every call. The first call moves any set taken from a source into
  // a new builder and clears the plain field, so existing entries are kept and new ones follow
  // them; adding a value already present leaves the set unchanged.
  @Override
  public ImmutableSet.Builder<String> telefonyBuilder() {
    if (telefonyBuilder$ == null) {
      if (telefony == null) {
        telefonyBuilder$ = ImmutableSet.builder();
      } else {
        telefonyBuilder$ = ImmutableSet.builder();
        telefonyBuilder$.addAll(telefony);
        telefony = null;
      }
    }
    return telefonyBuilder$;
  }

  @Override
  public ImmutableSet.Builder<String> faksyBuilder() {
    if (faksyBuilder$ == null) {
      if (faksy == null) {
        faksyBuilder$ = ImmutableSet.builder();
      } else {
        faksyBuilder$ = ImmutableSet.builder();
        faksyBuilder$.addAll(faksy);
        faksy = null;
      }
    }
    return faksyBuilder$;
  }

  @Override
  public ImmutableSet.Builder<String> emaileBuilder() {
    if (emaileBuilder$ == null) {
      if (emaile == null) {
        emaileBuilder$ = ImmutableSet.builder();
      } else {
        emaileBuilder$ = ImmutableSet.builder();
        emaileBuilder$.addAll(emaile);
        emaile = null;
      }
    }
    return emaileBuilder$;
  }

  @Override
  public ImmutableSet.Builder<String> wwwBuilder() {
    if (wwwBuilder$ == null) {
      if (www == null) {
        wwwBuilder$ = ImmutableSet.builder();
      } else {
        wwwBuilder$ = ImmutableSet.builder();
        wwwBuilder$.addAll(www);
        www = null;
      }
    }
    return wwwBuilder$;
  }

  @Override
  public Jednostka build() {
    // A set never touched ends up empty rather than null, so every Jednostka built here has four
    // non-null sets.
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
    // The sets are frozen before this check, so a failure here leaves them assigned; setting the
    // missing values and calling build() again still works.
    if (kod == null
        || nazwa == null
        || typ == null
        || adres == null) {
      StringBuilder missing = new StringBuilder();
      if (kod == null) {
        missing.append(" kod");
      }
      if (nazwa == null) {
        missing.append(" nazwa");
      }
      if (typ == null) {
        missing.append(" typ");
      }
      if (adres == null) {
        missing.append(" adres");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new Jednostka(
        kod,
        nazwa,
        typ,
        adres,
        telefony,
        faksy,
        emaile,
        www);
  }

}
