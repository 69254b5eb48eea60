// Stand-in for the mobile runtime: a window, shown by its WDActiviteFenetre activity.
package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;

public class WDFenetre extends WDChamp {
    private boolean cree;
    private String titre = "";
    private int planCourant = 1;
    private WDObjet[] parametres = new WDObjet[0];
    private WDObjet valeurRenvoyee = new Valeur("");
    /** The activity showing this window while it is open. */
    protected WDActivite activite;

    /** Creates the control objects (generated). */
    protected void creerChamps() {}
    /** Makes sure the window's controls exist. */
    public void checkOuverture() { if (!cree) creer(); }
    private void creer() {
        cree = true; champs.clear(); planCourant = 1;
        creerChamps();
        initialiserObjet();
    }
    public WDFenetre getWDFenetreThis() { return this; }
    @Override public WDFenetre getFenetreMere() { return this; }
    public int getPlan() { return planCourant; }
    public WDActivite getActivite() { return activite; }

    // Window setters.
    public void setTitre(String s) { titre = s; if (activite != null) activite.setTitle(s); }
    /**
     * The colour, position, animation, background image and system bar setters keep nothing in
     * this stub, whereas the runtime applies them to the window.
     */
    public void setCouleur(int c) {}
    public void setPositionFenetre(int p) {}
    public void setGFI(boolean b) {}
    public void setAnimationFenetre(int a) {}
    public void setImageFond(String image, int a, int b, int c) {}
    public void setCouleurBarreSysteme(int c) {}

    // Declarations and code hooks (generated overrides).
    public void declarerGlobale(WDObjet[] params) {}
    protected void declarerGlobale(WDObjet[] params, int min, int max) {}
    protected void ajouterVariableGlobale(String nom, WDObjet v) {}
    protected void initExecProcLocale(String nom) {}
    protected void finExecProcLocale() {}
    public WDProjet getProjet() { return WDProjet.getProjetCourant(); }
    public IWDEnsembleElement getEnsemble() { return null; }
    public boolean isAvecAscenseurAuto() { return false; }
    public boolean isMaximisee() { return true; }
    public boolean isAvecBarreDeTitre() { return true; }
    public boolean isThemeDark() { return false; }
    public boolean isMasquageAutomatiqueActionBar() { return false; }
    public int getModeActionBar() { return 0; }
    public String getNomGabarit() { return ""; }
    public boolean isUniteAffichageLogique() { return false; }
    public int getModeContexteHF() { return 1; }
    public int getModeBarreSysteme() { return 1; }

    /** Opens the window: starts its nested WDActiviteFenetre, which calls back into ouvrirDans. */
    public void ouvrir(WDObjet... params) {
        parametres = params;
        WDActivite courante = WDActivite.getActiviteCourante();
        Context ctx = courante != null ? courante : WDProjet.getContexte();
        try {
            Intent i = new Intent(ctx, Class.forName(getClass().getName() + "$WDActiviteFenetre", true, getClass().getClassLoader()));
            if (!(ctx instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(i);
        } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }

    /** Called by the activity's onCreate: fresh controls, declarations, views, then the init codes (only views when the activity is re-created). */
    public void ouvrirDans(WDActivite a, boolean recree) {
        boolean neuve = !recree || !cree;
        if (neuve) creer();
        activite = a;
        WDObjet[] p = parametres;
        parametres = new WDObjet[0];
        a.setTitle(titre);
        if (neuve) { valeurRenvoyee = new Valeur(""); WDContexte.executer(this, () -> declarerGlobale(p)); }
        View v = construireVue(a);
        if (isAvecAscenseurAuto()) { ScrollView s = new ScrollView(a); s.addView(v); v = s; }
        a.setContentView(v);
        if (neuve) WDContexte.executer(this, () -> { for (WDChamp c : champs.values()) c.initChamps(); init(); });
    }
    @Override protected View creerVue(Context ctx) {
        FrameLayout f = new FrameLayout(ctx);
        f.setMinimumHeight(parametresVue(ctx).height);
        return f;
    }
    @Override public boolean estAffiche() { return true; }

    /** Closes the window (finishes its activity). */
    public void fermer() { if (activite != null) activite.finish(); }
    /** Called by the activity when it is destroyed for good. */
    public void fermee(WDActivite a) { if (activite == a) activite = null; }

    /** The back key runs the click code of the window's back button (button type 3), else closes the window. */
    public void toucheRetour() {
        for (WDChamp c : champs.values())
            if (c instanceof WDBouton && ((WDBouton) c).getTypeBouton() == 3) { ((WDBouton) c).executerClic(); return; }
        fermer();
    }

    @Override public WDObjet getProp(EWDPropriete p) {
        switch (p) {
            case PROP_PLAN: return new Valeur(planCourant);
            case PROP_LIBELLE: return new Valeur(titre);
            case PROP_VALEURRENVOYEE: return valeurRenvoyee;
            default: return super.getProp(p);
        }
    }
    @Override public void setProp(EWDPropriete p, WDObjet v) {
        switch (p) {
            case PROP_PLAN: planCourant = v.getInt(); majVues(); break;
            case PROP_LIBELLE: setTitre(v.getString()); break;
            case PROP_VALEURRENVOYEE: valeurRenvoyee = copie(v); break;
            default: super.setProp(p, v);
        }
    }
}
