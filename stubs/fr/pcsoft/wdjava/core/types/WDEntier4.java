// Stand-in for the mobile runtime: a 4-byte integer variable.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDEntier4 extends WDObjet {
    private int valeur;

    public WDEntier4() {}
    public WDEntier4(int n) { valeur = n; }
    public WDEntier4(String s) { valeur = (int) toNumber(s); }
    public WDEntier4(WDObjet v) { setValeur(v); }

    @Override public boolean isNumerique() { return true; }
    @Override public double getDouble() { return valeur; }
    @Override public String getString() { return Integer.toString(valeur); }
    /** A real is truncated, a text gives its leading number. */
    @Override public void setValeur(WDObjet v) { valeur = (int) v.getLong(); }
}
