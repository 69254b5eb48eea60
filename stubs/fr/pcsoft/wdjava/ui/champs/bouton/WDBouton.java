// Stand-in for the mobile runtime: a button.
package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDBouton extends WDChamp {
    private int typeBouton;
    private String image = "", imageFond = "";
    private boolean ecouteClic;

    public void setTypeBouton(int t) { typeBouton = t; }
    public int getTypeBouton() { return typeBouton; }
    public void setImage(String image, int a, int b, int c, Object d, Object e, Object f) { this.image = image; }
    public void setImageFond(String image, int a, int b, int c, int d) { imageFond = image; }
    /**
     * These setters have empty bodies in this stub, so frames, label alignment and styles, image
     * states, on/off mode and the predefined action change nothing, whereas the runtime applies
     * them to the button.
     */
    public void setBoutonOnOff(boolean b) {}
    public void setCadreRepos(WDCadre c) {}
    public void setCadreSurvol(WDCadre c) {}
    public void setCadreEnfonce(WDCadre c) {}
    public void setImageEtat(int e) {}
    public void setImageFondEtat(int e) {}
    public void setImageFond9Images(int[] mode, int a, int b, int c, int d) {}
    public void setLibelleHAlign(int a) {}
    public void setLibelleVAlign(int a) {}
    public void setStyleLibelleRepos(int a, Police p, int b, int c) {}
    public void setStyleLibelleSurvol(int a, Police p, int b, int c) {}
    public void setStyleLibelleEnfonce(int a, Police p, int b, int c) {}
    public void setTypeActionPredefinie(int t) {}

    /** Makes a click on the button run clicSurBoutonGauche. */
    protected void activerEcouteurClic() { ecouteClic = true; }
    /** The click code (generated overrides call super first). */
    public void clicSurBoutonGauche() {}
    /** Runs the click code as the window's code. */
    public void executerClic() { WDContexte.executer(getFenetreMere(), this::clicSurBoutonGauche); }

    @Override protected View creerVue(Context ctx) {
        Button b = new Button(ctx);
        if (ecouteClic) b.setOnClickListener(v -> executerClic());
        int fond = idRessource(imageFond);
        if (fond != 0) b.setBackgroundResource(fond);
        b.setCompoundDrawablesWithIntrinsicBounds(idRessource(image), 0, 0, 0);
        return b;
    }
    @Override protected void majVue() {
        if (vue != null) ((Button) vue).setText(libelle.replaceAll("&(.)", "$1"));
        super.majVue();
    }
}
