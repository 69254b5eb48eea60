// Stand-in for the mobile runtime: a boolean variable; it reads as the number 1 or 0 and as the text "1" or "0".
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDBooleen extends WDObjet {
    private boolean valeur;

    public WDBooleen() {}
    public WDBooleen(boolean b) { valeur = b; }

    @Override public boolean isNumerique() { return true; }
    @Override public double getDouble() { return valeur ? 1 : 0; }
    @Override public String getString() { return valeur ? "1" : "0"; }
    @Override public void setValeur(WDObjet v) { valeur = v.getBoolean(); }
}
