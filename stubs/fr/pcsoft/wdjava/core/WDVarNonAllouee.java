// Stand-in for the mobile runtime: the placeholder of a variable not yet allocated; it reads as empty and cannot be written.
package fr.pcsoft.wdjava.core;

public class WDVarNonAllouee extends WDObjet {
    public static final WDVarNonAllouee ref = new WDVarNonAllouee();

    private WDVarNonAllouee() {}
}
