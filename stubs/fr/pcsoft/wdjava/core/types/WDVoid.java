// Stand-in for the mobile runtime: the no-value result of a procedure (named by the procedure); it reads as empty.
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDVoid extends WDObjet {
    public WDVoid(String procedure) {}
}
