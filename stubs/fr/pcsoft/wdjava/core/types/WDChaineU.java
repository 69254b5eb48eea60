// Stand-in for the mobile runtime: a Unicode text variable.
package fr.pcsoft.wdjava.core.types;

public class WDChaineU extends WDChaine {
    public WDChaineU() {}
    public WDChaineU(String s) { super(s); }
}
