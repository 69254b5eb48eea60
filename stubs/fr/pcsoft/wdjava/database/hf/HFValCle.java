// Stand-in for the mobile runtime: the value of a key of several items, one text per item (hConstruitValCle).
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;

public class HFValCle extends WDObjet {
    final String[] composantes;

    public HFValCle(String[] composantes) { this.composantes = composantes.clone(); }
    @Override public String getString() { return String.join("", composantes); }
}
