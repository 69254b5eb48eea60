package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.IWDConstanteGen;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCPCOL_GlobalProcedures extends WDCollProcAndroid
{
	/**
	 * A single shared instance used to open and close each run of the global procedures.
	 */
	private static final GWDCPCOL_GlobalProcedures ms_instance = new GWDCPCOL_GlobalProcedures();

	/**
	 * Uploads the current user's media records, their linked lists and their pictures, then asks
	 * the server to update the user. Returns false when the server answers with an error.
	 * Otherwise it returns no value, which includes the case where the final request cannot be
	 * sent. The progress bar parameter is the name of a control, reached through indirection.
	 */
	public static WDObjet fWD_syncro_Upload(WDObjet vWP_progress_bar, WDObjet vWP_full_sync)
	{
		ms_instance.initExecProcGlobale("Syncro_Upload");
		try
		{
			WDObjet vWL_answer = new WDChaineU();
			WDObjet vWL_image = new WDBuffer();
			WDObjet vWL_post_data = new WDChaineA();
			WDObjet vWL_media_total = new WDEntier4();
			WDObjet vWL_media_done = new WDEntier4();
			WDObjet vWL_genre = new WDChaineU();
			WDObjet vWL_actors = new WDChaineU();
			WDObjet vWL_directors = new WDChaineU();
			WDObjet vWL_languages = new WDChaineU();
			WDObjet vWL_sublanguages = new WDChaineU();
			WDVarNonAllouee vWL_lris = WDVarNonAllouee.ref;
			WDObjet vWL_media_ids = new WDTableauSimple(1, new int[]{0}, 0, 8);
		
			// Loads the settings record with id 1. Its username and server URL are read by the
			// filters and requests that follow, so this read must come first.
			WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("settings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingsid"), new WDEntier4( 1 ), 524288L );
			// Reset the progress bar control whose name is passed in
			WDIndirection.get(vWP_progress_bar.getString(), 4).setValeur(0);
			// A full sync selects every media record of the user. Otherwise only those flagged
			// mediachanged are selected.
			if(vWP_full_sync.getBoolean())
			{
				WDAPIHF.hFiltre( WDAPIHF.getFichierSansCasseNiAccent("media"), WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"), IWDConstanteGen.WL_CARACT_MIN, IWDConstanteGen.WL_CARACT_MAX, new WDChaineU("media.userName='").opPlus(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsusername")).opPlus("'").getString() );
			}
			else
			{
				WDAPIHF.hFiltre( WDAPIHF.getFichierSansCasseNiAccent("media"), WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"), IWDConstanteGen.WL_CARACT_MIN, IWDConstanteGen.WL_CARACT_MAX, new WDChaineU("media.userName='").opPlus(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsusername")).opPlus("' AND media.mediaChanged=").opPlus(true).getString() );
			}
			WDAPIHF.hLitPremier( WDAPIHF.getFichierSansCasseNiAccent("media"), WDAPIHF.getRubriqueSansCasseNiAccent("mediaid") );
			while (!WDAPIHF.hEnDehors( WDAPIHF.getFichierSansCasseNiAccent("media") ).getBoolean())
			{
				// The IDs are gathered into an array before any record is changed. The later step
				// clears mediachanged and deletes rows, and both would alter the filtered set
				// while it was still being walked. The array starts with zero elements and grows
				// by one per row, so the new last index equals the new dimension.
				WDAPIVM.dimension( vWL_media_ids, new int[]{((WDObjet) WDAPIVM.dimension( vWL_media_ids ) ).opPlus( 1 ).getInt()} );
				vWL_media_ids.get((WDAPIVM.dimension( vWL_media_ids ))).setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
				vWL_media_total.opInc();
				WDAPIHF.hLitSuivant( WDAPIHF.getFichierSansCasseNiAccent("media"), WDAPIHF.getRubriqueSansCasseNiAccent("mediaid") );
			}
			// The filter is dropped before the per-ID lookups, so each search can find its record
			// by key alone.
			WDAPIHF.hDesactiveFiltre( WDAPIHF.getFichierSansCasseNiAccent("media") );
			WDObjet vWL_i = new WDEntier4( 1 );
			// The index is 1-based and runs up to the dimension. With no matching media the body
			// never runs, but the user update request below is still sent.
			while (vWL_i.opInfEgal( WDAPIVM.dimension( vWL_media_ids ) ))
			{
				WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("media"), WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"), vWL_media_ids.get(vWL_i), 524288L );
				// In an incremental sync the filter already limited the IDs to changed records. A
				// full sync sends every record of the user whatever its flag.
				if (WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediachanged").getBoolean() | vWP_full_sync.getBoolean())
				{
					vWL_media_done.opInc();
					// Percentage of selected records handled so far. For example, 3 done of 12
					// total gives 25. Inside this loop the total is at least 1, because the loop
					// only runs when the array is non-empty, so the divisor is never zero.
					WDIndirection.get(vWP_progress_bar.getString(), 4).setValeur(vWL_media_done.opDiv(vWL_media_total).opMult( 100 ));
					vWL_post_data.setValeur(new WDChaineU("username=").opPlus(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("username")));
					vWL_post_data.setValeur((vWL_post_data.opPlus("&barcode=")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediabarcode")));
					vWL_post_data.setValeur((vWL_post_data.opPlus("&asin=")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaasin")));
					vWL_post_data.setValeur((vWL_post_data.opPlus("&title=")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediatitle")));
					vWL_post_data.setValeur((vWL_post_data.opPlus("&subtitle=")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediasubtitle")));
					vWL_post_data.setValeur((vWL_post_data.opPlus("&description=")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadescription")));
					// Numeric fields are formatted as plain integers.
					vWL_post_data.setValeur((vWL_post_data.opPlus("&release=")).opPlus(WDAPINum.numeriqueVersChaine( WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediareleaseyear"), "d" )));
					vWL_post_data.setValeur((vWL_post_data.opPlus("&runtime=")).opPlus(WDAPINum.numeriqueVersChaine( WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaruntime"), "d" )));
					vWL_post_data.setValeur((vWL_post_data.opPlus("&hd=")).opPlus(WDAPINum.numeriqueVersChaine( WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediahd"), "d" )));
					// Each lookup table is optional. When no row matches, the key is still sent
					// with an empty value, so the server always receives every parameter.
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("studio"), WDAPIHF.getRubriqueSansCasseNiAccent("studioid"), WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("studioid"), 524288L );
					if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("studio") ).getBoolean())
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&studio=")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("studio").getRubriqueSansCasseNiAccent("studiodescription")));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&studio="));
					}
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("composer"), WDAPIHF.getRubriqueSansCasseNiAccent("composerid"), WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("composerid"), 524288L );
					if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("composer") ).getBoolean())
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&composer=")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("composer").getRubriqueSansCasseNiAccent("composerdescription")));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&composer="));
					}
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("rating"), WDAPIHF.getRubriqueSansCasseNiAccent("ratingid"), WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratingid"), 524288L );
					if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("rating") ).getBoolean())
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&rating=")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("rating").getRubriqueSansCasseNiAccent("ratingdescription")));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&rating="));
					}
					vWL_post_data.setValeur((vWL_post_data.opPlus("&count=")).opPlus(WDAPINum.numeriqueVersChaine( WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediacount"), "d" )));
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("extras"), WDAPIHF.getRubriqueSansCasseNiAccent("extrasid"), WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("extrasid"), 524288L );
					if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("extras") ).getBoolean())
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&extras=")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("extras").getRubriqueSansCasseNiAccent("extrasdescription")));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&extras="));
					}
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("score"), WDAPIHF.getRubriqueSansCasseNiAccent("scoreid"), WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("scoreid"), 524288L );
					if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("score") ).getBoolean())
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&score=")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("score").getRubriqueSansCasseNiAccent("scoredescription")));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&score="));
					}
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("disctype"), WDAPIHF.getRubriqueSansCasseNiAccent("disctypeid"), WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("disctypeid"), 524288L );
					if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("disctype") ).getBoolean())
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&disctype=")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("disctype").getRubriqueSansCasseNiAccent("disctypedescription")));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&disctype="));
					}
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("ratio"), WDAPIHF.getRubriqueSansCasseNiAccent("ratioid"), WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratioid"), 524288L );
					if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("ratio") ).getBoolean())
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&ratio=")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("ratio").getRubriqueSansCasseNiAccent("ratiodescription")));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&ratio="));
					}
					vWL_post_data.setValeur((vWL_post_data.opPlus("&region=")).opPlus(WDAPINum.numeriqueVersChaine( WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaregion"), "d" )));
					// An invalid added-on date is replaced by today's date. Either way the server
					// gets an eight-digit year-month-day string.
					if (WDAPIDate.dateValide( WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaaddedon") ).getBoolean())
					{
						vWL_post_data.setValeur(
							(vWL_post_data.opPlus("&added=")).opPlus(
								WDAPIDate.dateVersChaine(
									WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaaddedon"),
									"YYYYMMDD"
								)
							)
						);
					}
					else
					{
						vWL_post_data.setValeur(
							(vWL_post_data.opPlus("&added=")).opPlus(
								WDAPIDate.dateVersChaine(
									WDAPIDate.dateSys(),
									"YYYYMMDD"
								)
							)
						);
					}
					// The accumulator is reset for each media, so names from the previous record
					// do not carry over.
					vWL_genre.setValeur("");
					// The range runs from (mediaid, minimum) to (mediaid, maximum) on the
					// composite key, so only link rows of the current media are walked. The filter
					// is turned off after the loop, so later reads of this file are unfiltered.
					WDAPIHF.hFiltre( WDAPIHF.getFichierSansCasseNiAccent("media_genre"), WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"), WDAPIHF.hConstruitValCle( WDAPIHF.getFichierSansCasseNiAccent("media_genre"), WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MIN.getString()} ), WDAPIHF.hConstruitValCle( WDAPIHF.getFichierSansCasseNiAccent("media_genre"), WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MAX.getString()} ) );
					WDAPIHF.hLitPremier( WDAPIHF.getFichierSansCasseNiAccent("media_genre"), WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey") );
					while (!WDAPIHF.hEnDehors( WDAPIHF.getFichierSansCasseNiAccent("media_genre") ).getBoolean())
					{
						WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("genre"), WDAPIHF.getRubriqueSansCasseNiAccent("genreid"), WDAPIHF.getFichierSansCasseNiAccent("media_genre").getRubriqueSansCasseNiAccent("genreid"), 524288L );
						if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("genre") ).getBoolean())
						{
							vWL_genre.setValeur((vWL_genre.opPlus(WDAPIHF.getFichierSansCasseNiAccent("genre").getRubriqueSansCasseNiAccent("genredescription"))).opPlus(","));
						}
						WDAPIHF.hLitSuivant( WDAPIHF.getFichierSansCasseNiAccent("media_genre"), WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey") );
					}
					WDAPIHF.hDesactiveFiltre( WDAPIHF.getFichierSansCasseNiAccent("media_genre") );
					if (vWL_genre.opDiff( "" ))
					{
						// Each name was appended with a trailing comma, so the last character is
						// dropped before encoding. For example, "Drama,Comedy," becomes
						// "Drama,Comedy". The non-empty check keeps gauche from being called with
						// a length of -1.
						vWL_post_data.setValeur((vWL_post_data.opPlus("&genre=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.gauche( vWL_genre, ((WDObjet) WDAPIChaine.taille( vWL_genre ) ).opMoins( 1 ).getInt() ))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&genre="));
					}
					vWL_actors.setValeur("");
					WDAPIHF.hFiltre( WDAPIHF.getFichierSansCasseNiAccent("media_actors"), WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"), WDAPIHF.hConstruitValCle( WDAPIHF.getFichierSansCasseNiAccent("media_actors"), WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MIN.getString()} ), WDAPIHF.hConstruitValCle( WDAPIHF.getFichierSansCasseNiAccent("media_actors"), WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MAX.getString()} ) );
					WDAPIHF.hLitPremier( WDAPIHF.getFichierSansCasseNiAccent("media_actors"), WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey") );
					while (!WDAPIHF.hEnDehors( WDAPIHF.getFichierSansCasseNiAccent("media_actors") ).getBoolean())
					{
						WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("actors"), WDAPIHF.getRubriqueSansCasseNiAccent("actorsid"), WDAPIHF.getFichierSansCasseNiAccent("media_actors").getRubriqueSansCasseNiAccent("actorsid"), 524288L );
						if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("actors") ).getBoolean())
						{
							vWL_actors.setValeur((vWL_actors.opPlus(WDAPIHF.getFichierSansCasseNiAccent("actors").getRubriqueSansCasseNiAccent("actorsdescription"))).opPlus(","));
						}
						WDAPIHF.hLitSuivant( WDAPIHF.getFichierSansCasseNiAccent("media_actors"), WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey") );
					}
					WDAPIHF.hDesactiveFiltre( WDAPIHF.getFichierSansCasseNiAccent("media_actors") );
					if (vWL_actors.opDiff( "" ))
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&actors=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.gauche( vWL_actors, ((WDObjet) WDAPIChaine.taille( vWL_actors ) ).opMoins( 1 ).getInt() ))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&actors="));
					}
					vWL_directors.setValeur("");
					WDAPIHF.hFiltre( WDAPIHF.getFichierSansCasseNiAccent("media_director"), WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"), WDAPIHF.hConstruitValCle( WDAPIHF.getFichierSansCasseNiAccent("media_director"), WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MIN.getString()} ), WDAPIHF.hConstruitValCle( WDAPIHF.getFichierSansCasseNiAccent("media_director"), WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MAX.getString()} ) );
					WDAPIHF.hLitPremier( WDAPIHF.getFichierSansCasseNiAccent("media_director"), WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey") );
					while (!WDAPIHF.hEnDehors( WDAPIHF.getFichierSansCasseNiAccent("media_director") ).getBoolean())
					{
						WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("director"), WDAPIHF.getRubriqueSansCasseNiAccent("directorid"), WDAPIHF.getFichierSansCasseNiAccent("media_director").getRubriqueSansCasseNiAccent("directorid"), 524288L );
						if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("director") ).getBoolean())
						{
							vWL_directors.setValeur((vWL_directors.opPlus(WDAPIHF.getFichierSansCasseNiAccent("director").getRubriqueSansCasseNiAccent("directordescription"))).opPlus(","));
						}
						WDAPIHF.hLitSuivant( WDAPIHF.getFichierSansCasseNiAccent("media_director"), WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey") );
					}
					WDAPIHF.hDesactiveFiltre( WDAPIHF.getFichierSansCasseNiAccent("media_director") );
					if (vWL_directors.opDiff( "" ))
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&director=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.gauche( vWL_directors, ((WDObjet) WDAPIChaine.taille( vWL_directors ) ).opMoins( 1 ).getInt() ))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&director="));
					}
					vWL_languages.setValeur("");
					WDAPIHF.hFiltre( WDAPIHF.getFichierSansCasseNiAccent("media_language"), WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"), WDAPIHF.hConstruitValCle( WDAPIHF.getFichierSansCasseNiAccent("media_language"), WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MIN.getString()} ), WDAPIHF.hConstruitValCle( WDAPIHF.getFichierSansCasseNiAccent("media_language"), WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MAX.getString()} ) );
					WDAPIHF.hLitPremier( WDAPIHF.getFichierSansCasseNiAccent("media_language"), WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey") );
					while (!WDAPIHF.hEnDehors( WDAPIHF.getFichierSansCasseNiAccent("media_language") ).getBoolean())
					{
						WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("language"), WDAPIHF.getRubriqueSansCasseNiAccent("languageid"), WDAPIHF.getFichierSansCasseNiAccent("media_language").getRubriqueSansCasseNiAccent("languageid"), 524288L );
						if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("language") ).getBoolean())
						{
							vWL_languages.setValeur((vWL_languages.opPlus(WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languagedescription"))).opPlus(","));
						}
						WDAPIHF.hLitSuivant( WDAPIHF.getFichierSansCasseNiAccent("media_language"), WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey") );
					}
					WDAPIHF.hDesactiveFiltre( WDAPIHF.getFichierSansCasseNiAccent("media_language") );
					if (vWL_languages.opDiff( "" ))
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&language=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.gauche( vWL_languages, ((WDObjet) WDAPIChaine.taille( vWL_languages ) ).opMoins( 1 ).getInt() ))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&language="));
					}
					vWL_sublanguages.setValeur("");
					WDAPIHF.hFiltre( WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"), WDAPIHF.getRubriqueSansCasseNiAccent("media_sublanguagekey"), WDAPIHF.hConstruitValCle( WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"), WDAPIHF.getRubriqueSansCasseNiAccent("media_sublanguagekey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MIN.getString()} ), WDAPIHF.hConstruitValCle( WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"), WDAPIHF.getRubriqueSansCasseNiAccent("media_sublanguagekey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MAX.getString()} ) );
					WDAPIHF.hLitPremier( WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"), WDAPIHF.getRubriqueSansCasseNiAccent("media_sublanguagekey") );
					while (!WDAPIHF.hEnDehors( WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage") ).getBoolean())
					{
						// Subtitle languages are looked up in the same language table as the
						// spoken languages.
						WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("language"), WDAPIHF.getRubriqueSansCasseNiAccent("languageid"), WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage").getRubriqueSansCasseNiAccent("languageid"), 524288L );
						if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("language") ).getBoolean())
						{
							vWL_sublanguages.setValeur((vWL_sublanguages.opPlus(WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languagedescription"))).opPlus(","));
						}
						WDAPIHF.hLitSuivant( WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"), WDAPIHF.getRubriqueSansCasseNiAccent("media_sublanguagekey") );
					}
					WDAPIHF.hDesactiveFiltre( WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage") );
					if (vWL_sublanguages.opDiff( "" ))
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&sublanguage=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.gauche( vWL_sublanguages, ((WDObjet) WDAPIChaine.taille( vWL_sublanguages ) ).opMoins( 1 ).getInt() ))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&sublanguage="));
					}
					vWL_post_data.setValeur((vWL_post_data.opPlus("&deleted=")).opPlus(WDAPINum.numeriqueVersChaine( WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadeleted"), "d" )));
					// The timeout is set again before every request, each time to the same value.
					WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
					String vWL_url = (WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl").opPlus("sync_upload.php")).getString();
					GWDPNaboo_DVD.getInstance();
					String vWL_agent = GWDPNaboo_DVD.vWD_gsAgent.getString();
					// The session id is sent as a Cookie header line. The header must end with
					// CRLF to be a complete line.
					WDObjet vWL_cookie = new WDChaineU( "Cookie: " );
					GWDPNaboo_DVD.getInstance();
					// If the request itself fails, nothing is reported here and processing
					// continues. Its pictures are still sent, and the record is still marked
					// unchanged or deleted below.
					if (WDAPIHttp.HTTPRequete( vWL_url, vWL_agent, vWL_cookie.opPlus(GWDPNaboo_DVD.vWD_gsSessionId).opPlus("\r\n"), vWL_post_data ).getBoolean())
					{
						vWL_answer.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat( 2 )));
						// Any reply other than "ok" stops the whole upload and returns false.
						// Records handled earlier in this run keep their cleared flags or
						// deletions.
						if (vWL_answer.opDiff( "ok" ))
						{
							WDAPIDialogue.info(vWL_answer.getString());
							return new WDBooleen(false);
						}
					}
					WDAPIHF.hFiltre( WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"), WDAPIHF.hConstruitValCle( WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MIN.getString()} ), WDAPIHF.hConstruitValCle( WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MAX.getString()} ) );
					WDAPIHF.hLitPremier( WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey") );
					while (!WDAPIHF.hEnDehors( WDAPIHF.getFichierSansCasseNiAccent("pictures") ).getBoolean())
					{
						// A picture is sent only when both its data and its file name are
						// non-empty.
						if ((WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturespicture").opDiff( "" )) & WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturefilename").opDiff( "" ))
						{
							vWL_image.setValeur(WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturespicture").getDonneeBinaire());
							// The post body is reused here and holds "picture=" in ANSI followed
							// by the raw image bytes, not URL-encoded. The record fields for this
							// media have already been sent at this point.
							vWL_post_data.setValeur((WDAPIChaine.UnicodeVersAnsi(new WDChaineU("picture="))).opPlus(vWL_image));
							WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
							// Username and file name go in the query string URL-encoded. The
							// barcode is appended as stored.
							String vWL_pic_url = WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl").opPlus("sync_picupload.php?username=").opPlus(WDAPIDiversSTD.urlEncode(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("username"))).opPlus("&barcode=").opPlus(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediabarcode")).opPlus("&filename=").opPlus(WDAPIDiversSTD.urlEncode(WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturefilename"))).getString();
							GWDPNaboo_DVD.getInstance();
							String vWL_pic_agent = GWDPNaboo_DVD.vWD_gsAgent.getString();
							WDObjet vWL_pic_cookie = new WDChaineU( "Cookie: " );
							GWDPNaboo_DVD.getInstance();
							if (WDAPIHttp.HTTPRequete( vWL_pic_url, vWL_pic_agent, vWL_pic_cookie.opPlus(GWDPNaboo_DVD.vWD_gsSessionId).opPlus("\r\n"), vWL_post_data ).getBoolean())
							{
								vWL_answer.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat( 2 )));
								// A failed picture upload shows the reply but does not stop the
								// sync.
								if (vWL_answer.opDiff( "ok" ))
								{
									WDAPIDialogue.info(vWL_answer.getString());
								}
							}
						}
						WDAPIHF.hLitSuivant( WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey") );
					}
					WDAPIHF.hDesactiveFiltre( WDAPIHF.getFichierSansCasseNiAccent("pictures") );
					// The change flag is cleared only in an incremental sync. A full sync leaves
					// every flag as it was.
					if (!vWP_full_sync.getBoolean())
					{
						WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediachanged").setValeur(false);
						WDAPIHF.hModifie( WDAPIHF.getFichierSansCasseNiAccent("media") );
					}
					// The local row is removed only after its data, including deleted=1, has been
					// offered to the server.
					if (WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadeleted").getBoolean())
					{
						WDAPIHF.hSupprime( WDAPIHF.getFichierSansCasseNiAccent("media") );
					}
				}
				vWL_i.opInc();
			}
			WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
			String vWL_url = (WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl").opPlus("syn_user_update.php")).getString();
			GWDPNaboo_DVD.getInstance();
			String vWL_agent = GWDPNaboo_DVD.vWD_gsAgent.getString();
			WDObjet vWL_cookie = new WDChaineU( "Cookie: " );
			GWDPNaboo_DVD.getInstance();
			// This request carries no post body, only the session cookie.
			if (WDAPIHttp.HTTPRequete( vWL_url, vWL_agent, vWL_cookie.opPlus(GWDPNaboo_DVD.vWD_gsSessionId).opPlus("\r\n") ).getBoolean())
			{
				vWL_answer.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat( 2 )));
				// The replies "error1" and "error2" map to fixed messages. Any other reply that is
				// not "ok" is shown together with the raw server text.
				if (vWL_answer.opEgal( "error1" ))
				{
					WDAPIDialogue.info(WDChaineMultilangue.getString("This error should never occur!", "Dieser Fehler sollte nie auftreten!"));
					return new WDBooleen(false);
				}
				else if (vWL_answer.opEgal( "error2" ))
				{
					WDAPIDialogue.info(WDChaineMultilangue.getString("This user is already registered!", "Benutzer bereits vorhanden!"));
					return new WDBooleen(false);
				}
				else if (!vWL_answer.opEgal( "ok" ))
				{
					WDAPIDialogue.info((new WDChaineU(WDChaineMultilangue.getString("A unknown error occurred!", "Ein unbekannter Fehler ist aufgetreten! "))).opPlus(vWL_answer).getString());
					return new WDBooleen(false);
				}
			}
			else
			{
				// An unreachable server is reported, but the procedure still returns no value
				// rather than false.
				WDAPIDialogue.info(WDChaineMultilangue.getString("The website could not be reached!", "Webseite konnte nicht erreicht werden!"));
			}
			return new WDVoid("fWD_syncro_Upload");
		}
		finally
		{
			// Runs on every exit, including the early returns, so it always pairs with the
			// initExecProcGlobale call at the start.
			finExecProcGlobale();
		}

	}
}
