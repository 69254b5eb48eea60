// Stand-in for the mobile runtime: base of the generated project (windows, resources, start-up code).
package fr.pcsoft.wdjava.core.application;

import android.app.ActivityThread;
import android.content.Context;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public abstract class WDProjet implements IWDEnsembleElement {
    /** The running project: set by the constructor, so by the launcher that builds it. */
    protected static WDProjet ms_instance;
    private static Context contexte;

    private final Map<String, WDFenetre> fenetres = new LinkedHashMap<>();
    private final Map<String, Integer> ressources = new HashMap<>();

    protected WDProjet() { ms_instance = this; }

    /** The running project (what the generated getInstance() returns), or null before the launcher built it. */
    public static WDProjet getProjetCourant() { return ms_instance; }

    /** The application context: set by the launcher, else the current application (code run without the launcher). */
    public static Context getContexte() { return contexte != null ? contexte : ActivityThread.currentApplication(); }
    static void setContexte(Context c) { contexte = c.getApplicationContext(); }

    // Declarations made by the generated constructor and start-up code.
    protected void setLangueProjet(int[] langues, int[] alphabets, int langueDefaut, boolean b) {}
    protected void ajouterCollectionProcedures(WDCollProcAndroid c) {}
    protected void setPaletteCouleurGabarit(int[] couleurs) {}
    protected void ajouterFenetre(String nom, WDFenetre f) { fenetres.put(nom.toUpperCase(Locale.ROOT), f); }
    protected void ajouterVariableGlobale(String nom, WDObjet v) {}
    /** Pairs an image path of the sources (key upper-cased, "?suffix" included) with its drawable. */
    protected void ajouterFichierAssocie(String chemin, int idRessource, String s) { ressources.put(chemin.toUpperCase(Locale.ROOT), idRessource); }

    /** The drawable of an image path (case-insensitive); a bare file name matches a path of the project folder. 0 if none. */
    public int getIdRessource(String chemin) {
        String c = chemin.toUpperCase(Locale.ROOT);
        Integer id = ressources.get(c);
        if (id == null && !c.isEmpty() && c.indexOf('\\') < 0 && c.indexOf('/') < 0) {
            for (Map.Entry<String, Integer> e : ressources.entrySet()) if (e.getKey().endsWith("\\" + c)) return e.getValue();
        }
        return id != null ? id : 0;
    }
    /** The window registered under that name (case-insensitive), or null. */
    public WDFenetre getFenetre(String nom) { return fenetres.get(nom.toUpperCase(Locale.ROOT)); }
    /** Every registered window, in registration order (the first one is the one the launcher opens). */
    public Collection<WDFenetre> getFenetres() { return fenetres.values(); }

    /** Start-up code of the project, run by the launcher after initCollections. */
    public void trtInitProjet() {}

    // Described by the generated project.
    protected abstract void declarerRessources();
    public abstract void initCollections();
    public abstract void terminaisonCollections();
    public abstract int getInfoPlateforme(EWDInfoPlateforme info);
    public abstract String getAdresseEmail();
    public abstract String getFichierWDM();
    public abstract int getIdIconeApplication();
    public abstract int getIdNomApplication();
    public abstract String getIdentifiantAdMob();
    public abstract String getMotDePasseAnalyse();
    public abstract String getNomAPK();
    public abstract String getNomAnalyse();
    public abstract String getNomConfiguration();
    public abstract String getNomProjet();
    public abstract String getNomSociete();
    public abstract String getPackageRacine();
    public abstract String getVersionApplication();
    public abstract boolean isActiveThemeMaterialDesign();
    public abstract boolean isAffectationTableauParCopie();
    public abstract boolean isAssistanceAutoHFActive();
    public abstract boolean isCreationAutoFichierDonnees();
    public abstract boolean isIgnoreErreurCertificatHTTPS();
    public abstract boolean isModeAnsi();
    public abstract boolean isModeGestionFichierMultiUtilisateur();
    public abstract boolean isUniteAffichageLogique();
}
