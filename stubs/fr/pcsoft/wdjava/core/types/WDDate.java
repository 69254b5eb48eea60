// Stand-in for the mobile runtime: a date variable holding "YYYYMMDD" ("" when empty).
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

public class WDDate extends WDObjet {
    private String valeur = "";

    public WDDate() {}

    @Override public String getString() { return valeur; }
    @Override public void setValeur(WDObjet v) { valeur = v.getString(); }
    @Override public WDObjet getProp(EWDPropriete p) {
        if (p == EWDPropriete.PROP_ANNEE) return new Valeur((long) toNumber(valeur.length() >= 4 ? valeur.substring(0, 4) : ""));
        return super.getProp(p);
    }
}
