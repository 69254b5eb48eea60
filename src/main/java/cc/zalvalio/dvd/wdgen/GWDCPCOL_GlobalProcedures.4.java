package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

/**
 * Holds the collection's global procedures. Each static entry point runs between
 * initExecProcGlobale and finExecProcGlobale on the single shared instance.
 */
class GWDCPCOL_GlobalProcedures extends fr.pcsoft.wdjava.core.application.WDCollProcAndroid {
	/**
	 * Instance unique de la classe contenant les procédures globales de la collection.
	 */
	private static final GWDCPCOL_GlobalProcedures ms_instance = new GWDCPCOL_GlobalProcedures();
	
	/**
	 * Procédure globale WLangage : Export.
	 */
	public static void fWD_export( fr.pcsoft.wdjava.core.WDObjet vWP_WDI_Eingabe ) {
		// Writes every media record as one CSV line of 20 plain fields, then six bracketed lists,
		// ending with CRLF:
		// username;barcode;deleted;asin;title;subtitle;description;releaseyear;runtime;hd;studio;composer;rating;count;extras;score;disctype;ratio;region;addedon;[genres];[actors];[directors];[languages];[sublanguages];[pictures].
		// Readers depend on this column order, so a field must never be added, dropped or moved on
		// only some branches. vWP_WDI_Eingabe is the name of a control, reached by indirection,
		// whose range and value report progress.
		ms_instance.initExecProcGlobale("Export");
		// The try exists only for the finally, so finExecProcGlobale still runs if any read or the
		// save throws. In that case no file is written, because the text is saved only after the
		// loop.
		try	{
			// The whole export is built in memory in this ANSI string and written in one call at
			// the end.
			WDObjet vWL_csv = new WDChaineA();
			WDObjet vWL_mDatei = new WDChaineU();
			WDObjet vWL_sSubText = new WDChaineA();
			WDObjet vWL_counter = new WDEntier4();
			// Sets the progress maximum to the media record count before any record is read. The
			// counter below then runs from 1 up to that count.
			fr.pcsoft.wdjava.core.WDIndirection.get(vWP_WDI_Eingabe.getString(),4).setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_BORNEMAX, fr.pcsoft.wdjava.api.WDAPIHF.hNbEnr(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media")));
			// Reading by mediaid means lines come out in mediaid order.
			fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"));
			// With an empty media file the loop never runs, and a file is still saved with empty
			// content.
			while ( ! fr.pcsoft.wdjava.api.WDAPIHF.hEnDehors(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media")).getBoolean()) {
				vWL_counter.opInc();
				// Progress is updated before the record is written, so the control shows the
				// record now being processed.
				fr.pcsoft.wdjava.core.WDIndirection.get(vWP_WDI_Eingabe.getString(),4).setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VALEUR, vWL_counter);
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("username")).opPlus(";"));
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediabarcode")).opPlus(";"));
				// Numeric fields use the "d" format so they appear as plain integers.
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPINum.numeriqueVersChaine(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadeleted"), "d")).opPlus(";"));
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaasin")).opPlus(";"));
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediatitle")).opPlus(";"));
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediasubtitle")).opPlus(";"));
				// Only the description is escaped before it is appended; the other text fields go
				// in as stored. The escapes remove ";", CRLF and the double quote (character 34),
				// so the field can no longer split a column or a line. ";" is replaced first, and
				// none of the replacement strings contain ";", so nothing gets escaped twice. The
				// result is converted to ANSI to match vWL_csv.
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.UnicodeVersAnsi(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadescription"),new WDChaineU(";"),new WDChaineU("&#59")),new WDChaineU("\r\n"),new WDChaineU("&#1310")),fr.pcsoft.wdjava.api.WDAPIChaine.caract(34),new WDChaineU("&#34")))).opPlus(";"));
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPINum.numeriqueVersChaine(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediareleaseyear"), "d")).opPlus(";"));
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPINum.numeriqueVersChaine(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaruntime"), "d")).opPlus(";"));
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPINum.numeriqueVersChaine(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediahd"), "d")).opPlus(";"));

				// Each lookup below writes exactly one field: the description when found, or an
				// empty field when not. Because both branches append one ";", the columns stay
				// aligned even when a key does not match.
				fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("studio"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("studioid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("studioid"),524288L);
				if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("studio")).getBoolean()==true) {
					vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("studio").getRubriqueSansCasseNiAccent("studiodescription")).opPlus(";"));
				} else {
					vWL_csv.setValeur(vWL_csv.opPlus(";"));
				}
				
				fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("composer"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("composerid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("composerid"),524288L);
				if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("composer")).getBoolean()==true) {
					vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("composer").getRubriqueSansCasseNiAccent("composerdescription")).opPlus(";"));
				} else {
					vWL_csv.setValeur(vWL_csv.opPlus(";"));
				}
	
				fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("rating"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("ratingid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratingid"),524288L);
				if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("rating")).getBoolean()==true) {
					vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("rating").getRubriqueSansCasseNiAccent("ratingdescription")).opPlus(";"));
				} else {
					vWL_csv.setValeur(vWL_csv.opPlus(";"));
				}
				// mediacount sits between rating and extras. Keep this position when reordering
				// the lookups.
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPINum.numeriqueVersChaine(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediacount"), "d")).opPlus(";"));
	
				fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("extras"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("extrasid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("extrasid"),524288L);
				if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("extras")).getBoolean()==true) {
					vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("extras").getRubriqueSansCasseNiAccent("extrasdescription")).opPlus(";"));
				} else {
					vWL_csv.setValeur(vWL_csv.opPlus(";"));
				}
	
				fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("score"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("scoreid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("scoreid"),524288L);
				if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("score")).getBoolean()==true) {
					vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("score").getRubriqueSansCasseNiAccent("scoredescription")).opPlus(";"));
				} else {
					vWL_csv.setValeur(vWL_csv.opPlus(";"));
				}
	
				fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("disctype"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("disctypeid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("disctypeid"),524288L);
				if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("disctype")).getBoolean()==true) {
					vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("disctype").getRubriqueSansCasseNiAccent("disctypedescription")).opPlus(";"));
				} else {
					vWL_csv.setValeur(vWL_csv.opPlus(";"));
				}
	
				fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("ratio"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("ratioid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratioid"),524288L);
				if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("ratio")).getBoolean()==true) {
					vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("ratio").getRubriqueSansCasseNiAccent("ratiodescription")).opPlus(";"));
				} else {
					vWL_csv.setValeur(vWL_csv.opPlus(";"));
				}
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPINum.numeriqueVersChaine(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaregion"), "d")).opPlus(";"));
				// An invalid date writes an empty field rather than a formatted one. Valid dates
				// use YYYY.MM.DD, for example 2000.01.31 for the 31st of January 2000.
				if (fr.pcsoft.wdjava.api.WDAPIDate.dateValide(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaaddedon")).getBoolean() == true) {
					vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIDate.dateVersChaine(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaaddedon"), "YYYY.MM.DD")).opPlus(";"));
				} else {
					vWL_csv.setValeur(vWL_csv.opPlus(";"));
				}
				// The list buffer is cleared per list. Otherwise names from the previous record,
				// or from the previous list, would leak into this one.
				vWL_sSubText.setValeur("");
				vWL_csv.setValeur(vWL_csv.opPlus("["));

				// The bounds pair the current mediaid with the lowest and highest character. The
				// filter therefore keeps only link rows whose composite key starts with this
				// media's id.
				fr.pcsoft.wdjava.api.WDAPIHF.hFiltre(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_genre"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"),fr.pcsoft.wdjava.api.WDAPIHF.hConstruitValCle(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_genre"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"),new String[] {(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")).getString(),(fr.pcsoft.wdjava.core.IWDConstanteGen.WL_CARACT_MIN).getString()}),
								fr.pcsoft.wdjava.api.WDAPIHF.hConstruitValCle(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_genre"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"),new String[] {(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")).getString(),(fr.pcsoft.wdjava.core.IWDConstanteGen.WL_CARACT_MAX).getString()}));
				fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_genre"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"));
				while (fr.pcsoft.wdjava.api.WDAPIHF.hEnDehors(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_genre")).getBoolean()==false) {
					// Link rows whose genreid matches no genre are skipped with no placeholder, so
					// a list can be shorter than its link rows.
					fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("genre"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("genreid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_genre").getRubriqueSansCasseNiAccent("genreid"),524288L);
					if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("genre")).getBoolean()==true) {
						vWL_sSubText.setValeur(vWL_sSubText.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("genre").getRubriqueSansCasseNiAccent("genredescription")).opPlus(","));
						}
					// The link file is advanced by its own key. The lookup in genre above does not
					// move this position.
					fr.pcsoft.wdjava.api.WDAPIHF.hLitSuivant(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_genre"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"));
					}
				// Drops the filter once the list is built, so media_genre is not left restricted
				// to this media.
				fr.pcsoft.wdjava.api.WDAPIHF.hDesactiveFiltre(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_genre"));

				// Removes the trailing comma. For example, "Drama,Comedy," (13 characters) becomes
				// "Drama,Comedy" (12). A buffer of exactly 1 character is left as it is.
				if (fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWL_sSubText).opSup(1)) {
					vWL_sSubText.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(vWL_sSubText, ((WDObjet) fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWL_sSubText)).opMoins(1).getInt()));
				}
				// An empty list is written as "[]".
				vWL_csv.setValeur(vWL_csv.opPlus(vWL_sSubText).opPlus("];"));
				vWL_sSubText.setValeur("");
				// The actor list follows the same filter, lookup, trim and write steps as the
				// genre list.
				vWL_csv.setValeur(vWL_csv.opPlus("["));
				
				fr.pcsoft.wdjava.api.WDAPIHF.hFiltre(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_actors"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"),fr.pcsoft.wdjava.api.WDAPIHF.hConstruitValCle(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_actors"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"),new String[] {(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")).getString(),(fr.pcsoft.wdjava.core.IWDConstanteGen.WL_CARACT_MIN).getString()}),
								fr.pcsoft.wdjava.api.WDAPIHF.hConstruitValCle(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_actors"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"),new String[] {(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")).getString(),(fr.pcsoft.wdjava.core.IWDConstanteGen.WL_CARACT_MAX).getString()}));
				fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_actors"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"));
				while (fr.pcsoft.wdjava.api.WDAPIHF.hEnDehors(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_actors")).getBoolean()==false) {
					// Missing actors are skipped, as missing genres are.
					fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("actors"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("actorsid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_actors").getRubriqueSansCasseNiAccent("actorsid"),524288L);
					if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("actors")).getBoolean()==true) {
						vWL_sSubText.setValeur(vWL_sSubText.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("actors").getRubriqueSansCasseNiAccent("actorsdescription")).opPlus(","));
						}
					fr.pcsoft.wdjava.api.WDAPIHF.hLitSuivant(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_actors"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"));
					}
				// The filter is released here for the same reason as for media_genre.
				fr.pcsoft.wdjava.api.WDAPIHF.hDesactiveFiltre(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_actors"));

				if (fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWL_sSubText).opSup(1)) {
					vWL_sSubText.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(vWL_sSubText, ((WDObjet) fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWL_sSubText)).opMoins(1).getInt()));
				}
				vWL_csv.setValeur(vWL_csv.opPlus(vWL_sSubText).opPlus("];"));
				vWL_sSubText.setValeur("");
				// The director list repeats the same steps.
				vWL_csv.setValeur(vWL_csv.opPlus("["));

				fr.pcsoft.wdjava.api.WDAPIHF.hFiltre(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_director"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"),fr.pcsoft.wdjava.api.WDAPIHF.hConstruitValCle(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_director"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"),new String[] {(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")).getString(),(fr.pcsoft.wdjava.core.IWDConstanteGen.WL_CARACT_MIN).getString()}),
								fr.pcsoft.wdjava.api.WDAPIHF.hConstruitValCle(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_director"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"),new String[] {(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")).getString(),(fr.pcsoft.wdjava.core.IWDConstanteGen.WL_CARACT_MAX).getString()}));
				fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_director"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"));
				while (fr.pcsoft.wdjava.api.WDAPIHF.hEnDehors(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_director")).getBoolean()==false) {
					fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("director"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("directorid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_director").getRubriqueSansCasseNiAccent("directorid"),524288L);
					if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("director")).getBoolean()==true) {
						vWL_sSubText.setValeur(vWL_sSubText.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("director").getRubriqueSansCasseNiAccent("directordescription")).opPlus(","));
						}
					fr.pcsoft.wdjava.api.WDAPIHF.hLitSuivant(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_director"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"));
					}
				// The filter is released here for the same reason as for media_genre.
				fr.pcsoft.wdjava.api.WDAPIHF.hDesactiveFiltre(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_director"));

				if (fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWL_sSubText).opSup(1)) {
					vWL_sSubText.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(vWL_sSubText, ((WDObjet) fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWL_sSubText)).opMoins(1).getInt()));
				}
				vWL_csv.setValeur(vWL_csv.opPlus(vWL_sSubText).opPlus("];"));
				vWL_sSubText.setValeur("");
				vWL_csv.setValeur(vWL_csv.opPlus("["));
	
				// The spoken-language list is built the same way.
				fr.pcsoft.wdjava.api.WDAPIHF.hFiltre(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_language"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"),fr.pcsoft.wdjava.api.WDAPIHF.hConstruitValCle(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_language"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"),new String[] {(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")).getString(),(fr.pcsoft.wdjava.core.IWDConstanteGen.WL_CARACT_MIN).getString()}),
								fr.pcsoft.wdjava.api.WDAPIHF.hConstruitValCle(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_language"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"),new String[] {(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")).getString(),(fr.pcsoft.wdjava.core.IWDConstanteGen.WL_CARACT_MAX).getString()}));
				fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_language"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"));
				while (fr.pcsoft.wdjava.api.WDAPIHF.hEnDehors(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_language")).getBoolean()==false) {
					fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("language"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("languageid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_language").getRubriqueSansCasseNiAccent("languageid"),524288L);
					if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("language")).getBoolean()==true) {
						vWL_sSubText.setValeur(vWL_sSubText.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languagedescription")).opPlus(","));
						}
					fr.pcsoft.wdjava.api.WDAPIHF.hLitSuivant(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_language"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"));
					}
				fr.pcsoft.wdjava.api.WDAPIHF.hDesactiveFiltre(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_language"));

				// Unlike genres, actors and directors, this list is written with its trailing
				// comma, for example "[German,English,]".
				vWL_csv.setValeur(vWL_csv.opPlus(vWL_sSubText).opPlus("];"));
				vWL_sSubText.setValeur("");
				// Both language lists resolve names through the same language file.
				vWL_csv.setValeur(vWL_csv.opPlus("["));

				/* Subtitle Languages */
				fr.pcsoft.wdjava.api.WDAPIHF.hFiltre(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_sublanguagekey"),fr.pcsoft.wdjava.api.WDAPIHF.hConstruitValCle(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_sublanguagekey"),new String[] {(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")).getString(),(fr.pcsoft.wdjava.core.IWDConstanteGen.WL_CARACT_MIN).getString()}),
								fr.pcsoft.wdjava.api.WDAPIHF.hConstruitValCle(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_sublanguagekey"),new String[] {(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")).getString(),(fr.pcsoft.wdjava.core.IWDConstanteGen.WL_CARACT_MAX).getString()}));
				fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_sublanguagekey"));
				while (fr.pcsoft.wdjava.api.WDAPIHF.hEnDehors(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage")).getBoolean()==false) {
					// Subtitle languages are looked up in the same language file as spoken
					// languages.
					fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherche(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("language"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("languageid"),fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage").getRubriqueSansCasseNiAccent("languageid"),524288L);
					if (fr.pcsoft.wdjava.api.WDAPIHF.hTrouve(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("language")).getBoolean()==true) {
						vWL_sSubText.setValeur(vWL_sSubText.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languagedescription")).opPlus(","));
						}
					fr.pcsoft.wdjava.api.WDAPIHF.hLitSuivant(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_sublanguagekey"));
					}
				fr.pcsoft.wdjava.api.WDAPIHF.hDesactiveFiltre(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"));

				// This list also keeps its trailing comma. The buffer is not cleared here; the
				// pictures list does not use it, and it is cleared again at the start of the next
				// record.
				vWL_csv.setValeur(vWL_csv.opPlus(vWL_sSubText).opPlus("];"));
				// Picture file names are written directly into the CSV, with no lookup and no
				// trimming.
				vWL_csv.setValeur(vWL_csv.opPlus("["));
				
				/* Pictures */
				fr.pcsoft.wdjava.api.WDAPIHF.hFiltre(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("pictures"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"),fr.pcsoft.wdjava.api.WDAPIHF.hConstruitValCle(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("pictures"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"),new String[] {(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")).getString(),(fr.pcsoft.wdjava.core.IWDConstanteGen.WL_CARACT_MIN).getString()}),
								fr.pcsoft.wdjava.api.WDAPIHF.hConstruitValCle(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("pictures"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"),new String[] {(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")).getString(),(fr.pcsoft.wdjava.core.IWDConstanteGen.WL_CARACT_MAX).getString()}));
				fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("pictures"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"));
				while (fr.pcsoft.wdjava.api.WDAPIHF.hEnDehors(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("pictures")).getBoolean()==false) {
					// Each name is followed by a comma, so the last one keeps a trailing comma.
					vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturefilename")).opPlus(","));
					fr.pcsoft.wdjava.api.WDAPIHF.hLitSuivant(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("pictures"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"));
					}
				fr.pcsoft.wdjava.api.WDAPIHF.hDesactiveFiltre(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("pictures"));
				// "]" has no ";" after it, and the CRLF ends the record. This is why CRLF must not
				// appear unescaped inside the description.
				vWL_csv.setValeur(vWL_csv.opPlus("]").opPlus("\r\n"));

				// Advancing media must stay the last step of the loop body, because every field
				// and filter above reads the current media record.
				fr.pcsoft.wdjava.api.WDAPIHF.hLitSuivant(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"));
			}
			// The returned instance is not used. The call only comes before the static folder
			// field is read.
			GWDPNaboo_DVD.getInstance();
			// The path is the folder with a separator added, then "NabooBackup_", then the date as
			// YYYYMMDD and the time as HHMM, then ".csv". For example, the 31st of January 2000 at
			// 14:05 gives "NabooBackup_200001311405.csv". Two exports in the same minute get the
			// same name.
			vWL_mDatei.setValeur(((WDObjet) fr.pcsoft.wdjava.api.WDAPIChaine.completeRep(GWDPNaboo_DVD.vWD_sVerzeichnis.getString())).opPlus("NabooBackup_").opPlus(fr.pcsoft.wdjava.api.WDAPIDate.dateVersChaine(fr.pcsoft.wdjava.api.WDAPIDate.dateSys(), "YYYYMMDD")).opPlus(fr.pcsoft.wdjava.api.WDAPIDate.heureVersChaine(fr.pcsoft.wdjava.api.WDAPIDate.heureSys(), "HHMM")).opPlus(".csv"));
			fr.pcsoft.wdjava.api.WDAPIFichier.fSauveTexte(vWL_mDatei.getString(),vWL_csv);
			// The progress control goes back to 0 only after a successful save.
			fr.pcsoft.wdjava.core.WDIndirection.get(vWP_WDI_Eingabe.getString(),4).setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VALEUR, 0);
			fr.pcsoft.wdjava.api.WDAPIDialogue.info(((WDObjet) new WDChaineU("Datei ")).opPlus(vWL_mDatei).opPlus(" wurde gespeichert!").getString());
		} finally {
			// This must stay paired with initExecProcGlobale at the top of the procedure.
			finExecProcGlobale();
		}
	}
	
	
	/**
	 * Procédure globale WLangage : Inport.
	 */
	public static void fWD_inport(  ) {
		ms_instance.initExecProcGlobale("Inport");
		finExecProcGlobale();
	}
	
}
