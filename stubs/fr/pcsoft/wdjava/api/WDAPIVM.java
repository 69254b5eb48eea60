// Stand-in for the mobile runtime: language, array size and running a control's code.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

public class WDAPIVM {
    /** The current nation: 1 = the project's first language (English), 2 = its second (German); see WDChaineMultilangue. */
    private static int nation = 1;

    public static int nation() { return nation; }
    public static void nation(int n) { nation = n; }

    public static WDObjet dimension(WDObjet tableau) { return new WDObjet.Valeur(((WDTableauSimple) tableau).getDimension()); }
    public static void dimension(WDObjet tableau, int[] tailles) { ((WDTableauSimple) tableau).redimensionner(tailles[0]); }

    /** Event 18 is the click: the button's click code runs as its window's code. */
    public static void executeTraitement(WDObjet champ, int evenement) { ((WDBouton) champ).executerClic(); }
}
