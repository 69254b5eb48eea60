// Stand-in for the mobile runtime: a static text; its value is its caption.
package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDLibelle extends WDChamp {
    /**
     * These setters keep nothing, so captions show TextView's default look, unlike the runtime,
     * which applies them.
     */
    public void setTypeSaisie(int t) {}
    public void setMasqueSaisie(WDChaineU m) {}
    public void setCadrageHorizontal(int c) {}
    public void setCadrageVertical(int c) {}
    public void setEllipse(int e) {}
    public void setStyleLibelle(int couleur, int fond, Police p, int a, int b, int c) {}

    @Override public WDObjet getValeur() { return new Valeur(libelle); }
    @Override public void setValeur(WDObjet v) { setLibelle(v.getString()); majVue(); }
    @Override protected View creerVue(Context ctx) { return new TextView(ctx); }
    @Override protected void majVue() {
        if (vue != null) ((TextView) vue).setText(libelle.replace("\r\n", "\n"));
        super.majVue();
    }
}
