// Stand-in for the mobile runtime: builds the elements of an array of structures.
package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;

public interface IWDAllocateur {
    WDObjet creerInstance();
    int getTypeWL();
    Class getClasseWD();
    boolean isDynamique();
}
