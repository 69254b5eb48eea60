// Stand-in for the mobile runtime: a combo box; its value is the chosen entry's index (1-based, -1 for none).
package fr.pcsoft.wdjava.ui.champs.combo;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import java.util.ArrayList;
import java.util.List;

public class WDCombo extends WDChamp {
    protected final List<String> elements = new ArrayList<>();
    protected int indice = -1;
    private boolean ecouteSelection;
    private String fichier, rubrique;
    private ArrayAdapter<String> adaptateur;

    // Setters of the generated code; the styling ones keep nothing.
    public void setContenuInitial(String s) { elements.clear(); if (!s.isEmpty()) for (String e : s.split("\r?\n")) elements.add(e); indice = elements.isEmpty() ? -1 : 1; }
    public void setCadrageHorizontal(int c) {}
    public void setTriee(boolean b) {}
    public void setRetourneValeurProgrammation(boolean b) {}
    public void setStyleElement(int a, int b, Police p, int c) {}
    public void setStyleSelection(int a, int b, Police p) {}
    public void setStyleBouton(WDCadre c, int a) {}

    /** The data file and item whose values listeAffiche shows. */
    public void setFichierParcouru(String fichier, String rubrique) { this.fichier = fichier; this.rubrique = rubrique; }
    /** Refills the entries from the browsed file; the chosen index stays when it still exists. */
    public void afficherFichier() {
        elements.clear(); elements.addAll(WDAPIHF.listeValeurs(fichier, rubrique));
        if (indice < 1 || indice > elements.size()) indice = elements.isEmpty() ? -1 : 1;
        majVue();
    }

    protected void activerEcouteurSelection() { ecouteSelection = true; }
    /** The selection code (generated override). */
    public void selectionLigne() {}
    /** A user choosing entry i (1-based): selects it, then runs the selection code. */
    public void choisir(int i) {
        indice = i;
        majVue();
        if (ecouteSelection) WDContexte.executer(getFenetreMere(), this::selectionLigne);
    }

    // Entries.
    public void ajouterElement(String s) { elements.add(s); if (indice < 1) indice = 1; majVue(); }
    public void supprimerTout() { elements.clear(); indice = -1; majVue(); }
    public int getOccurrence() { return elements.size(); }

    @Override public WDObjet getValeur() { return new Valeur(indice); }
    @Override public void setValeur(WDObjet v) { indice = v.getInt(); majVue(); }
    @Override public WDObjet get(int i) { return new Valeur(elements.get(i - 1)); }
    @Override public WDObjet getProp(EWDPropriete p) {
        switch (p) {
            case PROP_VALEURAFFICHEE: return new Valeur(indice >= 1 && indice <= elements.size() ? elements.get(indice - 1) : "");
            case PROP_OCCURRENCE: return new Valeur(elements.size());
            default: return super.getProp(p);
        }
    }

    /** A Spinner; its popup chooses through setSelection(int), which calls choisir when the entry differs. */
    @Override protected View creerVue(Context ctx) {
        Spinner s = new Spinner(ctx) {
            @Override public void setSelection(int position) { super.setSelection(position); if (position + 1 != indice) choisir(position + 1); }
        };
        adaptateur = new ArrayAdapter<>(ctx, android.R.layout.simple_spinner_item, elements);
        adaptateur.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return s;
    }
    @Override protected void majVue() {
        if (vue == null) return;
        Spinner s = (Spinner) vue;
        s.setAdapter(adaptateur); // a fresh adapter state, so the position set below is the one shown
        if (indice >= 1 && indice <= elements.size()) s.setSelection(indice - 1);
        super.majVue();
    }
}
