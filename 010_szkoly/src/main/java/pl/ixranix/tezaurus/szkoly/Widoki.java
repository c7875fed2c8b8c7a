/*
 * Declares two empty inner classes; Rozszerzony extends Podstawowy.
 */
package pl.ixranix.tezaurus.szkoly;

public class Widoki {

	public class Podstawowy {}

	public class Rozszerzony extends Podstawowy {
	}

}
