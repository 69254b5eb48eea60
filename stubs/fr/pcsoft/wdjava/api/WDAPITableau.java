// Stand-in for the mobile runtime: array functions.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

public class WDAPITableau {
    public static void tableauSupprimeTout(WDObjet tableau) { ((WDTableauSimple) tableau).supprimerTout(); }
}
