package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.core.IWDConstanteGen;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.hf.p;
import fr.pcsoft.wdjava.database.hf.q;

/**
 * Global procedures for syncing media with the server, grouped under the collection name returned
 * below.
 */
class GWDCPCOL_GlobalProcedures extends WDCollProcAndroid
{
	/**
	 * The single instance carries the per-call bookkeeping done by initExecProcGlobale and
	 * finExecProcGlobale for the static procedures.
	 */
	private static final GWDCPCOL_GlobalProcedures	ms_instance	= new GWDCPCOL_GlobalProcedures();
	
	/**
	 * Downloads each friend's media entries from the server and merges them into the local tables:
	 * lookup values, media rows, link rows and pictures. It shows a dialog and returns early if
	 * the first request fails.
	 */
	public static void fWD_syncro_Download(WDObjet vWD_ref_Progress, WDObjet vWD_p_Full)
	{
		// Every init call is paired with finExecProcGlobale in the finally block, so the pair is
		// also closed on the early returns.
		ms_instance.initExecProcGlobale("Syncro_Download");
		try
		{
			WDObjet vWD_l_Friends = new WDChaineU();
			WDObjet vWD_l_FriendsCount = new WDEntier4();
			WDObjet vWD_l_Username = new WDChaineU();
			WDObjet vWD_l_Barcode = new WDChaineU();
			WDObjet vWD_l_Data = new WDChaineU();
			WDObjet vWD_l_ASIN = new WDChaineU();
			WDObjet vWD_l_Title = new WDChaineU();
			WDObjet vWD_l_Subtitle = new WDChaineU();
			WDObjet vWD_l_Releaseyear = new WDChaineU();
			WDObjet vWD_l_Runtime = new WDChaineU();
			WDObjet vWD_l_HD = new WDChaineU();
			WDObjet vWD_l_Studio = new WDChaineU();
			WDObjet vWD_l_Composer = new WDChaineU();
			WDObjet vWD_l_Rating = new WDChaineU();
			WDObjet vWD_l_Genres = new WDChaineU();
			WDObjet vWD_l_GenreX = new WDChaineU();
			WDObjet vWD_l_Actors = new WDChaineU();
			WDObjet vWD_l_ActorsX = new WDChaineU();
			WDObjet vWD_l_Directors = new WDChaineU();
			WDObjet vWD_l_DirectorsX = new WDChaineU();
			WDObjet vWD_l_Languages = new WDChaineU();
			WDObjet vWD_l_LanguageX = new WDChaineU();
			WDObjet vWD_l_SubLanguages = new WDChaineU();
			WDObjet vWD_l_SubLanguagesX = new WDChaineU();
			WDObjet vWD_l_Pictures = new WDChaineU();
			WDObjet vWD_l_PictureID = new WDChaineU();
			WDObjet vWD_l_PictureCount = new WDEntier4();
			WDObjet vWD_l_AddedOn = new WDChaineU();
			WDObjet vWD_l_Field13 = new WDChaineU();
			WDObjet vWD_l_Extras = new WDChaineU();
			WDObjet vWD_l_Score = new WDChaineU();
			WDObjet vWD_l_Disctype = new WDChaineU();
			WDObjet vWD_l_Ratio = new WDChaineU();
			WDObjet vWD_l_Region = new WDChaineU();
			WDObjet vWD_l_GenreXCount = new WDEntier4();
			WDObjet vWD_l_DirectorsXCount = new WDEntier4();
			WDObjet vWD_l_ActorsXCount = new WDEntier4();
			WDObjet vWD_l_LanguageXCount = new WDEntier4();
			WDObjet vWD_l_SubLanguagesXCount = new WDEntier4();
			WDObjet index = new WDEntier4();
			WDObjet vWD_l_FriendsA = new WDEntier4();
			WDObjet vWD_l_Picture = new WDBuffer();
			WDObjet vWD_l_FriendsXCount = new WDEntier4();
			WDObjet vWD_l_FriendsB = new WDChaineU();
			WDObjet vWD_l_MediaEAN = new WDChaineU();
			WDObjet vWD_l_Friend = new WDChaineU();
			WDObjet vWD_l_UpdateResult = new WDChaineU();
			WDObjet vWD_l_PicturePic = new WDChaineU();
			WDObjet vWD_l_Deleted = new WDEntier4();
			// A full sync takes its friend and EAN list from user_medialist.php, an incremental
			// one from syn_info.php. Both replies are parsed the same way below.
			if (vWD_p_Full.getBoolean())
			{
				WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
				WDObjet vWD_l_SettingsServerURL = WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl");
				if (!WDAPIHttp.HTTPRequete(
						vWD_l_SettingsServerURL.opPlus("user_medialist.php").getString(),
						GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(),
						new WDChaineU("Cookie: ").opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n")).getBoolean())
				{
					WDAPIDialogue.info(
							WDChaineMultilangue.getString("The website could not be reached!", "Webseite konnte nicht erreicht werden!"));
					return;
				}
				// The reply is converted from ANSI to Unicode before it is split. The same
				// conversion is applied to every text reply in this procedure.
				vWD_l_Friends.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
			}
			else
			{
				WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
				WDObjet vWD_l_SettingsServerURL = WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl");
				if (!WDAPIHttp.HTTPRequete(
						vWD_l_SettingsServerURL.opPlus("syn_info.php").getString(),
						GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(),
						new WDChaineU("Cookie: ").opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n")).getBoolean())
				{
					WDAPIDialogue.info(
							WDChaineMultilangue.getString("The website could not be reached!", "Webseite konnte nicht erreicht werden!"));
					return;
				}
				vWD_l_Friends.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
			}
			// An empty reply ends the procedure here. No progress is shown and the lists are not
			// redisplayed.
			if (!vWD_l_Friends.opDiff(""))
					return;
			// The count is the number of ";" separators, not separators plus one, so the reply
			// must end every entry with ";". For "anna:111,222,;ben:333,;" the count is 2 and both
			// entries are read. Any text after the last ";" is never processed.
			vWD_l_FriendsCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_l_Friends, new WDChaineU(";")));
			WDObjet vWD_l_FriendsX = new WDEntier4(1);
			while (vWD_l_FriendsX.opInfEgal(vWD_l_FriendsCount))
			{
				// Each entry has the form "friend:ean1,ean2,..."
				vWD_l_Friend.setValeur(WDAPIChaine.extraitChaine(vWD_l_Friends, vWD_l_FriendsX.getInt(), new WDChaineU(";")));
				// The EAN list must be taken from the whole entry before the next line overwrites
				// vWD_l_Friend with its first part. Swapping these two lines would leave the EAN
				// list empty.
				vWD_l_FriendsB.setValeur(WDAPIChaine.extraitChaine(vWD_l_Friend, 2, new WDChaineU(":")));
				vWD_l_Friend.setValeur(WDAPIChaine.extraitChaine(vWD_l_Friend, 1, new WDChaineU(":")));
				// The same rule applies inside an entry: the EAN count is the number of commas, so
				// each EAN must be followed by ",". For "111,222," the count is 2. This differs
				// from the genre, actor and picture lists below, which count commas plus one.
				vWD_l_FriendsXCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_l_FriendsB, new WDChaineU(",")));
				vWD_l_FriendsA.setValeur(1);
				while (vWD_l_FriendsA.opInfEgal(vWD_l_FriendsXCount))
				{
					// vWD_ref_Progress holds the name of a control, and the value is written to it
					// by indirection. The progress runs from 0 to 100 for each friend and then
					// starts again. For example, EAN 3 of 4 gives 3 / 4 * 100 = 75.
					WDIndirection.get(vWD_ref_Progress.getString(), 4).setValeur(vWD_l_FriendsA.opDiv(vWD_l_FriendsXCount).opMult(100));
					vWD_l_MediaEAN.setValeur(WDAPIChaine.extraitChaine(vWD_l_FriendsB, vWD_l_FriendsA.getInt(), new WDChaineU(",")));
					WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
					WDObjet vWD_l_SettingsServerURL = WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl");
					// If the request for one EAN fails, that EAN is skipped silently and the loop
					// moves on to the next one.
					if (WDAPIHttp.HTTPRequete(
							vWD_l_SettingsServerURL.opPlus("syn_down.php?freund=").opPlus(vWD_l_Friend).opPlus("&mediaean=").opPlus(vWD_l_MediaEAN)
									.getString(),
							GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(),
							new WDChaineU("Cookie: ").opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n")).getBoolean())
					{
						vWD_l_Data.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
						vWD_l_Username.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 1, new WDChaineU(";")));
						vWD_l_ASIN.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 2, new WDChaineU(";")));
						vWD_l_Barcode.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 3, new WDChaineU(";")));
						vWD_l_Title.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 4, new WDChaineU(";")));
						vWD_l_Subtitle.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 5, new WDChaineU(";")));
						// The description is placed in the edit control on the main window and
						// copied from there into the media record. The main window must therefore
						// exist while this procedure runs.
						GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description
								.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 6, new WDChaineU(";")));
						vWD_l_Releaseyear.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 7, new WDChaineU(";")));
						vWD_l_Runtime.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 8, new WDChaineU(";")));
						vWD_l_HD.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 9, new WDChaineU(";")));
						vWD_l_Studio.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_l_Data, 10, new WDChaineU(";"))));
						// Each lookup table is searched on the first 50 characters of the trimmed
						// value. Whether a row is found or added, the current record of "studio"
						// now holds the row whose studioid is copied into the media record further
						// down. These lookups must therefore run before the media record is
						// written.
						WDAPIHF.hLitRecherche(
								WDAPIHF.getFichierSansCasseNiAccent("studio"),
								WDAPIHF.getRubriqueSansCasseNiAccent("studiodescription"),
								WDAPIChaine.gauche(vWD_l_Studio, 50),
								524288L);
						if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("studio")).getBoolean())
						{
							WDAPIHF.getFichierSansCasseNiAccent("studio").getRubriqueSansCasseNiAccent("studiodescription").setValeur(vWD_l_Studio);
							WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("studio"));
						}
						vWD_l_Composer.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_l_Data, 11, new WDChaineU(";"))));
						WDAPIHF.hLitRecherche(
								WDAPIHF.getFichierSansCasseNiAccent("composer"),
								WDAPIHF.getRubriqueSansCasseNiAccent("composerdescription"),
								WDAPIChaine.gauche(vWD_l_Composer, 50),
								524288L);
						if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("composer")).getBoolean())
						{
							WDAPIHF.getFichierSansCasseNiAccent("composer").getRubriqueSansCasseNiAccent("composerdescription")
									.setValeur(vWD_l_Composer);
							WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("composer"));
						}
						vWD_l_Rating.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_l_Data, 12, new WDChaineU(";"))));
						WDAPIHF.hLitRecherche(
								WDAPIHF.getFichierSansCasseNiAccent("rating"),
								WDAPIHF.getRubriqueSansCasseNiAccent("ratingdescription"),
								WDAPIChaine.gauche(vWD_l_Rating, 50),
								524288L);
						if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("rating")).getBoolean())
						{
							WDAPIHF.getFichierSansCasseNiAccent("rating").getRubriqueSansCasseNiAccent("ratingdescription").setValeur(vWD_l_Rating);
							WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("rating"));
						}
						vWD_l_Field13.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 13, new WDChaineU(";")));
						vWD_l_Extras.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_l_Data, 14, new WDChaineU(";"))));
						WDAPIHF.hLitRecherche(
								WDAPIHF.getFichierSansCasseNiAccent("extras"),
								WDAPIHF.getRubriqueSansCasseNiAccent("extrasdescription"),
								WDAPIChaine.gauche(vWD_l_Extras, 50),
								524288L);
						if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("extras")).getBoolean())
						{
							WDAPIHF.getFichierSansCasseNiAccent("extras").getRubriqueSansCasseNiAccent("extrasdescription").setValeur(vWD_l_Extras);
							WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("extras"));
						}
						vWD_l_Score.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_l_Data, 15, new WDChaineU(";"))));
						WDAPIHF.hLitRecherche(
								WDAPIHF.getFichierSansCasseNiAccent("score"),
								WDAPIHF.getRubriqueSansCasseNiAccent("scoredescription"),
								WDAPIChaine.gauche(vWD_l_Score, 50),
								524288L);
						if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("score")).getBoolean())
						{
							WDAPIHF.getFichierSansCasseNiAccent("score").getRubriqueSansCasseNiAccent("scoredescription").setValeur(vWD_l_Score);
							WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("score"));
						}
						vWD_l_Disctype.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_l_Data, 16, new WDChaineU(";"))));
						WDAPIHF.hLitRecherche(
								WDAPIHF.getFichierSansCasseNiAccent("disctype"),
								WDAPIHF.getRubriqueSansCasseNiAccent("disctypedescription"),
								WDAPIChaine.gauche(vWD_l_Disctype, 50),
								524288L);
						if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("disctype")).getBoolean())
						{
							WDAPIHF.getFichierSansCasseNiAccent("disctype").getRubriqueSansCasseNiAccent("disctypedescription")
									.setValeur(vWD_l_Disctype);
							WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("disctype"));
						}
						vWD_l_Ratio.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 17, new WDChaineU(";")));
						WDAPIHF.hLitRecherche(
								WDAPIHF.getFichierSansCasseNiAccent("ratio"),
								WDAPIHF.getRubriqueSansCasseNiAccent("ratiodescription"),
								WDAPIChaine.gauche(vWD_l_Ratio, 50),
								524288L);
						if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("ratio")).getBoolean())
						{
							WDAPIHF.getFichierSansCasseNiAccent("ratio").getRubriqueSansCasseNiAccent("ratiodescription").setValeur(vWD_l_Ratio);
							WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ratio"));
						}
						vWD_l_Region.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 18, new WDChaineU(";")));
						vWD_l_Genres.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 19, new WDChaineU(";")));
						// One more than the number of commas: "Drama,Action" gives 2. An empty
						// field gives 1, and that single empty item is skipped by the emptiness
						// check in the loop.
						vWD_l_GenreXCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_l_Genres, new WDChaineU(",")).opPlus(1));
						vWD_l_Actors.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 20, new WDChaineU(";")));
						vWD_l_ActorsXCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_l_Actors, new WDChaineU(",")).opPlus(1));
						vWD_l_Directors.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 21, new WDChaineU(";")));
						vWD_l_DirectorsXCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_l_Directors, new WDChaineU(",")).opPlus(1));
						vWD_l_Languages.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 22, new WDChaineU(";")));
						vWD_l_LanguageXCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_l_Languages, new WDChaineU(",")).opPlus(1));
						vWD_l_SubLanguages.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 23, new WDChaineU(";")));
						vWD_l_SubLanguagesXCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_l_SubLanguages, new WDChaineU(",")).opPlus(1));
						// The date is expected as YYYY-MM-DD. If it does not parse to a valid
						// date, the record gets today's system date instead.
						vWD_l_AddedOn.setValeur(WDAPIDate.chaineVersDate(WDAPIChaine.extraitChaine(vWD_l_Data, 24, new WDChaineU(";")).getString(), "YYYY-MM-DD"));
						vWD_l_Deleted.setValeur(WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_l_Data, 25, new WDChaineU(";"))));
						vWD_l_Pictures.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 26, new WDChaineU(";")));
						vWD_l_PictureCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_l_Pictures, new WDChaineU(",")).opPlus(1));
						// A media row is identified by the composite key of username and barcode.
						// If the row exists it is updated in place; otherwise a new row is added.
						// Either way, the current "media" record then supplies the mediaid used by
						// every link table and picture below.
						WDAPIHF.hLitRecherche(
								WDAPIHF.getFichierSansCasseNiAccent("media"),
								WDAPIHF.getRubriqueSansCasseNiAccent("mediakey"),
								WDAPIHF.hConstruitValCle(
										WDAPIHF.getFichierSansCasseNiAccent("media"),
										WDAPIHF.getRubriqueSansCasseNiAccent("mediakey"),
										new String[]{vWD_l_Username.getString(),
										vWD_l_Barcode.getString()}),
								524288L);
						if (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("media")).getBoolean())
						{
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaasin").setValeur(vWD_l_ASIN);
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediatitle").setValeur(vWD_l_Title);
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediasubtitle").setValeur(vWD_l_Subtitle);
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadescription")
									.setValeur(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description);
							// A release year of 1900 or less, including an empty or non-numeric
							// field, is stored as NULL. A runtime of 0 or less is likewise stored
							// as NULL.
							if (WDAPIChaine.val(vWD_l_Releaseyear).opSup(1900))
								WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediareleaseyear")
										.setValeur(WDAPIChaine.val(vWD_l_Releaseyear));
							else
								WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediareleaseyear").setValeur(WDObjet.NULL);
							if (WDAPIChaine.val(vWD_l_Runtime).opSup(0))
								WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaruntime")
										.setValeur(WDAPIChaine.val(vWD_l_Runtime));
							else
								WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaruntime").setValeur(WDObjet.NULL);
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediahd").setValeur(WDAPIChaine.val(vWD_l_HD));
							WDAPIHF
									.getFichierSansCasseNiAccent("media")
									.getRubriqueSansCasseNiAccent("studioid")
									.setValeur(WDAPIHF.getFichierSansCasseNiAccent("studio").getRubriqueSansCasseNiAccent("studioid"));
							WDAPIHF
									.getFichierSansCasseNiAccent("media")
									.getRubriqueSansCasseNiAccent("composerid")
									.setValeur(WDAPIHF.getFichierSansCasseNiAccent("composer").getRubriqueSansCasseNiAccent("composerid"));
							WDAPIHF
									.getFichierSansCasseNiAccent("media")
									.getRubriqueSansCasseNiAccent("ratingid")
									.setValeur(WDAPIHF.getFichierSansCasseNiAccent("rating").getRubriqueSansCasseNiAccent("ratingid"));
							WDAPIHF
									.getFichierSansCasseNiAccent("media")
									.getRubriqueSansCasseNiAccent("extrasid")
									.setValeur(WDAPIHF.getFichierSansCasseNiAccent("extras").getRubriqueSansCasseNiAccent("extrasid"));
							WDAPIHF
									.getFichierSansCasseNiAccent("media")
									.getRubriqueSansCasseNiAccent("scoreid")
									.setValeur(WDAPIHF.getFichierSansCasseNiAccent("score").getRubriqueSansCasseNiAccent("scoreid"));
							WDAPIHF
									.getFichierSansCasseNiAccent("media")
									.getRubriqueSansCasseNiAccent("disctypeid")
									.setValeur(WDAPIHF.getFichierSansCasseNiAccent("disctype").getRubriqueSansCasseNiAccent("disctypeid"));
							WDAPIHF
									.getFichierSansCasseNiAccent("media")
									.getRubriqueSansCasseNiAccent("ratioid")
									.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ratio").getRubriqueSansCasseNiAccent("ratioid"));
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaregion")
									.setValeur(WDAPIChaine.val(vWD_l_Region));
							if (WDAPIDate.dateValide(vWD_l_AddedOn).getBoolean())
								WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaaddedon").setValeur(vWD_l_AddedOn);
							else
								WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaaddedon")
										.setValeur(WDAPIDate.dateSys());
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadeleted").setValeur(vWD_l_Deleted);
							WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("media"));
						}
						else
						{
							// hRaz clears the record buffer first, so fields read from a previous
							// media row are not carried into the new one. Username and barcode are
							// set only here, because on update they are the key that was already
							// found.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("media"));
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("username").setValeur(vWD_l_Username);
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediabarcode").setValeur(vWD_l_Barcode);
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaasin").setValeur(vWD_l_ASIN);
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediatitle").setValeur(vWD_l_Title);
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediasubtitle").setValeur(vWD_l_Subtitle);
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadescription")
									.setValeur(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_EDT_Description);
							if (WDAPIChaine.val(vWD_l_Releaseyear).opSup(1900))
								WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediareleaseyear")
										.setValeur(WDAPIChaine.val(vWD_l_Releaseyear));
							else
								WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediareleaseyear").setValeur(WDObjet.NULL);
							if (WDAPIChaine.val(vWD_l_Runtime).opSup(0))
								WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaruntime")
										.setValeur(WDAPIChaine.val(vWD_l_Runtime));
							else
								WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaruntime").setValeur(WDObjet.NULL);
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediahd").setValeur(WDAPIChaine.val(vWD_l_HD));
							WDAPIHF
									.getFichierSansCasseNiAccent("media")
									.getRubriqueSansCasseNiAccent("studioid")
									.setValeur(WDAPIHF.getFichierSansCasseNiAccent("studio").getRubriqueSansCasseNiAccent("studioid"));
							WDAPIHF
									.getFichierSansCasseNiAccent("media")
									.getRubriqueSansCasseNiAccent("composerid")
									.setValeur(WDAPIHF.getFichierSansCasseNiAccent("composer").getRubriqueSansCasseNiAccent("composerid"));
							WDAPIHF
									.getFichierSansCasseNiAccent("media")
									.getRubriqueSansCasseNiAccent("ratingid")
									.setValeur(WDAPIHF.getFichierSansCasseNiAccent("rating").getRubriqueSansCasseNiAccent("ratingid"));
							WDAPIHF
									.getFichierSansCasseNiAccent("media")
									.getRubriqueSansCasseNiAccent("extrasid")
									.setValeur(WDAPIHF.getFichierSansCasseNiAccent("extras").getRubriqueSansCasseNiAccent("extrasid"));
							WDAPIHF
									.getFichierSansCasseNiAccent("media")
									.getRubriqueSansCasseNiAccent("scoreid")
									.setValeur(WDAPIHF.getFichierSansCasseNiAccent("score").getRubriqueSansCasseNiAccent("scoreid"));
							WDAPIHF
									.getFichierSansCasseNiAccent("media")
									.getRubriqueSansCasseNiAccent("disctypeid")
									.setValeur(WDAPIHF.getFichierSansCasseNiAccent("disctype").getRubriqueSansCasseNiAccent("disctypeid"));
							WDAPIHF
									.getFichierSansCasseNiAccent("media")
									.getRubriqueSansCasseNiAccent("ratioid")
									.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ratio").getRubriqueSansCasseNiAccent("ratioid"));
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaregion")
									.setValeur(WDAPIChaine.val(vWD_l_Region));
							if (WDAPIDate.dateValide(vWD_l_AddedOn).getBoolean())
								WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaaddedon").setValeur(vWD_l_AddedOn);
							else
								WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaaddedon")
										.setValeur(WDAPIDate.dateSys());
							WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadeleted").setValeur(vWD_l_Deleted);
							WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media"));
						}
						// index is shared by all the list loops below and is reset to 1 before
						// each one, because list positions start at 1.
						index.setValeur(1);
						while (index.opInfEgal(vWD_l_GenreXCount))
						{
							vWD_l_GenreX.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_l_Genres, index.getInt(), new WDChaineU(","))));
							if (vWD_l_GenreX.opDiff(""))
							{
								WDAPIHF.hLitRecherche(
										WDAPIHF.getFichierSansCasseNiAccent("genre"),
										WDAPIHF.getRubriqueSansCasseNiAccent("genredescription"),
										vWD_l_GenreX,
										524288L);
								if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("genre")).getBoolean())
								{
									WDAPIHF.getFichierSansCasseNiAccent("genre").getRubriqueSansCasseNiAccent("genredescription").setValeur(vWD_l_GenreX);
									WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("genre"));
								}
								// Each link row is looked up by the pair (mediaid, genreid) before
								// it is added. Repeated syncs of the same media therefore never
								// create duplicate links, and links that are no longer listed are
								// kept.
								WDAPIHF
										.hLitRecherche(
												WDAPIHF.getFichierSansCasseNiAccent("media_genre"),
												WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"),
												WDAPIHF.hConstruitValCle(
														WDAPIHF.getFichierSansCasseNiAccent("media_genre"),
														WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"),
														new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")
																.getString(),
														WDAPIHF.getFichierSansCasseNiAccent("genre").getRubriqueSansCasseNiAccent("genreid")
																.getString()}),
												524288L);
								if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("media_genre")).getBoolean())
								{
									WDAPIHF
											.getFichierSansCasseNiAccent("media_genre")
											.getRubriqueSansCasseNiAccent("mediaid")
											.setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
									WDAPIHF
											.getFichierSansCasseNiAccent("media_genre")
											.getRubriqueSansCasseNiAccent("genreid")
											.setValeur(WDAPIHF.getFichierSansCasseNiAccent("genre").getRubriqueSansCasseNiAccent("genreid"));
									WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_genre"));
								}
							}
							index.opInc();
						}
						index.setValeur(1);
						while (index.opInfEgal(vWD_l_ActorsXCount))
						{
							vWD_l_ActorsX.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_l_Actors, index.getInt(), new WDChaineU(","))));
							if (vWD_l_ActorsX.opDiff(""))
							{
								WDAPIHF.hLitRecherche(
										WDAPIHF.getFichierSansCasseNiAccent("actors"),
										WDAPIHF.getRubriqueSansCasseNiAccent("actorsdescription"),
										vWD_l_ActorsX,
										524288L);
								if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("actors")).getBoolean())
								{
									WDAPIHF.getFichierSansCasseNiAccent("actors").getRubriqueSansCasseNiAccent("actorsdescription")
											.setValeur(vWD_l_ActorsX);
									WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("actors"));
								}
								WDAPIHF.hLitRecherche(
										WDAPIHF.getFichierSansCasseNiAccent("media_actors"),
										WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"),
										WDAPIHF.hConstruitValCle(
												WDAPIHF.getFichierSansCasseNiAccent("media_actors"),
												WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"),
												new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),
												WDAPIHF.getFichierSansCasseNiAccent("actors").getRubriqueSansCasseNiAccent("actorsid").getString()}),
										524288L);
								if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("media_actors")).getBoolean())
								{
									WDAPIHF.getFichierSansCasseNiAccent("media_actors").getRubriqueSansCasseNiAccent("mediaid")
											.setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
									WDAPIHF.getFichierSansCasseNiAccent("media_actors").getRubriqueSansCasseNiAccent("actorsid")
											.setValeur(WDAPIHF.getFichierSansCasseNiAccent("actors").getRubriqueSansCasseNiAccent("actorsid"));
									WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_actors"));
								}
							}
							index.opInc();
						}
						index.setValeur(1);
						while (index.opInfEgal(vWD_l_DirectorsXCount))
						{
							vWD_l_DirectorsX
									.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_l_Directors, index.getInt(), new WDChaineU(","))));
							if (vWD_l_DirectorsX.opDiff(""))
							{
								WDAPIHF.hLitRecherche(
										WDAPIHF.getFichierSansCasseNiAccent("director"),
										WDAPIHF.getRubriqueSansCasseNiAccent("directordescription"),
										vWD_l_DirectorsX,
										524288L);
								if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("director")).getBoolean())
								{
									WDAPIHF.getFichierSansCasseNiAccent("director").getRubriqueSansCasseNiAccent("directordescription")
											.setValeur(vWD_l_DirectorsX);
									WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("director"));
								}
								WDAPIHF.hLitRecherche(
										WDAPIHF.getFichierSansCasseNiAccent("media_director"),
										WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"),
										WDAPIHF.hConstruitValCle(
												WDAPIHF.getFichierSansCasseNiAccent("media_director"),
												WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"),
												new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),
												WDAPIHF.getFichierSansCasseNiAccent("director").getRubriqueSansCasseNiAccent("directorid")
														.getString()}),
										524288L);
								if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("media_director")).getBoolean())
								{
									WDAPIHF.getFichierSansCasseNiAccent("media_director").getRubriqueSansCasseNiAccent("mediaid")
											.setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
									WDAPIHF.getFichierSansCasseNiAccent("media_director").getRubriqueSansCasseNiAccent("directorid")
											.setValeur(WDAPIHF.getFichierSansCasseNiAccent("director").getRubriqueSansCasseNiAccent("directorid"));
									WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_director"));
								}
							}
							index.opInc();
						}
						index.setValeur(1);
						while (index.opInfEgal(vWD_l_LanguageXCount))
						{
							vWD_l_LanguageX
									.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_l_Languages, index.getInt(), new WDChaineU(","))));
							if (vWD_l_LanguageX.opDiff(""))
							{
								WDAPIHF.hLitRecherche(
										WDAPIHF.getFichierSansCasseNiAccent("language"),
										WDAPIHF.getRubriqueSansCasseNiAccent("languagedescription"),
										vWD_l_LanguageX,
										524288L);
								if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("language")).getBoolean())
								{
									WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languagedescription")
											.setValeur(vWD_l_LanguageX);
									WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("language"));
								}
								WDAPIHF.hLitRecherche(
										WDAPIHF.getFichierSansCasseNiAccent("media_language"),
										WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"),
										WDAPIHF.hConstruitValCle(
												WDAPIHF.getFichierSansCasseNiAccent("media_language"),
												WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"),
												new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),
												WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languageid").getString()}),
										524288L);
								if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("media_language")).getBoolean())
								{
									WDAPIHF.getFichierSansCasseNiAccent("media_language").getRubriqueSansCasseNiAccent("mediaid")
											.setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
									WDAPIHF.getFichierSansCasseNiAccent("media_language").getRubriqueSansCasseNiAccent("languageid")
											.setValeur(WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languageid"));
									WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_language"));
								}
							}
							index.opInc();
						}
						index.setValeur(1);
						while (index.opInfEgal(vWD_l_SubLanguagesXCount))
						{
							vWD_l_SubLanguagesX.setValeur(
									WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_l_SubLanguages, index.getInt(), new WDChaineU(","))));
							if (vWD_l_SubLanguagesX.opDiff(""))
							{
								// Subtitle languages share the "language" table with audio
								// languages. Only the link table differs (media_sublanguage), so
								// one language row can be referenced from both lists.
								WDAPIHF.hLitRecherche(
										WDAPIHF.getFichierSansCasseNiAccent("language"),
										WDAPIHF.getRubriqueSansCasseNiAccent("languagedescription"),
										vWD_l_SubLanguagesX,
										524288L);
								if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("language")).getBoolean())
								{
									WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languagedescription")
											.setValeur(vWD_l_SubLanguagesX);
									WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("language"));
								}
								WDAPIHF.hLitRecherche(
										WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"),
										WDAPIHF.getRubriqueSansCasseNiAccent("media_sublanguagekey"),
										WDAPIHF.hConstruitValCle(
												WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"),
												WDAPIHF.getRubriqueSansCasseNiAccent("media_sublanguagekey"),
												new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),
												WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languageid").getString()}),
										524288L);
								if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage")).getBoolean())
								{
									WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage").getRubriqueSansCasseNiAccent("mediaid")
											.setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
									WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage").getRubriqueSansCasseNiAccent("languageid")
											.setValeur(WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languageid"));
									WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"));
								}
							}
							index.opInc();
						}
						// Remove the media's existing pictures before downloading them again
						WDAPIHF.hFiltre(
								WDAPIHF.getFichierSansCasseNiAccent("pictures"),
								WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"),
								WDAPIHF.hConstruitValCle(
										WDAPIHF.getFichierSansCasseNiAccent("pictures"),
										WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"),
										new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),
										IWDConstanteGen.WL_CARACT_MIN.getString()}),
								WDAPIHF
										.hConstruitValCle(
												WDAPIHF.getFichierSansCasseNiAccent("pictures"),
												WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"),
												new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")
														.getString(),
												IWDConstanteGen.WL_CARACT_MAX.getString()}));
						WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"));
						while (!WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("pictures")).getBoolean())
						{
							WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("pictures"));
							WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"));
						}
						// The filter must be switched off here, or later reads of "pictures" stay
						// limited to this one media.
						WDAPIHF.hDesactiveFiltre(WDAPIHF.getFichierSansCasseNiAccent("pictures"));
						index.setValeur(1);
						while (index.opInfEgal(vWD_l_PictureCount))
						{
							vWD_l_PictureID.setValeur(WDAPIChaine.extraitChaine(vWD_l_Pictures, index.getInt(), new WDChaineU(",")));
							// Empty or non-numeric entries give val() = 0 and are skipped. This
							// covers the empty item that an empty list or a trailing comma
							// produces.
							if (WDAPIChaine.val(vWD_l_PictureID).opSup(0))
							{
								WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
								if (WDAPIHttp.HTTPRequete(
										WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl")
												.opPlus("syn_down_bilder.php?bild=")
												.opPlus(WDAPINum.numeriqueVersChaine(WDAPIChaine.val(vWD_l_PictureID), "d")).getString(),
										GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(),
										new WDChaineU("Cookie: ").opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n")).getBoolean())
								{
									vWD_l_Picture.setValeur(WDAPIHttp.HTTPDonneResultat(2).getDonneeBinaire());
									// A reply starting with "error" is treated as a failed
									// download and is not stored. Because the old pictures were
									// already deleted, a picture that fails here stays absent
									// until a later sync.
									if (WDAPIChaine.gauche(vWD_l_Picture, 5).opDiff("error"))
									{
										WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
										// A second request fetches the file name for the same
										// picture id. The picture is stored only if both requests
										// succeed.
										if (WDAPIHttp.HTTPRequete(
												WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl")
														.opPlus("syn_down_bildername.php?bild=")
														.opPlus(WDAPINum.numeriqueVersChaine(WDAPIChaine.val(vWD_l_PictureID), "d")).getString(),
												GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(),
												new WDChaineU("Cookie: ").opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n")).getBoolean())
										{
											vWD_l_PicturePic.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
											WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("mediaid")
													.setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
											WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturespicture")
													.setValeur(vWD_l_Picture);
											WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturefilename")
													.setValeur(vWD_l_PicturePic);
											WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("pictures"));
										}
									}
								}
							}
							index.opInc();
						}
					}
					vWD_l_FriendsA.opInc();
				}
				WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
				WDObjet vWD_l_SettingsServerURL = WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl");
				// This runs once per friend, after all of that friend's EANs, and sends the friend
				// name as the only parameter.
				if (WDAPIHttp.HTTPRequete(
						vWD_l_SettingsServerURL.opPlus("syn_update_ip.php?freund=").opPlus(vWD_l_Friend).getString(),
						GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(),
						new WDChaineU("Cookie: ").opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n")).getBoolean())
					vWD_l_UpdateResult.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
				// Redisplays the selection lists so that studios, genres, actors and the other
				// lookup rows added during this sync appear. This runs once for each friend
				// processed.
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName2.mWD_COMBO_Studio, new WDChaineU("Reset"));
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_NoName1.mWD_COMBO_Studio_Settings, new WDChaineU("Reset"));
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName2.mWD_COMBO_Rating, new WDChaineU("Reset"));
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName2.mWD_COMBO_Composer, new WDChaineU("Reset"));
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_NoName1.mWD_COMBO_Composer_Settings, new WDChaineU("Reset"));
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_COMBO_Genre, new WDChaineU("Reset"));
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_NoName1.mWD_COMBO_Genre_Settings, new WDChaineU("Reset"));
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_COMBO_Disctype, new WDChaineU("Reset"));
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_COMBO_Extras, new WDChaineU("Reset"));
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_COMBO_Score, new WDChaineU("Reset"));
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_NoName1.mWD_COMBO_Language_Settings, new WDChaineU("Reset"));
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_COMBO_Actors, new WDChaineU("Reset"));
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_COMBO_Director, new WDChaineU("Reset"));
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_COMBO_Sprache, new WDChaineU("Reset"));
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_COMBO_SubSprache, new WDChaineU("Reset"));
				vWD_l_FriendsX.opInc();
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	
	/**
	 * Calls the two-argument version with p_Full set to false, which means an incremental sync.
	 */
	public static void fWD_syncro_Download(WDObjet vWD_ref_Progress)
	{
		fWD_syncro_Download(vWD_ref_Progress, new WDBooleen(false));
	}
	
	/**
	 * Returns the boolean false when there is no internet connection, the friends string when the
	 * request succeeds, and an empty string when it fails. Callers must handle all three. On
	 * success the passed vWD_l_Friends object is also overwritten.
	 */
	public static WDObjet fWD_getSyncro(WDObjet vWD_p_Server, WDObjet vWD_l_Friends)
	{
		ms_instance.initExecProcGlobale("GetSyncro");
		try
		{
			// The connection is checked before any request, and the user is told when it is
			// missing.
			if (!WDAPINet.internetConnecte().getBoolean())
			{
				WDAPIDialogue.info(WDChaineMultilangue.getString(
						"Please check your internet connection!",
						"Bitte \u00fcberpr\u00fcfen Sie Ihre Internet Verbindung!"));
				return new WDBooleen(false);
			}
			WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
			if (WDAPIHttp.HTTPRequete(
					vWD_p_Server.opPlus("syn_info.php").getString(),
					GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(),
					new WDChaineU("Cookie: ").opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n")).getBoolean())
			{
				vWD_l_Friends.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
				return vWD_l_Friends;
			}
			return new WDChaineU("");
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	
	@Override
	protected String getNomCollection()
	{
		return "COL_GlobalProcedures";
	}
}
