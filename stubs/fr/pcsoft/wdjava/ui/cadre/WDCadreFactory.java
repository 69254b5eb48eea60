// Stand-in for the mobile runtime: builds the frames of controls.
package fr.pcsoft.wdjava.ui.cadre;

public class WDCadreFactory {
    public static WDCadre creerCadre_GEN(int type, int options, int couleur, int couleurFond, double epaisseur, double arrondi, int a, int b) {
        return new WDCadre("");
    }
    public static WDCadre creerCadre_GEN(String image, int[] mode9, int[] marges, int couleurFond, int a, int b) {
        return new WDCadre(image);
    }
}
