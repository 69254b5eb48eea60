// Stand-in for the mobile runtime: window functions.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDAPIFenetre {
    /** Closes the window whose code runs. */
    public static void ferme() { ferme(WDContexte.getMaFenetre()); }
    public static void ferme(WDFenetre f) { if (f != null) f.fermer(); }
}
