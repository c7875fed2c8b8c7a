/*
 * Jackson view markers; Rozszerzony extends Podstawowy, so it includes Podstawowy properties.
 */
package pl.ixranix.tezaurus.sluzba_wiezienna;

public class Widoki {

  public class Podstawowy {

  }

  public class Rozszerzony extends Podstawowy {

  }

}
