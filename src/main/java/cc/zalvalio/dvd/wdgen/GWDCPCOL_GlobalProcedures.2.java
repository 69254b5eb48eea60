package cc.zalvalio.dvd.wdgen;

import android.media.ExifInterface;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDVoid;

import java.io.IOException;

class GWDCPCOL_GlobalProcedures extends WDCollProcAndroid
{
	private static final GWDCPCOL_GlobalProcedures ms_instance = new GWDCPCOL_GlobalProcedures() ;

	// Queries the server by ASIN, else by EAN, else by keywords; the first non-empty one wins
	public static WDObjet fWD_getAmazon( WDObjet pWD_URL, WDObjet pWD_ASIN, WDObjet pWD_EAN, WDObjet pWD_Keywords, WDObjet pWD_AmazonXML)
	{
		// Paired with finExecProcGlobale in the finally block, so every return path closes the
		// procedure context.
		ms_instance.initExecProcGlobale("GetAmazon");

		try{
			if (!WDAPINet.internetConnecte().getBoolean())
				{
				WDAPIDialogue.info(WDChaineMultilangue.getString("Please check your internet connection!",
						"Bitte \u00fcberpr\u00fcfen Sie Ihre Internet Verbindung!"));
				return new WDBooleen( false );
				}
			// Only the first non-empty key is tried; if its request fails, the method returns
			// false without falling back to EAN or keywords.
			if (pWD_ASIN.opDiff( "" ))
				{
				WDAPIHttp.HTTPTimeout(new WDEntier4( 20000 ));
				// pWD_URL is appended as is, so it must already end with "/".
				String sURL = pWD_URL.opPlus("request.php?asin=").opPlus(pWD_ASIN).getString();
				GWDPNaboo_DVD.getInstance();
				String sAgent = GWDPNaboo_DVD.vWD_gsAgent.getString();
				// The session id is sent as an extra "Cookie: <id>\r\n" header line, so requests
				// share the logged-in session.
				WDChaineU vWD_Cookie = new WDChaineU("Cookie: ");
				GWDPNaboo_DVD.getInstance();
				if (WDAPIHttp.HTTPRequete(sURL, sAgent,
						((WDObjet) vWD_Cookie).opPlus(GWDPNaboo_DVD.vWD_gsSessionId).opPlus("\r\n")).getBoolean())
					{
					pWD_AmazonXML.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
					return new WDBooleen( true );
					}
				return new WDBooleen( false );
				}
			if (pWD_EAN.opDiff( "" ))
				{
				WDAPIHttp.HTTPTimeout(new WDEntier4( 20000 ));
				String sURL = pWD_URL.opPlus("request.php?ean=").opPlus(pWD_EAN).getString();
				GWDPNaboo_DVD.getInstance();
				String sAgent = GWDPNaboo_DVD.vWD_gsAgent.getString();
				WDChaineU vWD_Cookie = new WDChaineU("Cookie: ");
				GWDPNaboo_DVD.getInstance();
				if (WDAPIHttp.HTTPRequete(sURL, sAgent,
						((WDObjet) vWD_Cookie).opPlus(GWDPNaboo_DVD.vWD_gsSessionId).opPlus("\r\n")).getBoolean())
					{
					pWD_AmazonXML.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
					return new WDBooleen( true );
					}
				return new WDBooleen( false );
				}
			if (pWD_Keywords.opDiff( "" ))
				{
				WDAPIHttp.HTTPTimeout(new WDEntier4( 20000 ));
				// Keywords are converted to ANSI before URL-encoding, so the escaped bytes are
				// ANSI, not UTF-8. ASIN and EAN are appended unencoded.
				String sURL = pWD_URL.opPlus("search.php?keywords=")
						.opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(pWD_Keywords))).getString();
				GWDPNaboo_DVD.getInstance();
				String sAgent = GWDPNaboo_DVD.vWD_gsAgent.getString();
				WDChaineU vWD_Cookie = new WDChaineU("Cookie: ");
				GWDPNaboo_DVD.getInstance();
				if (WDAPIHttp.HTTPRequete(sURL, sAgent,
						((WDObjet) vWD_Cookie).opPlus(GWDPNaboo_DVD.vWD_gsSessionId).opPlus("\r\n")).getBoolean())
					{
					pWD_AmazonXML.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
					return new WDBooleen( true );
					}
				return new WDBooleen( false );
				}
			// Reached only when ASIN, EAN and keywords are all empty; this returns a void value,
			// not a boolean, so callers must not assume true or false.
			return new WDVoid("fWD_getAmazon");
		} finally {
			finExecProcGlobale();
		}

	}


	/**
	 * Registers a user; on any false result pWD_Message holds the reason.
	 */
	public static WDObjet fWD_registrieren( WDObjet pWD_URL, WDObjet pWD_user_name, WDObjet pWD_user_passwort, WDObjet pWD_email, WDObjet pWD_Message)
	{
		ms_instance.initExecProcGlobale("Registrieren");

		try{
			WDObjet vWD_data = new WDChaineU() ;
			WDObjet vWD_CookieID = new WDChaineU() ;
			if (!WDAPINet.internetConnecte().getBoolean())
				{
				WDAPIDialogue.info(WDChaineMultilangue.getString("Please check your internet connection!",
						"Bitte \u00fcberpr\u00fcfen Sie Ihre Internet Verbindung!"));
				return new WDBooleen( false );
				}
			// Make sure the server URL ends with "/"
			if (WDAPIChaine.droite(WDAPIChaine.sansEspace(pWD_URL), 1).opDiff( "/" ))
				{
				pWD_URL.setValeur(((WDObjet) WDAPIChaine.sansEspace(pWD_URL)).opPlus("/"));
				}
			WDAPIHttp.HTTPTimeout(new WDEntier4( 20000 ));
			String sURL = pWD_URL.opPlus("regi.php").getString();
			GWDPNaboo_DVD.getInstance();
			// POSTs "email=…&user=…&pw=…" with the user name lowercased, and sends no session
			// cookie, unlike the other requests.
			if (WDAPIHttp.HTTPRequete(sURL, GWDPNaboo_DVD.vWD_gsAgent.getString(), new WDChaineU(""),
					WDAPIChaine.UnicodeVersAnsi(((WDObjet) new WDChaineU("email=")).opPlus(pWD_email).opPlus("&user=")
					.opPlus(WDAPIChaine.minuscule(pWD_user_name)).opPlus("&pw=").opPlus(pWD_user_passwort))).getBoolean())
				{
				vWD_data.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
				vWD_CookieID.setValeur(WDAPIHttp.HTTPDonneResultat(1));
				if (vWD_data.opEgal("error1"))
					{
					pWD_Message.setValeur(WDChaineMultilangue.getString("This error should never occur!",
							"Dieser Fehler sollte nie auftreten!"));
					return new WDBooleen( false );
					}
				if (vWD_data.opEgal("error2"))
					{
					pWD_Message.setValeur(WDChaineMultilangue.getString("This user is already registered!",
							"Benutzer bereits vorhanden!"));
					return new WDBooleen( false );
					}
				if (vWD_data.opEgal("error3"))
					{
					pWD_Message.setValeur(WDChaineMultilangue.getString("A error occurred while registering!",
							"Ein Fehler ist bei der Registrierung aufgetreten!"));
					return new WDBooleen( false );
					}
				// Only "ok" returns true; "regok" still returns false, with an explanatory
				// message.
				if (vWD_data.opEgal("ok"))
					{
					return new WDBooleen( true );
					}
				if (vWD_data.opEgal("regok"))
					{
					pWD_Message.setValeur(WDChaineMultilangue.getString("User exist, email is ok, activation was redone!",
							"Benutzer vorhanden, Email ok, Aktivierung wurde gesendet!"));
					return new WDBooleen( false );
					}
				// Any other reply is appended to the message so the server text reaches the user.
				pWD_Message.setValeur(((WDObjet) new WDChaineU(WDChaineMultilangue.getString("A unknown error occurred!",
						"Ein unbekannter Fehler ist aufgetreten! "))).opPlus(vWD_data));
				return new WDBooleen( false );
				}
			pWD_Message.setValeur(WDChaineMultilangue.getString("A connection with the website could not be done!",
					"Es konnte keine Verbindung mit dieser Webseite aufgebaut werden!"));
			return new WDBooleen( false );
		} finally {
			finExecProcGlobale();
		}

	}


	public static WDObjet fWD_getFreundeListe( WDObjet pWD_URL, WDObjet pWD_FreundeListe)
	{
		ms_instance.initExecProcGlobale("GetFreundeListe");

		try{
			if (!WDAPINet.internetConnecte().getBoolean())
				{
				WDAPIDialogue.info(WDChaineMultilangue.getString("Please check your internet connection!",
						"Bitte \u00fcberpr\u00fcfen Sie Ihre Internet Verbindung!"));
				return new WDBooleen( false );
				}
			WDAPIHttp.HTTPTimeout(new WDEntier4( 20000 ));
			// The URL is not normalised here, so it must already end with "/".
			String sURL = pWD_URL.opPlus("freunde_list.php").getString();
			GWDPNaboo_DVD.getInstance();
			String sAgent = GWDPNaboo_DVD.vWD_gsAgent.getString();
			WDChaineU vWD_Cookie = new WDChaineU("Cookie: ");
			GWDPNaboo_DVD.getInstance();
			if (WDAPIHttp.HTTPRequete(sURL, sAgent,
					((WDObjet) vWD_Cookie).opPlus(GWDPNaboo_DVD.vWD_gsSessionId).opPlus("\r\n")).getBoolean())
				{
				pWD_FreundeListe.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
				return new WDBooleen( true );
				}
			return new WDBooleen( false );
		} finally {
			finExecProcGlobale();
		}

	}


	// Copies the EXIF orientation of one image onto another; "1" on success, "0" on failure
	public static String SetOrientationJava( String path_was, String path_is)
	{
		try {
			String attribute = new ExifInterface(path_was).getAttribute("Orientation");
			ExifInterface exif = new ExifInterface(path_is);
			exif.setAttribute("Orientation", attribute);
			// Rewrites the file at path_is; only IOException is turned into "0", other exceptions
			// propagate.
			exif.saveAttributes();
			return "1";
		}
		catch (IOException e) {
			return "0";
		}
	}

}
