// Stand-in for the mobile runtime: the data-file functions, on the SQLite database of the data folder (database.hf).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.HFBase;
import fr.pcsoft.wdjava.database.hf.HFCle;
import fr.pcsoft.wdjava.database.hf.HFFichier;
import fr.pcsoft.wdjava.database.hf.HFValCle;
import java.util.List;

public final class WDAPIHF {
    private WDAPIHF() {}

    private static WDObjet booleen(boolean b) { return new WDObjet.Valeur(b ? 1 : 0); }

    /** The data file of that name, matched without regard to case or accents. */
    public static HFFichier getFichierSansCasseNiAccent(String nom) { return HFBase.fichier(nom); }
    /** A key (an item or a key of several items) named without regard to case or accents; the file it is used on resolves it. */
    public static HFCle getRubriqueSansCasseNiAccent(String nom) { return new HFCle(nom); }
    public static WDObjet hConstruitValCle(HFFichier fichier, HFCle cle, String[] valeurs) { return new HFValCle(valeurs); }

    /** "*" = every file; folder "" = the app's files dir. */
    public static void hChangeRep(WDObjet fichiers, String rep) { HFBase.changerRepertoire(rep); }
    public static void hModifieStructure(WDObjet fichiers, int options) { HFBase.modifierStructure(); }
    /**
     * The file list is ignored in this stub, unlike the runtime, whose hCreationSiInexistant acts
     * only on the files named (all of them for "*").
     */
    public static void hCreationSiInexistant(WDObjet fichiers) { HFBase.creerSiInexistant(); }

    /** Exact-match search (the only mode the code uses: 0x80000) on a simple key or on a hConstruitValCle value. */
    public static void hLitRecherche(HFFichier fichier, HFCle cle, WDObjet valeur, long mode) { fichier.rechercher(cle, valeur); }
    public static WDObjet hTrouve(HFFichier fichier) { return booleen(fichier.isTrouve()); }
    public static WDObjet hEnDehors(HFFichier fichier) { return booleen(fichier.isEnDehors()); }
    public static void hLitPremier(HFFichier fichier, HFCle cle) { fichier.premier(cle); }
    /**
     * The key is ignored in this stub, so the next record follows whatever browse hLitPremier
     * started; the runtime's hLitSuivant reads on in the order of the key it is given.
     */
    public static void hLitSuivant(HFFichier fichier, HFCle cle) { fichier.suivant(); }

    /** Keeps the records whose key lies between the two values (WL_CARACT_MIN / WL_CARACT_MAX leave a component open). */
    public static void hFiltre(HFFichier fichier, HFCle cle, WDObjet min, WDObjet max) { fichier.filtrer(cle, min, max, null); }
    /** The same, and the condition text as given (an SQL condition on the file's items). */
    public static void hFiltre(HFFichier fichier, HFCle cle, WDObjet min, WDObjet max, String condition) { fichier.filtrer(cle, min, max, condition); }
    public static void hDesactiveFiltre(HFFichier fichier) { fichier.desactiverFiltre(); }

    public static void hAjoute(HFFichier fichier) { fichier.ajouter(); }
    public static void hModifie(HFFichier fichier) { fichier.modifier(); }
    public static void hSupprime(HFFichier fichier) { fichier.supprimer(); }
    public static void hSupprimeTout(HFFichier fichier) { fichier.supprimerTout(); }
    public static void hRaz(HFFichier fichier) { fichier.raz(); }
    public static WDObjet hNbEnr(HFFichier fichier) { return new WDObjet.Valeur(fichier.nbEnr()); }
    /** Every write is already in the database file (SQLite commits each statement). */
    public static void hForceEcriture(HFFichier fichier) {}

    /** The values of an item over the whole file, in the order of its automatic identifier (for combos that browse a file). */
    public static List<String> listeValeurs(String fichier, String rubrique) { return HFBase.fichier(fichier).valeurs(rubrique); }
}
