// Stand-in for the mobile runtime: a progress bar (gauge) shown as a horizontal ProgressBar.
package fr.pcsoft.wdjava.ui.champs.jauge;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDJauge extends WDChamp {
    protected double borneMin, borneMax = 100, position;

    public void setParamJauge(int min, int max, int valeur, boolean a, boolean b) { borneMin = min; borneMax = max; position = valeur; }
    /**
     * The images, style and animation settings are ignored in this stub, whereas the runtime's
     * gauge is drawn with them.
     */
    public void setImage(String image, int a, int b, int c) {}
    public void setImageFond(String image, int a, int b, int c) {}
    public void setStyleJauge(int a, int b, int c, int d, boolean e) {}
    public void setParamAnimationChamp(int a, int b, int c) {}

    @Override public WDObjet getValeur() { return new Valeur(position); }
    @Override public void setValeur(WDObjet v) { position = v.getDouble(); majVue(); }
    /**
     * Only the maximum bound is handled here; the minimum bound, which the runtime's gauge also
     * exposes as a property, goes to the parent like any other property.
     */
    @Override public WDObjet getProp(EWDPropriete p) {
        return p == EWDPropriete.PROP_BORNEMAX ? new Valeur(borneMax) : super.getProp(p);
    }
    @Override public void setProp(EWDPropriete p, WDObjet v) {
        if (p == EWDPropriete.PROP_BORNEMAX) { borneMax = v.getDouble(); majVue(); } else super.setProp(p, v);
    }

    @Override protected View creerVue(Context ctx) {
        ProgressBar b = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
        b.setIndeterminate(false);
        return b;
    }
    @Override protected void majVue() {
        if (vue == null) return;
        ProgressBar b = (ProgressBar) vue;
        b.setMax((int) Math.round(borneMax - borneMin));
        b.setProgress((int) Math.round(position - borneMin));
        super.majVue();
    }
}
