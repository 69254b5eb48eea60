// Stand-in for the mobile runtime: a looper attribute, a value per row, optionally shown by one of the row's controls.
package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import java.util.Map;

public class WDAttributZR extends WDChamp {
    WDZoneRepetee zr;
    private WDChamp champAssocie;

    public void setChampAssocie(WDChamp c) { champAssocie = c; }
    public void setProprieteAssocie(EWDPropriete p) {}

    /** The row column holding this attribute: its control's, else its own name. */
    String cle() {
        if (champAssocie != null) for (Map.Entry<String, WDChamp> e : zr.colonnes.entrySet()) if (e.getValue() == champAssocie) return e.getKey();
        return nom.toUpperCase();
    }
    /** The attribute's value in row i (1-based). */
    @Override public WDObjet get(int i) { return zr.get(i).get(nom); }
}
