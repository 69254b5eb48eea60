// Stand-in for the mobile runtime: the common base of windows and controls.
package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.cadre.WDCadre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import java.util.LinkedHashMap;
import java.util.Map;

public class WDChamp extends WDObjet {
    /** A font as creerPolice_GEN describes it. */
    public static class Police {
        public final String nom; public final double taille; public final int style;
        public Police(String nom, double taille, int style) { this.nom = nom; this.taille = taille; this.style = style; }
    }

    protected String nom = "";
    protected WDFenetre fenetre;
    protected int x, y, largeur, hauteur, plan, etat, couleurFond = -1;
    protected boolean visible = true;
    protected String libelle = "";
    protected WDObjet valeur = new Valeur("");
    protected View vue;
    /** The child controls of a container (window, supercontrol, tab), by name. */
    protected final Map<String, WDChamp> champs = new LinkedHashMap<>();

    // Life cycle: the generated initialiserObjet calls super.initialiserObjet first and terminerInitialisation last.
    public void initialiserObjet() {}
    protected void terminerInitialisation() {}
    public void activerEcoute() {}
    /** The control's init code (overridden by generated controls); run when its window opens. */
    public void init() {}
    /** Runs the init code of this control, then of its children. */
    public void initChamps() { init(); for (WDChamp c : champs.values()) c.initChamps(); }

    protected void ajouter(String nom, WDChamp c) { champs.put(nom, c); if (c.fenetre == null) c.fenetre = getFenetreMere(); }
    /** The control of that name among this container's controls, at any depth (case-insensitive), or null. */
    public WDChamp getChamp(String n) {
        for (Map.Entry<String, WDChamp> e : champs.entrySet()) {
            if (e.getKey().equalsIgnoreCase(n)) return e.getValue();
            WDChamp c = e.getValue().getChamp(n);
            if (c != null) return c;
        }
        return null;
    }

    public String getNom() { return nom; }
    public WDFenetre getFenetreMere() { return fenetre; }

    // Setters common to all controls; the styling ones keep nothing.
    public void setNom(String s) { nom = s; }
    public void setFenetre(WDFenetre f) { fenetre = f; }
    public void setPositionInitiale(int x, int y) { this.x = x; this.y = y; }
    public void setTailleInitiale(int l, int h) { largeur = l; hauteur = h; }
    public void setVisibleInitial(boolean b) { visible = b; }
    public void setEtatInitial(int e) { etat = e; }
    public void setPlan(int p) { plan = p; }
    public void setLibelle(String s) { libelle = s == null ? "" : s; }
    public void setValeurInitiale(String s) { valeur = new Valeur(s); }
    public void setCouleurFond(int c) { couleurFond = c; }
    public void setNote(String s, String ml) {}
    public void setType(int t) {}
    public void setAltitude(int a) {}
    public void setAncrageInitial(int a, int b, int c, int d, int e, int f) {}
    public void setBulle(String s) {}
    public void setChecksum(String s) {}
    public void setQuid(long q) {}
    public void setTailleMin(int l, int h) {}
    public void setTailleMax(int l, int h) {}
    public void setTauxParallaxe(int a, int b) {}
    public void setCurseurSouris(int c) {}
    public void setNavigable(boolean b) {}
    public void setPresenceLibelle(boolean b) {}
    public void setNumTab(int n) {}
    public void setMenuContextuelSysteme() {}
    public void setCadreExterieur(WDCadre c, int a, int b, int d, int e) {}
    public void setCadreInterne(WDCadre c) {}
    public void setStyleLibelle(int a, Police p, int b, int c, int d) {}
    public void setPersistant(boolean b) {}
    public void setRectCompPrincipal(int a, int b, int c, int d) {}
    public void setLettreAppel(int c) {}
    public void setLettreAppel(char c) {}
    public void setCouleurTexteAutomatique(int c) {}
    protected Police creerPolice_GEN(String nom, double taille, int style) { return new Police(nom, taille, style); }

    // Value: a control read as a value gives its value.
    public WDObjet getValeur() { return valeur; }
    @Override public String getString() { return getValeur().getString(); }
    @Override public boolean isNumerique() { return getValeur().isNumerique(); }
    @Override public double getDouble() { return getValeur().getDouble(); }
    @Override public void setValeur(WDObjet v) { valeur = copie(v); majVue(); }

    @Override public WDObjet getProp(EWDPropriete p) {
        switch (p) {
            case PROP_VISIBLE: return new Valeur(visible ? 1 : 0);
            case PROP_LIBELLE: return new Valeur(libelle);
            case PROP_PLAN: return new Valeur(plan);
            case PROP_ETAT: return new Valeur(etat);
            case PROP_COULEURFOND: return new Valeur(couleurFond);
            case PROP_VALEUR: return getValeur();
            default: return super.getProp(p);
        }
    }
    @Override public void setProp(EWDPropriete p, WDObjet v) {
        switch (p) {
            case PROP_VISIBLE: visible = v.getBoolean(); break;
            case PROP_LIBELLE: setLibelle(v.getString()); break;
            case PROP_PLAN: plan = v.getInt(); break;
            case PROP_ETAT: etat = v.getInt(); break;
            case PROP_COULEURFOND: couleurFond = v.getInt(); break;
            case PROP_VALEUR: setValeur(v); return;
            default: super.setProp(p, v); return;
        }
        majVue();
    }

    // Android view. The window calls construireVue once its activity exists.
    /** Creates this control's Android view (override per control type); a container gets a FrameLayout. */
    protected View creerVue(Context ctx) { return champs.isEmpty() ? new View(ctx) : new FrameLayout(ctx); }
    public View getVue() { return vue; }
    /** The view group that holds the children's views (the view itself by default). */
    protected ViewGroup conteneur() { return vue instanceof ViewGroup ? (ViewGroup) vue : null; }
    /** Builds the view, places the children's views at their position and size, then shows the current state. */
    public View construireVue(Context ctx) {
        vue = creerVue(ctx);
        ViewGroup g = conteneur();
        if (g != null) for (WDChamp c : champs.values()) g.addView(c.construireVue(ctx), c.parametresVue(ctx));
        majVue();
        return vue;
    }
    protected FrameLayout.LayoutParams parametresVue(Context ctx) {
        float d = ctx.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Math.round(largeur * d), Math.round(hauteur * d));
        lp.leftMargin = Math.round(x * d); lp.topMargin = Math.round(y * d);
        return lp;
    }
    /** Whether the control shows: visible and on plane 0 or the window's current plane. */
    public boolean estAffiche() {
        return visible && (plan == 0 || fenetre == null || fenetre == this || plan == fenetre.getPlan());
    }
    /** Shows the current state on the view (subclasses add caption/value, then call super). */
    protected void majVue() {
        if (vue == null) return;
        vue.setVisibility(estAffiche() ? View.VISIBLE : View.GONE);
        vue.setEnabled(etat == 0);
        if (couleurFond >= 0) vue.setBackgroundColor(couleur(couleurFond));
    }
    /** Refreshes this control and its children (after a plane change). */
    public void majVues() { majVue(); for (WDChamp c : champs.values()) c.majVues(); }
    /** A runtime colour (red + green*256 + blue*65536) as an Android colour. */
    public static int couleur(int c) { return Color.rgb(c & 0xFF, (c >> 8) & 0xFF, (c >> 16) & 0xFF); }
    /** A copy of a value (number or text), so a later change of the source does not reach it. */
    public static WDObjet copie(WDObjet v) {
        return v.isMemoBinaire() ? new Valeur(v.getDonneeBinaire()) : v.isNumerique() ? new Valeur(v.getDouble()) : new Valeur(v.getString());
    }
    /** The drawable of an image path through the project's associated files (case-insensitive), 0 if none. */
    protected int idRessource(String chemin) {
        WDProjet p = fenetre == null ? null : fenetre.getProjet();
        return chemin == null || chemin.isEmpty() || p == null ? 0 : p.getIdRessource(chemin);
    }
}
