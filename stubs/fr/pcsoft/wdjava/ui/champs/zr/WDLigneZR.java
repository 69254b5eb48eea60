// Stand-in for the mobile runtime: one row of a looper; get(name) reaches an attribute's or a control's value in it.
package fr.pcsoft.wdjava.ui.champs.zr;

import android.content.Context;
import android.view.View;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import java.util.HashMap;
import java.util.Map;

public class WDLigneZR extends WDChamp {
    private final WDZoneRepetee zr;
    /** The row's values by column key (upper-case name). */
    final Map<String, WDObjet> valeurs = new HashMap<>();

    WDLigneZR(WDZoneRepetee zr) {
        this.zr = zr;
        fenetre = zr.getFenetreMere();
        champs.putAll(zr.colonnes);
        valeurs.putAll(zr.initiales);
    }

    WDObjet valeur(String cle) { WDObjet v = valeurs.get(cle); return v == null ? new Valeur("") : v; }
    /** The value of the attribute or control of that name in this row, readable and writable. */
    @Override public WDObjet get(String nom) { return new Cellule(zr.cle(nom)); }

    private class Cellule extends WDObjet {
        private final String cle;
        Cellule(String cle) { this.cle = cle; }
        @Override public String getString() { return valeur(cle).getString(); }
        @Override public boolean isNumerique() { return valeur(cle).isNumerique(); }
        @Override public double getDouble() { return valeur(cle).getDouble(); }
        @Override public byte[] getDonneeBinaire() { return valeur(cle).getDonneeBinaire(); }
        @Override public boolean isMemoBinaire() { return valeur(cle).isMemoBinaire(); }
        @Override public void setValeur(WDObjet v) { valeurs.put(cle, copie(v)); zr.majLigne(WDLigneZR.this); }
    }

    /** The row's view: its controls, each built showing this row's value; a click chooses the row. */
    @Override public View construireVue(Context ctx) {
        for (Map.Entry<String, WDChamp> e : champs.entrySet()) {
            e.getValue().construireVue(ctx); // detaches the control from the row it showed last
            e.getValue().setValeur(valeur(e.getKey()));
        }
        View v = super.construireVue(ctx);
        v.setOnClickListener(x -> zr.choisir(zr.lignes.indexOf(this) + 1));
        return v;
    }
}
