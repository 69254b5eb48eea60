// Stand-in for the mobile runtime: the looper functions (rows are 1-based).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

public class WDAPIZoneRepetee {
    /** Adds a row (values in attribute order); returns its index. */
    public static WDObjet zoneRepeteeAjouteLigne(WDZoneRepetee zr, WDObjet... valeurs) { return new WDObjet.Valeur(zr.ajouterLigne(valeurs)); }
    public static WDObjet zoneRepeteeOccurrence(WDZoneRepetee zr) { return new WDObjet.Valeur(zr.getOccurrence()); }
    /** The selected row, -1 when none. */
    public static WDObjet zoneRepeteeSelect(WDZoneRepetee zr) { return new WDObjet.Valeur(zr.getSelection()); }
    public static void zoneRepeteeSupprimeTout(WDZoneRepetee zr) { zr.supprimerTout(); }
    /** Sorts the looper of the current window that has the first named attribute ("+ATT_A\t-ATT_B"). */
    public static void zoneRepeteeTrie(String cles) {
        String premier = cles.split("\t")[0].trim().replaceFirst("^[+-]", "");
        WDZoneRepetee.trouver(premier).trier(cles);
    }
}
