// Stand-in for the mobile runtime: base of the generated structures (members reached by name).
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;
import java.util.Locale;

public abstract class WDStructure extends WDObjet {
    public WDStructure() {}

    // The generated structure answers for its own members and hands the rest here: nothing more.
    protected WDObjet getMembreByName(String nom) { return null; }
    protected boolean getMembreByIndex(int indice, WDClasse.Membre membre) { return false; }
    protected WDPropriete getProprieteByName(String nom) { return null; }
    protected WDPropriete getProprieteByIndex(int indice) { return null; }

    /** The member of that name, case-insensitive (the generated lookup matches lower-case names). */
    @Override public WDObjet get(String nom) {
        WDObjet m = getMembreByName(nom.toLowerCase(Locale.ROOT));
        return m != null ? m : super.get(nom);
    }
}
