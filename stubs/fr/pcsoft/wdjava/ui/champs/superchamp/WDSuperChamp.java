// Stand-in for the mobile runtime: a supercontrol, a group of controls that scrolls when its useful size is larger.
package fr.pcsoft.wdjava.ui.champs.superchamp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDSuperChamp extends WDChamp {
    private int largeurUtile, hauteurUtile;
    private FrameLayout interieur;

    public WDSuperChamp() {}
    /** Initialises and adds the sub-controls (generated). */
    public void initialiserSousObjets() {}
    public void setTailleUtile(int l, int h) { largeurUtile = l; hauteurUtile = h; }

    @Override protected View creerVue(Context ctx) {
        interieur = new FrameLayout(ctx);
        if (hauteurUtile <= hauteur) return interieur;
        ScrollView s = new ScrollView(ctx);
        float d = ctx.getResources().getDisplayMetrics().density;
        s.addView(interieur, new FrameLayout.LayoutParams(Math.round(largeurUtile * d), Math.round(hauteurUtile * d)));
        return s;
    }
    @Override protected ViewGroup conteneur() { return interieur; }
}
