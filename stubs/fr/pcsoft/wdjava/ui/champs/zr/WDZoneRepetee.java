// Stand-in for the mobile runtime: a looper, a vertical list of rows holding its attributes and controls.
package fr.pcsoft.wdjava.ui.champs.zr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WDZoneRepetee extends WDChamp {
    /** The loopers of the windows created so far (one per window and name), for zoneRepeteeTrie. */
    private static final List<WDZoneRepetee> zones = new ArrayList<>();

    final List<WDAttributZR> attributs = new ArrayList<>();
    /** The controls of a row by upper-case name, and their initial values. */
    final Map<String, WDChamp> colonnes = new LinkedHashMap<>();
    final Map<String, WDObjet> initiales = new LinkedHashMap<>();
    final List<WDLigneZR> lignes = new ArrayList<>();
    private int selection = -1, hauteurLigne;
    private boolean ecouteSelection;
    private LinearLayout liste;

    // Sub-objects, declared by the generated initialiserSousObjets.
    public void initialiserSousObjets() {}
    protected void ajouterAttributZR(WDAttributZR a) { attributs.add(a); a.zr = this; }
    protected void ajouterChamp(String nom, WDChamp c) { colonnes.put(nom.toUpperCase(), c); initiales.put(nom.toUpperCase(), copie(c)); }
    /** Every control is reached by its own name in a row, so nothing more is needed. */
    protected void creerAttributAuto() {}
    @Override protected void terminerInitialisation() {
        zones.removeIf(z -> z.fenetre == fenetre && z.nom.equalsIgnoreCase(nom));
        zones.add(this);
    }

    protected void activerEcouteurSelection() { ecouteSelection = true; }
    /** The selection code (generated override). */
    public void selectionLigne() {}
    /** A user choosing row i (1-based): selects it, then runs the selection code. */
    public void choisir(int i) {
        selection = i;
        if (ecouteSelection) WDContexte.executer(getFenetreMere(), this::selectionLigne);
    }

    // Setters of the generated code; the styling ones keep nothing.
    public void setParamAffichage(int a, int b, int c, int largeur, int hauteur) { hauteurLigne = hauteur; }
    public void setModeAscenseur(int a, int b) {}
    public void setModeSelection(int m) {}
    public void setSaisieEnCascade(boolean b) {}
    public void setEnregistrementSortieLigne(boolean b) {}
    public void setBtnEnrouleDeroule(boolean b) {}
    public void setScrollRapide(boolean b, Object o) {}
    public void setDeplacementParDnd(int d) {}
    public void setSwipe(int a, String b, boolean c, boolean d, String e, boolean f, boolean g) {}
    public void setRecyclageChamp(boolean b) {}
    public void setStyleSeparateurVerticaux(boolean b, int c) {}
    public void setStyleSeparateurHorizontaux(int a, int c) {}
    public void setDessinerLigneVide(boolean b) {}
    public void setCadreCelluleSelection(WDCadre c) {}
    public void setCouleurCellule(int a, int b, int c, int d, int e) {}
    public void setCadreFondLigne(WDCadre c) {}
    public void setImagePlusMoins(String image) {}

    // Rows (1-based); the looper's value is the selected row, -1 for none.
    @Override public WDObjet getValeur() { return new Valeur(selection); }
    @Override public void setValeur(WDObjet v) { selection = v.getInt(); }
    @Override public WDLigneZR get(int i) { return lignes.get(i - 1); }
    public int getSelection() { return selection; }
    public int getOccurrence() { return lignes.size(); }

    /** Adds a row; the values go to the attributes in their order. Returns the new row's index. */
    public int ajouterLigne(WDObjet... valeurs) {
        WDLigneZR l = new WDLigneZR(this);
        for (int i = 0; i < valeurs.length; i++) l.valeurs.put(attributs.get(i).cle(), copie(valeurs[i]));
        lignes.add(l);
        if (liste != null) liste.addView(l.construireVue(vue.getContext()), parametresLigne());
        return lignes.size();
    }
    public void supprimerTout() { lignes.clear(); selection = -1; majVue(); }

    /** Sorts the rows by the keys "+NAME" / "-NAME" separated by tabs, the first key first. */
    public void trier(String cles) {
        Comparator<WDLigneZR> tri = null;
        for (String c : cles.split("\t")) {
            c = c.trim();
            boolean desc = c.startsWith("-");
            String cle = cle(c.startsWith("+") || desc ? c.substring(1) : c);
            Comparator<WDLigneZR> k = (a, b) -> a.valeur(cle).compare(b.valeur(cle));
            if (desc) k = k.reversed();
            tri = tri == null ? k : tri.thenComparing(k);
        }
        lignes.sort(tri);
        majVue();
    }

    /** The key of a row column: an attribute's (its control's when it has one) or a control's name. */
    String cle(String nom) {
        WDAttributZR a = attribut(nom);
        return a != null ? a.cle() : nom.toUpperCase();
    }
    WDAttributZR attribut(String nom) {
        for (WDAttributZR a : attributs) if (a.getNom().equalsIgnoreCase(nom)) return a;
        return null;
    }
    /** The looper of the window whose code runs that has this attribute. */
    public static WDZoneRepetee trouver(String attribut) {
        Object f = WDContexte.getMaFenetre();
        for (WDZoneRepetee z : zones) if (z.fenetre == f && z.attribut(attribut) != null) return z;
        return null;
    }

    // View: a ScrollView holding one view per row.
    @Override protected View creerVue(Context ctx) {
        ScrollView s = new ScrollView(ctx);
        liste = new LinearLayout(ctx);
        liste.setOrientation(LinearLayout.VERTICAL);
        s.addView(liste);
        return s;
    }
    private LinearLayout.LayoutParams parametresLigne() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(hauteurLigne * vue.getResources().getDisplayMetrics().density));
    }
    @Override protected void majVue() {
        if (vue == null) return;
        liste.removeAllViews();
        for (WDLigneZR l : lignes) {
            View v = l.getVue() != null && l.getVue().getContext() == vue.getContext() ? l.getVue() : l.construireVue(vue.getContext());
            liste.addView(v, parametresLigne());
        }
        super.majVue();
    }
    /** Shows a row again after one of its values changed. */
    void majLigne(WDLigneZR l) {
        if (liste == null) return;
        int i = lignes.indexOf(l);
        liste.removeViewAt(i);
        liste.addView(l.construireVue(vue.getContext()), i, parametresLigne());
    }
}
