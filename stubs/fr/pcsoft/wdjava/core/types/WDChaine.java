// Stand-in for the mobile runtime: a text value.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDChaine extends WDObjet {
    private String valeur = "";

    public WDChaine() {}
    public WDChaine(String s) { valeur = s == null ? "" : s; }

    @Override public String getString() { return valeur; }
    @Override public void setValeur(WDObjet v) { valeur = v.getString(); }

    /** Text on the left concatenates into a new string; an optional string is left out when the text already ends with it. */
    @Override public WDObjet opPlus(WDObjet o) {
        String t = o.getString();
        if (o instanceof WDChaineOptionnelle && valeur.endsWith(t)) t = "";
        return new WDChaineU(valeur + t);
    }
}
