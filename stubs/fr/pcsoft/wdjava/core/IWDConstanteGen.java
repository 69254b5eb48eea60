// Stand-in for the mobile runtime: generic constants; the lowest and highest character bound key ranges.
package fr.pcsoft.wdjava.core;

public interface IWDConstanteGen {
    WDObjet WL_CARACT_MIN = new WDObjet.Valeur("\u0000");
    WDObjet WL_CARACT_MAX = new WDObjet.Valeur("\uffff");
}
