// Stand-in for the mobile runtime: number formatting.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class WDAPINum {
    /** Format "d" writes the rounded integer; any other format the plain number. */
    public static WDObjet numeriqueVersChaine(WDObjet nombre, String format) {
        double d = nombre.getDouble();
        return new WDChaineU(format.equals("d") ? Long.toString(Math.round(d)) : WDObjet.texte(d));
    }
}
