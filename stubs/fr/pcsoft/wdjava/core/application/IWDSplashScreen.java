// Stand-in for the mobile runtime: what the generated splash screen class describes.
package fr.pcsoft.wdjava.core.application;

public interface IWDSplashScreen {
    /** Colours are 0xBBGGRR. */
    int getCouleurFond();
    int getCouleurLibelle();
    /** String resource ids; 0 for none. */
    int getIdNomApplication();
    int getIdInfoVersion();
    int getIdMessageChargement();
    boolean isAvecAnimationChargement();
}
