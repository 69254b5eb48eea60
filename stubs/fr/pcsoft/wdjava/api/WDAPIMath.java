// Stand-in for the mobile runtime: rounding functions.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDAPIMath {
    public static WDObjet arrondiSuperieur(WDObjet n) { return new WDObjet.Valeur(Math.ceil(n.getDouble())); }

    /** The integer part: the decimals are cut off. */
    public static WDObjet partieEntiere(WDObjet n) { return new WDObjet.Valeur((long) n.getDouble()); }
}
