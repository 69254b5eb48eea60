// Stand-in for the mobile runtime: the list/combo functions (entries are 1-based).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;

public class WDAPIListe {
    public static void listeAjoute(WDCombo c, String s) { c.ajouterElement(s); }
    public static void listeSupprimeTout(WDCombo c) { c.supprimerTout(); }
    public static WDObjet listeOccurrence(WDCombo c) { return new WDObjet.Valeur(c.getOccurrence()); }
    /** Refills a combo that browses a data file from that file ("Reset", "Reexecute" or nothing: all refill). */
    public static void listeAffiche(WDCombo c) { c.afficherFichier(); }
    public static void listeAffiche(WDCombo c, WDObjet mode) { c.afficherFichier(); }
}
