package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.IWDConstanteGen;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * Holds the global procedures of the project. Each procedure is static and brackets its body with
 * initExecProcGlobale and finExecProcGlobale.
 */
class GWDCPCOL_GlobalProcedures extends WDCollProcAndroid {
  /**
   * This single instance serves every call of the static procedure.
   */
  private static final GWDCPCOL_GlobalProcedures ms_instance = new GWDCPCOL_GlobalProcedures();

  // vWD_progressBar holds the name of the progress bar control that is updated while refreshing
  static public void fWD_refreshAmazonData(WDObjet vWD_progressBar) {

    // This call is paired with finExecProcGlobale in the finally block, which runs on every return
    // path, including the early ones.
    ms_instance.initExecProcGlobale("RefreshAmazonData");

    try {
      WDObjet vWD_amazonInfo = new WDChaineU();
      WDObjet vWD_error = new WDChaineU();
      WDObjet vWD_directorName = new WDChaineU();
      WDObjet vWD_directorwasset = new WDBooleen();
      WDObjet vWD_actorList = new WDChaineU();
      WDObjet vWD_actorName = new WDChaineU();
      WDObjet vWD_genreList = new WDChaineU();
      WDObjet vWD_genreName = new WDChaineU();
      WDObjet vWD_languageList = new WDChaineU();
      WDObjet vWD_languageName = new WDChaineU();
      WDObjet vWD_counter = new WDEntier4();
      WDVarNonAllouee ref = WDVarNonAllouee.ref;
      WDObjet vWD_i = new WDEntier4();
      WDObjet vWD_k = new WDEntier4();
      WDObjet vWD_myBuffer = new WDBuffer();
      WDObjet vWD_pictureFname = new WDChaineU();
      WDObjet vWD_retrycounter = new WDEntier4();
      WDObjet vWD_myFolders = new WDTableauSimple(1, new int[] {0}, 0, 8);
      // The array starts empty so the dimension always equals the number of collected ids.
      WDAPITableau.tableauSupprimeTout(vWD_myFolders);
      // Collect the ids of all media of the current user
      WDAPIHF.hFiltre(WDAPIHF.getFichierSansCasseNiAccent("media"),WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"),IWDConstanteGen.WL_CARACT_MIN,IWDConstanteGen.WL_CARACT_MAX,((WDObjet) new WDChaineU("media.userName='")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsusername")).opPlus("'").getString());
      WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("media"), WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"));
      while (!WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("media")).getBoolean()) {
        // Each id grows the array by one and is written at the new last index, which is 1-based.
        WDAPIVM.dimension(vWD_myFolders, new int[] {((WDObjet) WDAPIVM.dimension(vWD_myFolders)).opPlus(1).getInt()});
        vWD_myFolders.get(WDAPIVM.dimension(vWD_myFolders)).setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
        WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("media"), WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"));
      }
      // The filter is removed before the lookups so that hLitRecherche on mediaid searches the
      // whole file.
      WDAPIHF.hDesactiveFiltre(WDAPIHF.getFichierSansCasseNiAccent("media"));
      // Log in first when there is no session yet
      if (GWDPNaboo_DVD.getInstance().vWD_gsSessionId.opEgal("") && (!((fWD_login(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl"),WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsusername"),WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingspassword"),vWD_error)).getBoolean()))) {
        WDAPIDialogue.erreur(vWD_error.getString());
        return;
      }
      vWD_i.setValeur(1);
      // The loop walks the saved ids instead of the filtered file. hLitRecherche and hModifie move
      // the media file's position, and a read-next cursor over the same file would not survive
      // that.
      while (vWD_i.opInfEgal(WDAPIVM.dimension(vWD_myFolders))) {
        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("media"), WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"), vWD_myFolders.get(vWD_i), 0x80000L);
        // Ids that are no longer found are skipped and are not counted.
        if (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("media")).getBoolean()) {
          vWD_counter.opInc();
          // The maximum is the record count of the whole media file, not the number of collected
          // ids. Ids that are no longer found are not counted.
          WDIndirection.get(vWD_progressBar.getString(), 4).setProp(EWDPropriete.PROP_BORNEMAX,WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("media")));
          WDIndirection.get(vWD_progressBar.getString(), 4).setProp(EWDPropriete.PROP_VALEUR,vWD_counter);
          // Media without an ASIN still advance the progress bar but are never requested.
          if (WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaasin").opDiff("")) {
            vWD_retrycounter.setValeur(0);
            // Ask again while the server answers "error89", at most about 100 times
            do {
              fWD_getAmazon(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl"),WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaasin"),new WDChaineU(""),new WDChaineU(""),vWD_amazonInfo);
              if (!vWD_amazonInfo.opEgal("error89")) {
                break;
              }
              vWD_retrycounter.opInc();
            } while (!vWD_retrycounter.opSup(100));
            if (vWD_amazonInfo.opEgal("error99")) {
              WDAPIDialogue.info("Mit den Login Daten stimmt etwas nicht");
              // The session id is cleared so that the next run fails the empty-session test above
              // and logs in again instead of reusing the rejected session.
              GWDPNaboo_DVD.getInstance().vWD_gsSessionId.setValeur("");
              return;
            } else if ((!(vWD_amazonInfo.opEgal("error2"))) && vWD_amazonInfo.opEgal("")) {
              WDAPIDialogue.info("Server kann nicht erreicht werden!");
              return;
            } else if (WDAPIChaine.majuscule(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_amazonInfo, 2, new WDChaineU(";")))).opEgal(WDAPIChaine.majuscule(WDAPIChaine.sansEspace(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaasin"))))) {
              // The answer holds ';'-separated fields; field 2 is the ASIN
              if (!WDAPIDate.dateValide(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaaddedon")).getBoolean()) {
                // A valid existing date is kept; only an invalid or empty date gets today's date.
                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaaddedon").setValeur(WDAPIDate.dateSys());
              }
              WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediabarcode").setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 1, new WDChaineU(";")));
              WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediatitle").setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 3, new WDChaineU(";")));
              WDObjet vWD_discType = WDAPIChaine.majuscule(WDAPIChaine.extraitChaine(vWD_amazonInfo, 4, new WDChaineU(";")));
              // Unknown disc types fall back to 1, the same as "DVD".
              if (vWD_discType.opEgal("DVD")) {
                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("disctypeid").setValeur(1);
              } else if (vWD_discType.opEgal("BLU-RAY")) {
                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("disctypeid").setValeur(2);
              } else {
                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("disctypeid").setValeur(1);
              }
              // Remove the existing director links of this media
              WDAPIHF.hFiltre(WDAPIHF.getFichierSansCasseNiAccent("media_director"),WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"),WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_director"),WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"),new String[] {WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),IWDConstanteGen.WL_CARACT_MIN.getString()}),WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_director"),WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"),new String[] {WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),IWDConstanteGen.WL_CARACT_MAX.getString()}));
              WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("media_director"), WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"));
              while (!WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("media_director")).getBoolean()) {
                // Deleting inside the filter and then reading next removes each link once, until
                // the filter is exhausted.
                WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("media_director"));
                WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("media_director"), WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"));
              }
              WDAPIHF.hDesactiveFiltre(WDAPIHF.getFichierSansCasseNiAccent("media_director"));
              vWD_directorName.setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 5, new WDChaineU(";")));
              if (vWD_directorName.opDiff("")) {
                vWD_directorwasset.setValeur(false);
                WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("director"), WDAPIHF.getRubriqueSansCasseNiAccent("directorid"));
                while (!WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("director")).getBoolean()) {
                  // A position greater than 0 means the name occurs anywhere inside the stored
                  // description. The first such director in directorid order is linked, so a
                  // longer description that contains the name also counts as a match.
                  if (WDAPIChaine.position(WDAPIHF.getFichierSansCasseNiAccent("director").getRubriqueSansCasseNiAccent("directordescription"), vWD_directorName, 1, 4).opSup(0)) {
                    vWD_directorwasset.setValeur(true);
                    break;
                  }
                  WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("director"), WDAPIHF.getRubriqueSansCasseNiAccent("directorid"));
                }
                // Add an unknown director and position on the new record
                if (!vWD_directorwasset.getBoolean()) {
                  WDAPIHF.getFichierSansCasseNiAccent("director").getRubriqueSansCasseNiAccent("directordescription").setValeur(vWD_directorName);
                  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("director"));
                  // The combo is refreshed right after the insert so that it lists the new
                  // director.
                  WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_COMBO_Director, new WDChaineU("Reset"));
                  WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("director"), WDAPIHF.getRubriqueSansCasseNiAccent("directordescription"), vWD_directorName, 0x80000L);
                }
                // Exactly one director link is written per media, using whichever director record
                // is current.
                WDAPIHF.getFichierSansCasseNiAccent("media_director").getRubriqueSansCasseNiAccent("directorid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("director").getRubriqueSansCasseNiAccent("directorid"));
                WDAPIHF.getFichierSansCasseNiAccent("media_director").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
                WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_director"));
              }
              // Remove the existing actor links of this media
              WDAPIHF.hFiltre(WDAPIHF.getFichierSansCasseNiAccent("media_actors"),WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"),WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_actors"),WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"),new String[] {WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),IWDConstanteGen.WL_CARACT_MIN.getString()}),WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_actors"),WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"),new String[] {WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),IWDConstanteGen.WL_CARACT_MAX.getString()}));
              WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("media_actors"), WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"));
              while (!WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("media_actors")).getBoolean()) {
                WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("media_actors"));
                WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("media_actors"), WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"));
              }
              WDAPIHF.hDesactiveFiltre(WDAPIHF.getFichierSansCasseNiAccent("media_actors"));
              // Field 6 is a bracketed, comma-separated actor list
              vWD_actorList.setValeur(WDAPIChaine.remplace(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vWD_amazonInfo, 6, new WDChaineU(";")), new WDChaineU("["), new WDChaineU("")), new WDChaineU("]"), new WDChaineU("")));
              if (vWD_actorList.opDiff("")) {
                vWD_k.setValeur(1);
                // The number of names is the comma count plus one. For example, "[A, B, C]"
                // becomes "A, B, C", which has 2 commas and therefore 3 names.
                while (vWD_k.opInfEgal(((WDObjet) WDAPIChaine.chaineOccurrence(vWD_actorList, new WDChaineU(","))).opPlus(1))) {
                  vWD_actorName.setValeur(WDAPIChaine.extraitChaine(vWD_actorList, vWD_k.getInt(), new WDChaineU(",")));
                  // The director flag is reused here as the "actor found" flag. It is reset for
                  // every name.
                  vWD_directorwasset.setValeur(false);
                  WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("actors"), WDAPIHF.getRubriqueSansCasseNiAccent("actorsid"));
                  while (!WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("actors")).getBoolean()) {
                    if (WDAPIChaine.position(WDAPIHF.getFichierSansCasseNiAccent("actors").getRubriqueSansCasseNiAccent("actorsdescription"), vWD_actorName, 1, 4).opSup(0)) {
                      vWD_directorwasset.setValeur(true);
                      break;
                    }
                    WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("actors"), WDAPIHF.getRubriqueSansCasseNiAccent("actorsid"));
                  }
                  if (!vWD_directorwasset.getBoolean()) {
                    WDAPIHF.getFichierSansCasseNiAccent("actors").getRubriqueSansCasseNiAccent("actorsdescription").setValeur(vWD_actorName);
                    WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("actors"));
                    WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_COMBO_Actors, new WDChaineU("Reset"));
                    WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("actors"), WDAPIHF.getRubriqueSansCasseNiAccent("actorsdescription"), vWD_actorName, 0x80000L);
                  }
                  WDAPIHF.getFichierSansCasseNiAccent("media_actors").getRubriqueSansCasseNiAccent("actorsid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("actors").getRubriqueSansCasseNiAccent("actorsid"));
                  WDAPIHF.getFichierSansCasseNiAccent("media_actors").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
                  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_actors"));
                  vWD_k.opInc();
                }
              }
              WDObjet vWD_rating = WDAPIChaine.extraitChaine(vWD_amazonInfo, 7, new WDChaineU(";"));
              // A rating text that matches none of these leaves ratingid unchanged.
              if (vWD_rating.opEgal("Freigegeben ab 0 Jahren")) {
                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratingid").setValeur(1);
              } else if (vWD_rating.opEgal("Freigegeben ab 6 Jahren")) {
                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratingid").setValeur(2);
              } else if (vWD_rating.opEgal("Freigegeben ab 12 Jahren")) {
                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratingid").setValeur(3);
              } else if (vWD_rating.opEgal("Freigegeben ab 16 Jahren")) {
                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratingid").setValeur(4);
              } else if (vWD_rating.opEgal("Freigegeben ab 18 Jahren")) {
                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratingid").setValeur(5);
              }
              // The score goes to the window's combo, not to the media record. It is the value
              // rounded up plus one. For example, "4.2" rounds up to 5 and becomes 6.
              GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_COMBO_Score.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_amazonInfo, 8, new WDChaineU(";")))).opPlus(1));
              // The first word of field 9 is the aspect ratio
              WDObjet vWD_aspectRatio = WDAPIChaine.extraitChaine(WDAPIChaine.extraitChaine(vWD_amazonInfo, 9, new WDChaineU(";")), 1, new WDChaineU(" "));
              // Unknown or missing aspect ratios fall back to true, the same as "16:9".
              if (vWD_aspectRatio.opEgal("16:9")) {
                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediahd").setValeur(true);
              } else if (vWD_aspectRatio.opEgal("4:3")) {
                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediahd").setValeur(false);
              } else {
                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediahd").setValeur(true);
              }
              if (WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_amazonInfo, 10, new WDChaineU(";"))).opDiff("")) {
                // The lookup uses the trimmed name. A new studio is stored with the field as
                // received and then found again by that same text so its studioid can be read.
                WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("studio"), WDAPIHF.getRubriqueSansCasseNiAccent("studiodescription"), WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_amazonInfo, 10, new WDChaineU(";"))), 0x80000L);
                if (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("studio")).getBoolean()) {
                  WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("studioid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("studio").getRubriqueSansCasseNiAccent("studioid"));
                } else {
                  WDAPIHF.getFichierSansCasseNiAccent("studio").getRubriqueSansCasseNiAccent("studiodescription").setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 10, new WDChaineU(";")));
                  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("studio"));
                  WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("studio"), WDAPIHF.getRubriqueSansCasseNiAccent("studiodescription"), WDAPIChaine.extraitChaine(vWD_amazonInfo, 10, new WDChaineU(";")), 0x80000L);
                  WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName2.mWD_COMBO_Studio);
                  WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("studioid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("studio").getRubriqueSansCasseNiAccent("studioid"));
                }
              }
              // The release year is taken from the first four characters of field 11
              if (WDAPIChaine.taille(WDAPIChaine.extraitChaine(vWD_amazonInfo, 11, new WDChaineU(";"))).opSup(4)) {
                // Both range tests are always evaluated because & does not short-circuit. Only
                // years from 1901 to 2059 are stored; anything else stores 0.
                if (WDAPIChaine.val(WDAPIChaine.milieu(WDAPIChaine.extraitChaine(vWD_amazonInfo, 11, new WDChaineU(";")), 1, 4)).opSup(1900) & WDAPIChaine.val(WDAPIChaine.milieu(WDAPIChaine.extraitChaine(vWD_amazonInfo, 11, new WDChaineU(";")), 1, 4)).opInf(2060)) {
                  WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediareleaseyear").setValeur(WDAPIChaine.val(WDAPIChaine.milieu(WDAPIChaine.extraitChaine(vWD_amazonInfo, 11, new WDChaineU(";")), 1, 4)));
                } else {
                  WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediareleaseyear").setValeur(0);
                }
              } else {
                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediareleaseyear").setValeur(0);
              }
              // Remove the existing language links of this media
              WDAPIHF.hFiltre(WDAPIHF.getFichierSansCasseNiAccent("media_language"),WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"),WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_language"),WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"),new String[] {WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),IWDConstanteGen.WL_CARACT_MIN.getString()}),WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_language"),WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"),new String[] {WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),IWDConstanteGen.WL_CARACT_MAX.getString()}));
              WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("media_language"), WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"));
              while (!WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("media_language")).getBoolean()) {
                WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("media_language"));
                WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("media_language"), WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"));
              }
              WDAPIHF.hDesactiveFiltre(WDAPIHF.getFichierSansCasseNiAccent("media_language"));
              vWD_languageList.setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 12, new WDChaineU(";")));
              vWD_languageList.setValeur(WDAPIChaine.remplace(WDAPIChaine.remplace(vWD_languageList, new WDChaineU("["), new WDChaineU("")), new WDChaineU("]"), new WDChaineU("")));
              vWD_k.setValeur(1);
              // Languages are trimmed and empty names are skipped, so an empty or "[]" field adds
              // no links.
              while (vWD_k.opInfEgal(((WDObjet) WDAPIChaine.chaineOccurrence(vWD_languageList, new WDChaineU(","))).opPlus(1))) {
                vWD_languageName.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_languageList, vWD_k.getInt(), new WDChaineU(","))));
                if (vWD_languageName.opDiff("")) {
                  WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("language"), WDAPIHF.getRubriqueSansCasseNiAccent("languagedescription"), vWD_languageName, 0x80000L);
                  if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("language")).getBoolean()) {
                    WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languagedescription").setValeur(vWD_languageName);
                    WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("language"));
                    WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("language"), WDAPIHF.getRubriqueSansCasseNiAccent("languagedescription"), vWD_languageName, 0x80000L);
                  }
                  WDAPIHF.getFichierSansCasseNiAccent("media_language").getRubriqueSansCasseNiAccent("languageid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languageid"));
                  WDAPIHF.getFichierSansCasseNiAccent("media_language").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
                  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_language"));
                }
                vWD_k.opInc();
              }
              // Replace the pictures of this media with the cover downloaded from field 13
              WDAPIHF.hFiltre(WDAPIHF.getFichierSansCasseNiAccent("pictures"),WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"),WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("pictures"),WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"),new String[] {WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),IWDConstanteGen.WL_CARACT_MIN.getString()}),WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("pictures"),WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"),new String[] {WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),IWDConstanteGen.WL_CARACT_MAX.getString()}));
              WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"));
              while (!WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("pictures")).getBoolean()) {
                WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("pictures"));
                WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"));
              }
              WDAPIHF.hDesactiveFiltre(WDAPIHF.getFichierSansCasseNiAccent("pictures"));
              WDAPIHttp.HTTPRequete(WDAPIChaine.extraitChaine(vWD_amazonInfo, 13, new WDChaineU(";")).getString());
              vWD_myBuffer.setValeur(WDAPIHttp.HTTPDonneResultat(2).getDonneeBinaire());
              WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturespicture").setValeur(vWD_myBuffer);
              // The file name field holds the full text of field 13 as requested.
              WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturefilename").setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 13, new WDChaineU(";")));
              WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
              WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturesdescription").setValeur(WDAPIFichier.fExtraitChemin(vWD_pictureFname.getString(), 12));
              WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("pictures"));
              // Remove the existing genre links of this media
              WDAPIHF.hFiltre(WDAPIHF.getFichierSansCasseNiAccent("media_genre"),WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"),WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_genre"),WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"),new String[] {WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),IWDConstanteGen.WL_CARACT_MIN.getString()}),WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_genre"),WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"),new String[] {WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),IWDConstanteGen.WL_CARACT_MAX.getString()}));
              WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("media_genre"), WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"));
              while (!WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("media_genre")).getBoolean()) {
                WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("media_genre"));
                WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("media_genre"), WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"));
              }
              WDAPIHF.hDesactiveFiltre(WDAPIHF.getFichierSansCasseNiAccent("media_genre"));
              vWD_genreList.setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 14, new WDChaineU(";")));
              vWD_genreList.setValeur(WDAPIChaine.remplace(WDAPIChaine.remplace(vWD_genreList, new WDChaineU("["), new WDChaineU("")), new WDChaineU("]"), new WDChaineU("")));
              vWD_k.setValeur(1);
              while (vWD_k.opInfEgal(((WDObjet) WDAPIChaine.chaineOccurrence(vWD_genreList, new WDChaineU(","))).opPlus(1))) {
                // Each "&" is replaced by "+" before the lookup and before storing. For example,
                // "Action & Adventure" becomes "Action + Adventure".
                vWD_genreName.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vWD_genreList, vWD_k.getInt(), new WDChaineU(",")), new WDChaineU("&"), new WDChaineU("+"))));
                if (vWD_genreName.opDiff("")) {
                  WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("genre"), WDAPIHF.getRubriqueSansCasseNiAccent("genredescription"), vWD_genreName, 0x80000L);
                  if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("genre")).getBoolean()) {
                    WDAPIHF.getFichierSansCasseNiAccent("genre").getRubriqueSansCasseNiAccent("genredescription").setValeur(vWD_genreName);
                    WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("genre"));
                    WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("genre"), WDAPIHF.getRubriqueSansCasseNiAccent("genredescription"), vWD_genreName, 0x80000L);
                  }
                  WDAPIHF.getFichierSansCasseNiAccent("media_genre").getRubriqueSansCasseNiAccent("genreid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("genre").getRubriqueSansCasseNiAccent("genreid"));
                  WDAPIHF.getFichierSansCasseNiAccent("media_genre").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
                  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_genre"));
                }
                vWD_k.opInc();
              }
              WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaruntime").setValeur(WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_amazonInfo, 15, new WDChaineU(";"))));
              // The region is always set to 2, whatever the answer holds.
              WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaregion").setValeur(2);
              GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description.setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 16, new WDChaineU(";")));
              // Repair UTF-8 umlauts that were read as single-byte characters
              GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description.setValeur(WDAPIChaine.remplace(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description,new WDChaineU("\u00c3\u00a4"),new WDChaineU("\u00e4")));
              GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description.setValeur(WDAPIChaine.remplace(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description,new WDChaineU("\u00c3\u00b6"),new WDChaineU("\u00f6")));
              GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description.setValeur(WDAPIChaine.remplace(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description,new WDChaineU("\u00c3\u00bc"),new WDChaineU("\u00fc")));
              GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description.setValeur(WDAPIChaine.remplace(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description,new WDChaineU("\u00c3\u0178"),new WDChaineU("\u00df")));
              GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description.setValeur(WDAPIChaine.remplace(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description,new WDChaineU("\u00c3\u2013"),new WDChaineU("\u00d6")));
              GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description.setValeur(WDAPIChaine.remplace(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description,new WDChaineU("\u00c3\u201e"),new WDChaineU("\u00c4")));
              GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description.setValeur(WDAPIChaine.remplace(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description,new WDChaineU("\u00c3\u0153"),new WDChaineU("\u00dc")));
              // The description is repaired in the edit control first and only then copied to the
              // record, trimmed, so the replacements must stay before this line.
              WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadescription").setValeur(WDAPIChaine.sansEspace(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description));
              // hModifie writes every field set above into the media record found by the search at
              // the top of this iteration. Reads on the other files do not move the media file's
              // position. When the ASIN in the answer does not match, this branch is skipped and
              // the record stays unchanged.
              WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("media"));
              // The write is forced after each media, so records already updated stay written if a
              // later one returns early.
              WDAPIHF.hForceEcriture(WDAPIHF.getFichierSansCasseNiAccent("media"));
            }
          }
        }
        vWD_i.opInc();
      }
      // The combos are refreshed once, after all media are processed. An early return skips this.
      WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_COMBO_Genre, new WDChaineU("Reset"));
      WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName2.mWD_COMBO_Studio, new WDChaineU("Reset"));
      WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_COMBO_Actors, new WDChaineU("Reset"));
      WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_COMBO_Sprache, new WDChaineU("Reset"));
      WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_COMBO_SubSprache, new WDChaineU("Reset"));
      // The bar is set to full at the end, whatever the counter reached.
      WDIndirection.get(vWD_progressBar.getString(), 4).setProp(EWDPropriete.PROP_BORNEMAX,100);
      WDIndirection.get(vWD_progressBar.getString(), 4).setProp(EWDPropriete.PROP_VALEUR,100);
      WDAPIDialogue.info("Fertig!");
    }

    finally {
      finExecProcGlobale();
    }
  }
}
