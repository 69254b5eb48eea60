// Stand-in for the mobile runtime: finds a control from its name.
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDIndirection {
    /** The control named nom ("CONTROL" or "WINDOW.CONTROL"), looked up in the current window, then in the open windows. */
    public static WDObjet get(String nom, int type) {
        int p = nom.indexOf('.');
        String fen = p < 0 ? null : nom.substring(0, p), champ = nom.substring(p + 1);
        WDFenetre f = WDContexte.getMaFenetre();
        WDChamp c = f != null && (fen == null || fen.equalsIgnoreCase(f.getNom())) ? f.getChamp(champ) : null;
        for (WDActivite a : WDActivite.getActivites()) {
            if (c != null) break;
            f = a.getFenetreActivite();
            if (fen == null || fen.equalsIgnoreCase(f.getNom())) c = f.getChamp(champ);
        }
        if (c == null) throw new IllegalArgumentException("No control " + nom);
        return c;
    }
}
