// Stand-in for the mobile runtime: an optional string, concatenated only where the text before it does not already end with it.
package fr.pcsoft.wdjava.core.types;

public class WDChaineOptionnelle extends WDChaine {
    public WDChaineOptionnelle(String s) { super(s); }
}
