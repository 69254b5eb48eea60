package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import android.media.ExifInterface;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.IWDConstanteGen;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import java.io.IOException;

/**
 * The class is used only through its single instance and its static procedures. No procedure
 * stores anything in instance fields. Working state lives in locals, in the objects callers pass
 * in, on the project object and in the HF files, so two procedures never share data through this
 * class itself.
 */
class GWDCPCOL_GlobalProcedures
  extends WDCollProcAndroid
{
	/**
	 * Created eagerly when the class loads and never replaced, so it is never null. The static
	 * procedures cannot call inherited instance methods directly, so each one opens its context
	 * through this object and then closes it with the statically reachable finExecProcGlobale.
	 */
	private final static GWDCPCOL_GlobalProcedures ms_instance = new GWDCPCOL_GlobalProcedures();


	/**
	 * This accessor and getEnsemble both return the same project singleton, so the collection
	 * reports that one object both as its project and as its element set.
	 */
	public WDProjet getProjet()
	{
		return GWDPNaboo_DVD.getInstance();
	}

	public IWDEnsembleElement getEnsemble()
	{
		return GWDPNaboo_DVD.getInstance();
	}


	public final static GWDCPCOL_GlobalProcedures getInstance()
	{
		return ms_instance;
	}
  /**
   * Starts and immediately ends the declaration phase of the collection, with nothing declared in
   * between. The instance call has to come first because the static call ends the phase it
   * started. term mirrors this for the termination phase.
   */
  public static void init()
  {
    ms_instance.initDeclarationCollection();
    finDeclarationCollection();
  }

  public static void term()
  {
    ms_instance.initTerminaisonCollection();
    finTerminaisonCollection();
  }

	/**
	 * Sets the current window's title from its plane value (PROP_PLAN) and shows or hides the ad
	 * control on the main window. Planes 1, 3, 5 and 7, and any plane not listed, show the ad only
	 * when the project's free-version flag is set. Planes 2, 4, 6 and 8 always hide it. The title
	 * is always the plane's label, then one space, then the connection suffix.
	 */
	public static void fWD_setCaption()
	{	
		ms_instance.initExecProcGlobale("SetCaption");
		try
		{
	    // Suffix appended to every title. It is empty when a connection is reported and the
	    // bilingual offline marker otherwise. Because the space is always appended first, an
	    // online title ends in a bare space; for example, plane 6 gives "Settings " followed by
	    // nothing.
	    WDObjet pWD_wszInternetConnected = new WDChaineU();

	    if (WDAPINet.internetConnecte().getBoolean()) {
	      pWD_wszInternetConnected.setValeur("");
	    } else {
	      pWD_wszInternetConnected.setValeur(WDChaineMultilangue.getString("(offline)", "(Offline)"));
	    }
	    // The plane is read once and then compared with each number in turn. The title is set on
	    // whatever window is current, while the ad control is always taken from the main window.
	    // Calling this from another window therefore renames that window but still changes the
	    // main window's ad.
	    WDObjet pWD_expr = WDContexte.getMaFenetre().getProp(EWDPropriete.PROP_PLAN);
	    if(pWD_expr.opEgal(1))
	    {
			   	
				// WDChaineMultilangue.getString picks one of the two label variants at run time.
				// The ANSI-free concatenation keeps the result a Unicode string before it is
				// assigned to the title property.
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, new WDChaineU(WDChaineMultilangue.getString("DVD Main", "DVD Hauptmen\u00fc")).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      
				// The free-version flag is read from the project object on every call, so a change
				// to it takes effect the next time a title is set, not immediately.
				if(GWDPNaboo_DVD.getInstance().vWD_gbFreeVersion.getBoolean())
				{				
          GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, true);
				}	
				else
			  {
			    GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, false);
			  }
	    }
	    else if(pWD_expr.opEgal(2))
	    {

				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, new WDChaineU(WDChaineMultilangue.getString("DVD New", "DVD Neuanlage")).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, false);
	    }
	    else if(pWD_expr.opEgal(3))
	    {
			
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, new WDChaineU(WDChaineMultilangue.getString("DVD Search", "DVD Suchen")).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      
				if(GWDPNaboo_DVD.getInstance().vWD_gbFreeVersion.getBoolean())
				{				
          GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, true);
				}	
				else
			  {
			    GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, false);
			  }	
	    }
	    else if(pWD_expr.opEgal(4))
	    {

				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, new WDChaineU(WDChaineMultilangue.getString("DVD List/Search Result", "DVD Liste/Ergebnis Suche")).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, false);
	    }
	    else if(pWD_expr.opEgal(5))
	    {
			
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, new WDChaineU(WDChaineMultilangue.getString("Friends", "Freunde")).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      
				if(GWDPNaboo_DVD.getInstance().vWD_gbFreeVersion.getBoolean())
				{				
          GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, true);
				}	
				else
			  {
			    GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, false);
			  }
	    }
	    else if(pWD_expr.opEgal(6))
	    {
			
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, new WDChaineU(WDChaineMultilangue.getString("Settings", "Einstellungen")).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, false);
	    }
	    else if(pWD_expr.opEgal(7))
	    {
			
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, new WDChaineU(WDChaineMultilangue.getString("Register", "Registrierung")).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      
				if(GWDPNaboo_DVD.getInstance().vWD_gbFreeVersion.getBoolean())
				{				
          GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, true);
				}	
				else
			  {
			    GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, false);
			  }
	    }
	    else if(pWD_expr.opEgal(8))
	    {

				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, new WDChaineU(WDChaineMultilangue.getString("Synchronize", "Synchronisieren")).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, false);
	    }
	    else
	    {

				// Reached for plane 0, for any plane above 8 and for any other value that matched
				// none of the tests above. It uses a generic label and follows the same ad rule as
				// the odd-numbered planes.
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, new WDChaineU(WDChaineMultilangue.getString("DVD Program", "DVD Programm")).opPlus(" ").opPlus(pWD_wszInternetConnected));	      
          
	    	if(GWDPNaboo_DVD.getInstance().vWD_gbFreeVersion.getBoolean())
				{	
                 		    GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, true);           
				}
				else
			    {
		             GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, false);
			    }
	    }			
		}
		finally
		{
			// Runs on every exit, including an exception thrown by a property call, so the
			// procedure context opened at the top is always closed.
			finExecProcGlobale();
		}
	}

	/**
	 * Reduces a width and a height to their smallest whole-number ratio and writes the two terms
	 * into pWD_pFormatWidth and pWD_pFormatHeight. It returns the boolean true on success and
	 * false when either input is 0, and in that case the outputs are left as they were. Example:
	 * 1920 and 1080 share the greatest divisor 120, so the outputs become 16 and 9.
	 */
	public static WDObjet fWD_getRatio(WDObjet pWD_dwmmWidth,WDObjet pWD_dwmmHeight,WDObjet pWD_pFormatWidth,WDObjet pWD_pFormatHeight)
	{
    ms_instance.initExecProcGlobale("GetRatio");
    try
    {
      // Working copies of the inputs, so the divisor loop never modifies the caller's width and
      // height objects. Only the two format parameters are ever written.
      WDObjet pWD_wdwWidth = new WDEntier4();
      WDObjet pWD_wdwHeight = new WDEntier4();
      WDObjet pWD_wdwTemp = new WDEntier4();
      // The single | evaluates both comparisons. A zero input is rejected before the loop because
      // it would later be used as the right side of a modulo: with width 0 and height 5, the first
      // swap moves the 0 into the height, and the next step would then take a remainder by 0.
      if(pWD_dwmmWidth.opEgal(0) | pWD_dwmmHeight.opEgal(0)) {
        return new WDBooleen(false);
      }
      
      // Euclid's algorithm: pWD_wdwHeight ends up holding the greatest common divisor
      pWD_wdwWidth.setValeur(pWD_dwmmWidth);
      // The height copy ends up holding the divisor, which is why the final divisions below use
      // the height variable, not the width.
      pWD_wdwHeight.setValeur(pWD_dwmmHeight);
      // Trace for 1920 and 1080: the remainders are 840, 240, 120 and then 0, with a swap before
      // each step whenever the width has become the smaller value, and 120 is left in the height.
      // The do form takes the first remainder even when both inputs are equal, so 500 and 500 give
      // 0 at once and a divisor of 500, which yields 1 and 1.
      do
      {
        // After every remainder step the width is smaller than the height, so from the second pass
        // on this swap always runs and moves the remainder into the height.
        if(pWD_wdwWidth.opInf(pWD_wdwHeight)) {
          pWD_wdwTemp.setValeur(pWD_wdwWidth);
          pWD_wdwWidth.setValeur(pWD_wdwHeight);
          pWD_wdwHeight.setValeur(pWD_wdwTemp);
        }
        pWD_wdwWidth.setValeur(pWD_wdwWidth.opMod(pWD_wdwHeight));
      }
        
      while(pWD_wdwWidth.getBoolean());
      // Each original input is divided by the divisor. The results are whole numbers because the
      // divisor divides both inputs: 1920 / 120 = 16 and 1080 / 120 = 9.
      pWD_pFormatWidth.setValeur(pWD_dwmmWidth.opDiv(pWD_wdwHeight));
      pWD_pFormatHeight.setValeur(pWD_dwmmHeight.opDiv(pWD_wdwHeight));
      return new WDBooleen(true);
    }
    finally
    {
      finExecProcGlobale();
    }
  }

	/**
	 * Logs in at the server. On success it stores the session id, saves the credentials in the
	 * settings record and rebuilds the local users file from the server's friend list. It returns
	 * true when the server accepted the login, even if the friend list could not be fetched, and
	 * false otherwise. pWD_wszMessage gets a reason only for the listed error replies and for a
	 * failed connection. pWD_wszHost is normalised in place, so the caller's object ends with "/"
	 * afterwards.
	 */
	public static WDObjet fWD_login(WDObjet pWD_wszHost,WDObjet pWD_wszUsername,WDObjet pWD_wszPassword,WDObjet pWD_wszMessage)
	{
    ms_instance.initExecProcGlobale("Login");
    try
    {
      // pWD_wszResponse first holds the login reply. Later it is reused to receive the friend list
      // from fWD_getFreundeListe, so the error checks after that call read the second reply, not
      // the login reply.
      WDObjet pWD_wszResponse = new WDChaineU();
      WDObjet pWD_wszResponseHeader = new WDChaineU();
      WDObjet pWD_wdwHeaderPositionStart = new WDEntier4();
      WDObjet pWD_wdwHeaderPositionEnd = new WDEntier4();
      WDObjet pWD_wszSessionId = new WDChaineU();
     	WDObjet pWD_wszCurrentUsername = new WDChaineU();

      // The offline case is reported by a dialog, not through pWD_wszMessage, so the caller's
      // message object stays untouched when false comes back from here.
      if(!WDAPINet.internetConnecte().getBoolean()) {
        WDAPIDialogue.info(WDChaineMultilangue.getString("Please check your internet connection!", "Bitte \u00fcberpr\u00fcfen Sie Ihre Internet Verbindung!"));
        return new WDBooleen(false);
      }
      
      
      // Only the last character of the trimmed host is tested. If it is already "/", the host is
      // kept as passed, surrounding spaces included. Otherwise the trimmed host plus "/" replaces
      // the caller's value, so a host ending in "api" becomes the trimmed text followed by "/".
      if (WDAPIChaine.droite(WDAPIChaine.sansEspace(pWD_wszHost), 1).opDiff("/")) {
        pWD_wszHost.setValeur(WDAPIChaine.sansEspace(pWD_wszHost).opPlus("/"));
      }

      // Server Anfrage erstellen
      GWDPNaboo_DVD.getInstance().vWD_gsSessionId.setValeur("");
      

      // The timeout is a setting of the HTTP functions, not an argument of the request. It is
      // therefore set immediately before each request in these procedures, always to the same
      // value.
      WDAPIHttp.HTTPTimeout(new WDEntier4(20000));

      // Sends "user=<name>&pw=<password>" as the request body, with an empty extra header and no
      // cookie, since the session id was just cleared. The name is lowercased, both values are
      // converted to ANSI and URL-encoded, and the assembled body is converted to ANSI once more.
      // The boolean only says whether the HTTP exchange worked; the server's verdict is in the
      // reply text.
      boolean bWD_boResponse = WDAPIHttp.HTTPRequete(pWD_wszHost.opPlus("login.php").getString(), GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(), new WDChaineU(""), WDAPIChaine.UnicodeVersAnsi(new WDChaineU("user=").opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIChaine.minuscule(pWD_wszUsername)))).opPlus("&pw=").opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(pWD_wszPassword))))).getBoolean();

      if(bWD_boResponse)
      {
        // The reply body is converted from ANSI before it is compared. The header text is kept as
        // received because it is only searched for the fixed Set-Cookie and CRLF markers.
        pWD_wszResponse.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
        pWD_wszResponseHeader.setValeur(WDAPIHttp.HTTPDonneResultat(1));
    
        // The reply must match one of these codes exactly. Any other text, including an error code
        // not listed here, falls to the final else and returns false without setting
        // pWD_wszMessage. These messages are single-language strings, unlike the bilingual dialogs
        // used elsewhere in this procedure.
        if(pWD_wszResponse.opEgal("error1"))
        {
          pWD_wszMessage.setValeur("Dieser Fehler sollte nie auftreten!");	
          return new WDBooleen(false);
        }
        else if(pWD_wszResponse.opEgal("error2"))
        {
          pWD_wszMessage.setValeur("Benutzer unbekannt!");
          return new WDBooleen(false);
        }
        else if(pWD_wszResponse.opEgal("error3"))
        {
          pWD_wszMessage.setValeur("Passwort falsch!");
          return new WDBooleen(false);
        }
        else if(pWD_wszResponse.opEgal("error7"))
        {
          pWD_wszMessage.setValeur("Ihr Benutzerkonto wurde noch nicht aktiviert! Bitte \u00fcberpr\u00fcfen Sie Ihr Email Postfach und aktivieren Sie Ihr Konto!");
          return new WDBooleen(false);
        }
        else if(pWD_wszResponse.opEgal("ok"))
        {
          // Extracts the cookie value from the reply header. The search for CRLF starts at the
          // Set-Cookie position, so it finds the end of that same header line. The offset 12 is
          // the length of "Set-Cookie: ". Example: the line "Set-Cookie: sid=abc; path=/" yields
          // "sid=abc; path=/" here, and the next extraction keeps "sid=abc", which later requests
          // send as "Cookie: sid=abc".
          pWD_wdwHeaderPositionStart.setValeur(WDAPIChaine.position(pWD_wszResponseHeader, new WDChaineU("Set-Cookie: ")));
          pWD_wdwHeaderPositionEnd.setValeur(WDAPIChaine.position(pWD_wszResponseHeader, new WDChaineU("\r\n"), pWD_wdwHeaderPositionStart.getInt()));
          pWD_wszSessionId.setValeur(WDAPIChaine.milieu(pWD_wszResponseHeader, pWD_wdwHeaderPositionStart.opPlus(12).getInt(), pWD_wdwHeaderPositionEnd.opMoins(pWD_wdwHeaderPositionStart.opPlus(12)).getInt()));
          // Only the text before the first ";" is kept, which drops cookie attributes such as
          // path. Only the first Set-Cookie line of the header is ever used, because position
          // returns the first match.
          GWDPNaboo_DVD.getInstance().vWD_gsSessionId.setValeur(WDAPIChaine.extraitChaine(pWD_wszSessionId, 1, new WDChaineU(";")));       
          
	 
         	
	  		// The settings record with id 1 is updated only when it exists; no settings record is
	  		// created here. The username is stored lowercased and trimmed, and the password
	  		// exactly as typed. This stored pair is what fWD_refreshAmazonData later passes back
	  		// to this procedure when it has to log in again.
	  		WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("settings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingsid"), new WDEntier4(1), 524288L);
            	if (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("settings")).getBoolean()) {
    			WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent(
    		                "settingsusername")
    		                .setValeur(WDAPIChaine.sansEspace(WDAPIChaine.minuscule(pWD_wszUsername)));
    		WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent(
    		                "settingspassword")
    		                .setValeur(pWD_wszPassword);
    		WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("settings"));
	     		}
	  		
          

          // pWD_wszHost already ends with "/" at this point, which fWD_getFreundeListe relies on
          // because it appends its script name directly. The friend reply overwrites
          // pWD_wszResponse. If that call returns false (offline or a failed request), the users
          // rebuild is skipped and the login still returns true.
          if(fWD_getFreundeListe(pWD_wszHost,  pWD_wszResponse).getBoolean())
          {
            // "error2" from the friend list leaves the users file holding only the logged-in user,
            // because the file is emptied and only the own name is added back.
            if(pWD_wszResponse.opEgal("error2"))
            {
              
            	
            	// The users file is emptied and refilled on each successful login. The own name is
            	// read back from the settings record, not from pWD_wszUsername, and it is trimmed
            	// and lowercased again before it is stored.
            	WDAPIHF.hSupprimeTout(WDAPIHF.getFichierSansCasseNiAccent("users"));

            			WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent(
    		                "username")
    			                .setValeur(WDAPIChaine.sansEspace(WDAPIChaine.minuscule(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent(
    		                "settingsusername"))));

              WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("users"));
            
            	
              return new WDBooleen(true);             
              
            }
            
	     else if(pWD_wszResponse.opEgal("error99"))
            {
              // Even though the credentials were accepted, this reply makes the whole login fail.
              // An error dialog is shown, the retry button on the main window becomes visible and
              // the session id that was just stored is cleared again.
              WDAPIDialogue.erreur(WDChaineMultilangue.getString("Login was not done yet or session expired?!",  "Login noch nicht erfolgt oder Session abgelaufen?!"));
              GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_BTN_Login_Retry.setProp(EWDPropriete.PROP_VISIBLE, true);
              GWDPNaboo_DVD.getInstance().vWD_gsSessionId.setValeur("");
              return new WDBooleen(false);
            }   
            else
            {
		       // Any other reply is taken as the friend list: names, each followed by ";". The own
		       // user is inserted first, so it is always present even if the list is empty.
		       WDAPIHF.hSupprimeTout(WDAPIHF.getFichierSansCasseNiAccent("users"));

            			WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent(
    		                "username")
    			                .setValeur(WDAPIChaine.sansEspace(WDAPIChaine.minuscule(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent(
    		                "settingsusername"))));

              WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("users"));
            
              // The number of ";" characters sets how many names are read, so the last name needs
              // a trailing ";". Example: "anna;ben;" has 2 separators and adds anna and ben, while
              // "anna;ben" has 1 and adds only anna. A reply with no ";" at all adds no friends.
              for (WDObjet i=new WDEntier4(1);i.opInfEgal(WDAPIChaine.chaineOccurrence(pWD_wszResponse, new WDChaineU(";")));i.opInc()) {
        
              	pWD_wszCurrentUsername.setValeur(WDAPIChaine.extraitChaine(pWD_wszResponse, i.getInt(), new WDChaineU(";")));

              	// Names are lowercased before both the search and the insert. The same friend in a
              	// different case, or the own user listed again, is therefore added only once.
              	WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("users"), WDAPIHF.getRubriqueSansCasseNiAccent("username"), WDAPIChaine.minuscule(pWD_wszCurrentUsername), 524288L);
            	if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("users")).getBoolean()) {
    		      	WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent(
    		                "username")
    		                .setValeur(WDAPIChaine.minuscule(pWD_wszCurrentUsername));
    		      	WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("users"));
	     		}
              } 
	    	// The settings record with id 1 is read again before the user combo is redisplayed.
	    	WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("settings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingsid"), new WDEntier4(1), 524288L);
    		// Redisplays the user combo on the add tab so that the rebuilt users file shows up
    		// there.
    		WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_COMBO_Benutzer, new WDChaineU("Reexecute"));
            return new WDBooleen(true);
            }
            

          }
          else
          {
            // Reached when fWD_getFreundeListe returned false. The session id is already stored at
            // this point, so the login counts as successful and the users file keeps its previous
            // content.
            return new WDBooleen(true);
          }
        }
        else 
        {
          // The reply was none of the known codes and not "ok". The session id stays empty because
          // it was cleared before the request.
          return new WDBooleen(false);
        }
      }
      else
      {
        // Only this transport failure and the listed server error replies fill the message; the
        // offline case uses a dialog instead.
        pWD_wszMessage.setValeur("Es konnte keine Verbindung mit dieser Webseite aufgebaut werden!");
        return new WDBooleen(false);
      }
    }
    finally
    {
      finExecProcGlobale();
    }
  }


	// Queries the server by ASIN, else by EAN, else by keywords; the first non-empty one wins
	public static WDObjet fWD_getAmazon( WDObjet pWD_URL, WDObjet pWD_ASIN, WDObjet pWD_EAN, WDObjet pWD_Keywords, WDObjet pWD_AmazonXML)
	{
		// Paired with finExecProcGlobale in the finally block, so every return path closes the
		// procedure context.
		ms_instance.initExecProcGlobale("GetAmazon");

		try{
			// Offline is reported by a dialog and the boolean false, and pWD_AmazonXML is left
			// untouched.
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
				// The timeout is set again inside each branch, because only one branch ever sends
				// a request.
				WDAPIHttp.HTTPTimeout(new WDEntier4( 20000 ));
				// pWD_URL is appended as is, so it must already end with "/".
				String sURL = pWD_URL.opPlus("request.php?asin=").opPlus(pWD_ASIN).getString();
				// The session id is sent as an extra "Cookie: <id>\r\n" header line, so requests
				// share the logged-in session.
				if (WDAPIHttp.HTTPRequete(sURL, GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(),
						new WDChaineU("Cookie: ").opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n")).getBoolean())
					{
					// On success the body is converted from ANSI and written into the caller's
					// object. Any body counts as success, including server codes such as "error89"
					// or "error99", which fWD_refreshAmazonData inspects itself after the call.
					pWD_AmazonXML.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
					return new WDBooleen( true );
					}
				// A failed request leaves pWD_AmazonXML as it was and does not try the EAN or
				// keyword branches.
				return new WDBooleen( false );
				}
			if (pWD_EAN.opDiff( "" ))
				{
				WDAPIHttp.HTTPTimeout(new WDEntier4( 20000 ));
				// The EAN is appended to the query as stored, without URL-encoding, just like the
				// ASIN in the branch above.
				String sURL = pWD_URL.opPlus("request.php?ean=").opPlus(pWD_EAN).getString();
				if (WDAPIHttp.HTTPRequete(sURL, GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(),
						new WDChaineU("Cookie: ").opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n")).getBoolean())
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
				// The keyword search calls a different script but sends the same agent and cookie
				// header and fills the same output parameter, so callers read all three kinds of
				// reply the same way.
				if (WDAPIHttp.HTTPRequete(sURL, GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(),
						new WDChaineU("Cookie: ").opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n")).getBoolean())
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
			// vWD_data receives the reply body that decides the result. vWD_CookieID receives the
			// reply header.
			WDObjet vWD_data = new WDChaineU() ;
			WDObjet vWD_CookieID = new WDChaineU() ;
			// The offline case shows a dialog and leaves pWD_Message untouched, unlike the
			// transport failure at the end, which fills the message.
			if (!WDAPINet.internetConnecte().getBoolean())
				{
				WDAPIDialogue.info(WDChaineMultilangue.getString("Please check your internet connection!",
						"Bitte \u00fcberpr\u00fcfen Sie Ihre Internet Verbindung!"));
				return new WDBooleen( false );
				}
			// Make sure the server URL ends with "/"
			if (WDAPIChaine.droite(WDAPIChaine.sansEspace(pWD_URL), 1).opDiff( "/" ))
				{
				// The normalised URL is written back into the caller's object, so a caller that
				// reuses pWD_URL afterwards gets the form with the trailing "/". A URL that
				// already ends with "/" is kept exactly as passed.
				pWD_URL.setValeur(WDAPIChaine.sansEspace(pWD_URL).opPlus("/"));
				}
			WDAPIHttp.HTTPTimeout(new WDEntier4( 20000 ));
			String sURL = pWD_URL.opPlus("regi.php").getString();
			// POSTs "email=…&user=…&pw=…" URL-encoded with the user name lowercased, and sends no
			// session cookie, unlike the other requests.
			if (WDAPIHttp.HTTPRequete(sURL, GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(), new WDChaineU(""),
					WDAPIChaine.UnicodeVersAnsi(new WDChaineU("email=").opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(pWD_email))).opPlus("&user=")
					.opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIChaine.minuscule(pWD_user_name)))).opPlus("&pw=").opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(pWD_user_passwort))))).getBoolean())
				{
				// The reply is compared exactly, in the order below, and the first match decides.
				// Codes with the same name as in fWD_login lead to different messages here; for
				// example, "error2" means the user already exists.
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
				pWD_Message.setValeur(new WDChaineU(WDChaineMultilangue.getString("A unknown error occurred!",
						"Ein unbekannter Fehler ist aufgetreten! ")).opPlus(vWD_data));
				return new WDBooleen( false );
				}
			// Reached only when the HTTP exchange itself failed, so this message is about the
			// connection, not about the registration data.
			pWD_Message.setValeur(WDChaineMultilangue.getString("A connection with the website could not be done!",
					"Es konnte keine Verbindung mit dieser Webseite aufgebaut werden!"));
			return new WDBooleen( false );
		} finally {
			finExecProcGlobale();
		}

	}


	/**
	 * Fetches the friend list for the current session and writes the raw reply into
	 * pWD_FreundeListe. It returns true whenever the HTTP exchange works, whatever the reply says,
	 * so callers such as fWD_login check the text for "error2" or "error99" themselves. When
	 * offline it shows a dialog and returns false with the output untouched.
	 */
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
			// The request has no body and relies on the session cookie stored by fWD_login. With
			// an empty session id, the header is still sent, as a bare "Cookie: " line.
			if (WDAPIHttp.HTTPRequete(sURL, GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(),
					new WDChaineU("Cookie: ").opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n")).getBoolean())
				{
				// The reply is converted from ANSI and written into the caller's object. A failed
				// request leaves that object as it was.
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
			// The source file is opened first. If either file cannot be opened or read, the
			// IOException from the ExifInterface constructor turns the result into "0" before
			// anything is written to the target.
			String attribute = new ExifInterface(path_was).getAttribute("Orientation");
			ExifInterface exif = new ExifInterface(path_is);
			// The tag is copied as the source's text value, so the target receives exactly what
			// the source reported.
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


  // vWD_progressBar holds the name of the progress bar control that is updated while refreshing
  static public void fWD_refreshAmazonData(WDObjet vWD_progressBar) {

    // This call is paired with finExecProcGlobale in the finally block, which runs on every return
    // path, including the early ones.
    ms_instance.initExecProcGlobale("RefreshAmazonData");

    // Walks every media record of the settings user and asks the server about each one that has an
    // ASIN. When the ASIN in the reply matches, it rewrites the record and its director, actor,
    // language, picture and genre links from the reply. Some reply fields go to controls on the
    // main window instead of the record. It returns early, without refreshing the combos, when
    // login fails, the server rejects the session or the reply is empty.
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
      // vWD_counter counts the media found and drives the progress value. vWD_i walks the saved id
      // array, and vWD_k walks the items inside one list field of the reply.
      WDObjet vWD_counter = new WDEntier4();
      WDObjet vWD_i = new WDEntier4();
      WDObjet vWD_k = new WDEntier4();
      WDObjet vWD_myBuffer = new WDBuffer();
      WDObjet vWD_pictureFname = new WDChaineU();
      WDObjet vWD_retrycounter = new WDEntier4();
      WDObjet vWD_mediaIds = new WDTableauSimple(1, new int[] {0}, 0, 8);
      // The array starts empty so the dimension always equals the number of collected ids.
      WDAPITableau.tableauSupprimeTout(vWD_mediaIds);
      // Collect the ids of all media of the current user
      WDAPIHF.hFiltre(WDAPIHF.getFichierSansCasseNiAccent("media"),WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"),IWDConstanteGen.WL_CARACT_MIN,IWDConstanteGen.WL_CARACT_MAX,new WDChaineU("media.userName='").opPlus(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsusername")).opPlus("'").getString());
      // The filter takes the username from the settings record, which this procedure never reads
      // itself. That record must therefore already be current when the refresh starts.
      WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("media"), WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"));
      while (!WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("media")).getBoolean()) {
        // Each id grows the array by one and is written at the new last index, which is 1-based.
        WDAPIVM.dimension(vWD_mediaIds, new int[] {WDAPIVM.dimension(vWD_mediaIds).opPlus(1).getInt()});
        vWD_mediaIds.get(WDAPIVM.dimension(vWD_mediaIds)).setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
        WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("media"), WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"));
      }
      // The filter is removed before the lookups so that hLitRecherche on mediaid searches the
      // whole file.
      WDAPIHF.hDesactiveFiltre(WDAPIHF.getFichierSansCasseNiAccent("media"));
      // Log in first when there is no session yet
      if (GWDPNaboo_DVD.getInstance().vWD_gsSessionId.opEgal("") && (!((fWD_login(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl"),WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsusername"),WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingspassword"),vWD_error)).getBoolean()))) {
        // Shows whatever message fWD_login wrote into vWD_error. For the offline case, login shows
        // its own dialog and writes no message.
        WDAPIDialogue.erreur(vWD_error.getString());
        return;
      }
      vWD_i.setValeur(1);
      // The loop walks the saved ids instead of the filtered file. hLitRecherche and hModifie move
      // the media file's position, and a read-next cursor over the same file would not survive
      // that.
      while (vWD_i.opInfEgal(WDAPIVM.dimension(vWD_mediaIds))) {
        // Positions the media file on the saved id. The current media record then supplies every
        // field read below and receives the final hModifie.
        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("media"), WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"), vWD_mediaIds.get(vWD_i), 0x80000L);
        // Ids that are no longer found are skipped and are not counted.
        if (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("media")).getBoolean()) {
          vWD_counter.opInc();
          // The maximum is the record count of the whole media file, not the number of collected
          // ids. Ids that are no longer found are not counted.
          WDIndirection.get(vWD_progressBar.getString(), 4).setProp(EWDPropriete.PROP_BORNEMAX,WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("media")));
          WDIndirection.get(vWD_progressBar.getString(), 4).setProp(EWDPropriete.PROP_VALEUR,vWD_counter);
          // Media without an ASIN still advance the progress bar but are never requested.
          if (WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaasin").opDiff("")) {
            // The retry budget is reset for each media, so one media that keeps getting "error89"
            // does not use up the retries of the next one.
            vWD_retrycounter.setValeur(0);
            // Ask again while the server answers "error89", at most about 100 times
            do {
              // Empty EAN and keyword values make fWD_getAmazon take only its ASIN branch. The
              // server URL is passed straight from settings, so it must already end with "/",
              // because fWD_getAmazon does not add one.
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
              // Field 1 replaces the stored barcode and field 3 the title. Both are written into
              // the record buffer, which hModifie saves at the end of this branch.
              WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediabarcode").setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 1, new WDChaineU(";")));
              WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediatitle").setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 3, new WDChaineU(";")));
              // Uppercasing the field lets "Blu-ray", "dvd" and similar spellings match the two
              // tests below.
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
              // Each range bound pairs this media's id with the lowest or the highest possible
              // second part of the composite key. The filter therefore covers every director link
              // of this media and no link of any other media.
              WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("media_director"), WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"));
              while (!WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("media_director")).getBoolean()) {
                // Deleting inside the filter and then reading next removes each link once, until
                // the filter is exhausted.
                WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("media_director"));
                WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("media_director"), WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"));
              }
              WDAPIHF.hDesactiveFiltre(WDAPIHF.getFichierSansCasseNiAccent("media_director"));
              // Field 5 holds one director name. Only a non-empty name creates a link, so an empty
              // field leaves the media with no director link after the deletion above.
              vWD_directorName.setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 5, new WDChaineU(";")));
              if (vWD_directorName.opDiff("")) {
                vWD_directorwasset.setValeur(false);
                // The whole director file is scanned from its first record because the match is a
                // substring test, which a key search cannot perform.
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
                  // After the insert, the search repositions the director file on the new row by
                  // its description, so the link below reads that row's directorid.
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
              // Same delete-in-filter walk as for directors: each link row of this media is
              // deleted and the next one is read, until the filter is exhausted.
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
                while (vWD_k.opInfEgal(WDAPIChaine.chaineOccurrence(vWD_actorList, new WDChaineU(",")).opPlus(1))) {
                  // Each name is trimmed, so "A, B" yields "A" and "B" rather than "A" and " B".
                  vWD_actorName.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_actorList, vWD_k.getInt(), new WDChaineU(","))));
                  // The director flag is reused here as the "actor found" flag. It is reset for
                  // every name.
                  vWD_directorwasset.setValeur(false);
                  // Actors use the same substring scan as directors, so a stored description that
                  // contains the name counts as that actor. Unlike the director, there can be many
                  // actors, and each gets its own link row.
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
                    // Repositions the actors file on the inserted row so that the next line reads
                    // its actorsid.
                    WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("actors"), WDAPIHF.getRubriqueSansCasseNiAccent("actorsdescription"), vWD_actorName, 0x80000L);
                  }
                  WDAPIHF.getFichierSansCasseNiAccent("media_actors").getRubriqueSansCasseNiAccent("actorsid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("actors").getRubriqueSansCasseNiAccent("actorsid"));
                  WDAPIHF.getFichierSansCasseNiAccent("media_actors").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
                  WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_actors"));
                  vWD_k.opInc();
                }
              }
              // Field 7 has to match one of the five texts exactly, including case and spacing,
              // for the rating to change.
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
              // A studio field made only of spaces is treated as empty and leaves studioid
              // unchanged.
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
                  // Example: a field "1999 extra" is longer than four characters and "1999" lies
                  // between 1900 and 2060, so 1999 is stored. A bare "1999" has exactly four
                  // characters, fails the length test and stores 0.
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
              // Field 12 is the language list. The next line strips its brackets in the same way
              // as the actor list.
              vWD_languageList.setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 12, new WDChaineU(";")));
              vWD_languageList.setValeur(WDAPIChaine.remplace(WDAPIChaine.remplace(vWD_languageList, new WDChaineU("["), new WDChaineU("")), new WDChaineU("]"), new WDChaineU("")));
              vWD_k.setValeur(1);
              // Languages are trimmed and empty names are skipped, so an empty or "[]" field adds
              // no links.
              while (vWD_k.opInfEgal(WDAPIChaine.chaineOccurrence(vWD_languageList, new WDChaineU(",")).opPlus(1))) {
                vWD_languageName.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_languageList, vWD_k.getInt(), new WDChaineU(","))));
                if (vWD_languageName.opDiff("")) {
                  // Unlike directors and actors, languages and genres are matched by an exact key
                  // search on their description, not by a substring scan. A new language is added
                  // and then found again so its languageid can be read.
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
              // Same delete-in-filter walk as for the link files: every picture row of this media
              // is removed before the new cover is stored.
              WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"));
              while (!WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("pictures")).getBoolean()) {
                WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("pictures"));
                WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"));
              }
              WDAPIHF.hDesactiveFiltre(WDAPIHF.getFichierSansCasseNiAccent("pictures"));
              // The cover is requested with only the URL from field 13: no agent, no cookie and no
              // timeout call of its own, so the timeout set before the previous request still
              // applies.
              WDAPIHttp.HTTPRequete(WDAPIChaine.extraitChaine(vWD_amazonInfo, 13, new WDChaineU(";")).getString());
              // The body is taken as binary data and stored unconverted in the picture field.
              vWD_myBuffer.setValeur(WDAPIHttp.HTTPDonneResultat(2).getDonneeBinaire());
              WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturespicture").setValeur(vWD_myBuffer);
              // The file name field holds the full text of field 13 as requested.
              WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturefilename").setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 13, new WDChaineU(";")));
              WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
              vWD_pictureFname.setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 13, new WDChaineU(";")));
              // The description is derived from the same URL text through fExtraitChemin.
              WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturesdescription").setValeur(WDAPIFichier.fExtraitChemin(vWD_pictureFname.getString(), 12));
              // Exactly one picture row is added per refreshed media, replacing all the rows
              // deleted above.
              WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("pictures"));
              // Remove the existing genre links of this media
              WDAPIHF.hFiltre(WDAPIHF.getFichierSansCasseNiAccent("media_genre"),WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"),WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_genre"),WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"),new String[] {WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),IWDConstanteGen.WL_CARACT_MIN.getString()}),WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_genre"),WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"),new String[] {WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(),IWDConstanteGen.WL_CARACT_MAX.getString()}));
              WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("media_genre"), WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"));
              while (!WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("media_genre")).getBoolean()) {
                WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("media_genre"));
                WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("media_genre"), WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"));
              }
              WDAPIHF.hDesactiveFiltre(WDAPIHF.getFichierSansCasseNiAccent("media_genre"));
              // Field 14 is the genre list. The next line strips its brackets like the others.
              vWD_genreList.setValeur(WDAPIChaine.extraitChaine(vWD_amazonInfo, 14, new WDChaineU(";")));
              vWD_genreList.setValeur(WDAPIChaine.remplace(WDAPIChaine.remplace(vWD_genreList, new WDChaineU("["), new WDChaineU("")), new WDChaineU("]"), new WDChaineU("")));
              vWD_k.setValeur(1);
              while (vWD_k.opInfEgal(WDAPIChaine.chaineOccurrence(vWD_genreList, new WDChaineU(",")).opPlus(1))) {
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
              // Field 15 becomes the runtime through val.
              WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaruntime").setValeur(WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_amazonInfo, 15, new WDChaineU(";"))));
              // The region is always set to 2, whatever the answer holds.
              WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaregion").setValeur(2);
              // Field 16 goes to the description edit control on the main window first. The
              // repaired text is copied into the record further down.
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
        // Advances past every saved id, found or not, so a record that has disappeared cannot
        // stall the loop.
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
      // Shown only when every media was processed without an early return.
      WDAPIDialogue.info("Fertig!");
    }

    finally {
      finExecProcGlobale();
    }
  }
	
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
			// Receives the backup path, which is built only after the loop has finished.
			WDObjet vWL_mDatei = new WDChaineU();
			// Per-list buffer of names, each followed by a comma. It is ANSI like vWL_csv, so
			// appending it does not change the encoding of the export.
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
				// Username, barcode and ASIN are written as stored, without the escaping applied
				// to title, subtitle and description.
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("username")).opPlus(";"));
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediabarcode")).opPlus(";"));
				// Numeric fields use the "d" format so they appear as plain integers.
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPINum.numeriqueVersChaine(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadeleted"), "d")).opPlus(";"));
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaasin")).opPlus(";"));
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediatitle"),new WDChaineU(";"),new WDChaineU("&#59")),new WDChaineU("\r\n"),new WDChaineU("&#1310"))).opPlus(";"));
				vWL_csv.setValeur(vWL_csv.opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediasubtitle"),new WDChaineU(";"),new WDChaineU("&#59")),new WDChaineU("\r\n"),new WDChaineU("&#1310"))).opPlus(";"));
				// Title and subtitle have their ";" and CRLF escaped; the description's escapes
				// also take the double quote (character 34). They remove ";", CRLF and the quote,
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
				// The region sits between the ratio and the added-on date in the column order.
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
				// Reading by the link key walks this media's link rows in key order, so the names
				// come out ordered by the second part of the composite key.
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
					vWL_sSubText.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(vWL_sSubText, fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWL_sSubText).opMoins(1).getInt()));
				}
				// An empty list is written as "[]".
				vWL_csv.setValeur(vWL_csv.opPlus(vWL_sSubText).opPlus("];"));
				vWL_sSubText.setValeur("");
				// The actor list follows the same filter, lookup, trim and write steps as the
				// genre list.
				vWL_csv.setValeur(vWL_csv.opPlus("["));
				
				// Same range filter as for media_genre, built on media_actorskey with this media's
				// id as the first key part.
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
					vWL_sSubText.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(vWL_sSubText, fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWL_sSubText).opMoins(1).getInt()));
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
					vWL_sSubText.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.gauche(vWL_sSubText, fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWL_sSubText).opMoins(1).getInt()));
				}
				vWL_csv.setValeur(vWL_csv.opPlus(vWL_sSubText).opPlus("];"));
				vWL_sSubText.setValeur("");
				vWL_csv.setValeur(vWL_csv.opPlus("["));
	
				// The spoken-language list is built the same way.
				fr.pcsoft.wdjava.api.WDAPIHF.hFiltre(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_language"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"),fr.pcsoft.wdjava.api.WDAPIHF.hConstruitValCle(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_language"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"),new String[] {(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")).getString(),(fr.pcsoft.wdjava.core.IWDConstanteGen.WL_CARACT_MIN).getString()}),
								fr.pcsoft.wdjava.api.WDAPIHF.hConstruitValCle(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media_language"),fr.pcsoft.wdjava.api.WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"),new String[] {(fr.pcsoft.wdjava.api.WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid")).getString(),(fr.pcsoft.wdjava.core.IWDConstanteGen.WL_CARACT_MAX).getString()}));
				// Link rows are read by media_languagekey, so spoken languages come out in key
				// order.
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
				// Picture rows are walked by pictureskey, and each one contributes its file name
				// followed by a comma.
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
			// The path is the folder with a separator added, then "NabooBackup_", then the date as
			// YYYYMMDD and the time as HHMM, then ".csv". For example, the 31st of January 2000 at
			// 14:05 gives "NabooBackup_200001311405.csv". Two exports in the same minute get the
			// same name.
			vWL_mDatei.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.completeRep(GWDPNaboo_DVD.getInstance().vWD_sVerzeichnis.getString()).opPlus("NabooBackup_").opPlus(fr.pcsoft.wdjava.api.WDAPIDate.dateVersChaine(fr.pcsoft.wdjava.api.WDAPIDate.dateSys(), "YYYYMMDD")).opPlus(fr.pcsoft.wdjava.api.WDAPIDate.heureVersChaine(fr.pcsoft.wdjava.api.WDAPIDate.heureSys(), "HHMM")).opPlus(".csv"));
			// fSauveTexte writes the whole ANSI text in one call. On failure the error names the
			// path, the procedure returns, and the progress control keeps its last value.
			if (!fr.pcsoft.wdjava.api.WDAPIFichier.fSauveTexte(vWL_mDatei.getString(),vWL_csv).getBoolean()) {
				fr.pcsoft.wdjava.api.WDAPIDialogue.erreur(new WDChaineU("Datei ").opPlus(vWL_mDatei).opPlus(" konnte nicht gespeichert werden!").getString());
				return;
			}
			// The progress control goes back to 0 only after a successful save.
			fr.pcsoft.wdjava.core.WDIndirection.get(vWP_WDI_Eingabe.getString(),4).setProp(fr.pcsoft.wdjava.core.EWDPropriete.PROP_VALEUR, 0);
			fr.pcsoft.wdjava.api.WDAPIDialogue.info(new WDChaineU("Datei ").opPlus(vWL_mDatei).opPlus(" wurde gespeichert!").getString());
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
	

	/**
	 * Uploads the current user's media records, their linked lists and their pictures, then asks
	 * the server to update the user. Returns false when the server answers with an error or a
	 * record cannot be sent. Otherwise it returns no value, which includes the case where the
	 * final request cannot be sent. The progress bar parameter is the name of a control, reached through indirection.
	 */
	public static WDObjet fWD_syncro_Upload(WDObjet vWP_progress_bar, WDObjet vWP_full_sync)
	{
		ms_instance.initExecProcGlobale("Syncro_Upload");
		try
		{
			// Holds the text reply of the last request, whether that was a record, a picture or
			// the final user update.
			WDObjet vWL_answer = new WDChaineU();
			WDObjet vWL_image = new WDBuffer();
			// The post body is ANSI text. It is rebuilt from scratch for each media and later
			// reused as the body of each picture request.
			WDObjet vWL_post_data = new WDChaineA();
			// vWL_media_total counts the selected ids, and vWL_media_done counts those actually
			// sent. Their ratio drives the percentage shown.
			WDObjet vWL_media_total = new WDEntier4();
			WDObjet vWL_media_done = new WDEntier4();
			WDObjet vWL_genre = new WDChaineU();
			WDObjet vWL_actors = new WDChaineU();
			WDObjet vWL_directors = new WDChaineU();
			WDObjet vWL_languages = new WDChaineU();
			WDObjet vWL_sublanguages = new WDChaineU();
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
				// The username from the settings record is embedded in the filter text between
				// single quotes.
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
				WDAPIVM.dimension( vWL_media_ids, new int[]{WDAPIVM.dimension( vWL_media_ids ).opPlus( 1 ).getInt()} );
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
				// The search uses the saved id. The record it finds supplies every field read
				// below, and later receives the flag update or the deletion.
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
					// setValeur starts the body afresh with the username. This drops whatever the
					// previous media or its pictures left in it, including raw image bytes.
					vWL_post_data.setValeur(new WDChaineU("username=").opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("username")))));
					vWL_post_data.setValeur((vWL_post_data.opPlus("&barcode=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediabarcode")))));
					vWL_post_data.setValeur((vWL_post_data.opPlus("&asin=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaasin")))));
					vWL_post_data.setValeur((vWL_post_data.opPlus("&title=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediatitle")))));
					vWL_post_data.setValeur((vWL_post_data.opPlus("&subtitle=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediasubtitle")))));
					// Text fields are converted to ANSI before URL-encoding. The numeric fields
					// that follow are plain digits, so they are appended without encoding.
					vWL_post_data.setValeur((vWL_post_data.opPlus("&description=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadescription")))));
					// Numeric fields are formatted as plain integers.
					vWL_post_data.setValeur((vWL_post_data.opPlus("&release=")).opPlus(WDAPINum.numeriqueVersChaine( WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediareleaseyear"), "d" )));
					vWL_post_data.setValeur((vWL_post_data.opPlus("&runtime=")).opPlus(WDAPINum.numeriqueVersChaine( WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaruntime"), "d" )));
					vWL_post_data.setValeur((vWL_post_data.opPlus("&hd=")).opPlus(WDAPINum.numeriqueVersChaine( WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediahd"), "d" )));
					// Each lookup table is optional. When no row matches, the key is still sent
					// with an empty value, so the server always receives every parameter.
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("studio"), WDAPIHF.getRubriqueSansCasseNiAccent("studioid"), WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("studioid"), 524288L );
					if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("studio") ).getBoolean())
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&studio=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIHF.getFichierSansCasseNiAccent("studio").getRubriqueSansCasseNiAccent("studiodescription")))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&studio="));
					}
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("composer"), WDAPIHF.getRubriqueSansCasseNiAccent("composerid"), WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("composerid"), 524288L );
					if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("composer") ).getBoolean())
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&composer=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIHF.getFichierSansCasseNiAccent("composer").getRubriqueSansCasseNiAccent("composerdescription")))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&composer="));
					}
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("rating"), WDAPIHF.getRubriqueSansCasseNiAccent("ratingid"), WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratingid"), 524288L );
					if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("rating") ).getBoolean())
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&rating=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIHF.getFichierSansCasseNiAccent("rating").getRubriqueSansCasseNiAccent("ratingdescription")))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&rating="));
					}
					// count sits between rating and extras, the same position it has in the
					// export.
					vWL_post_data.setValeur((vWL_post_data.opPlus("&count=")).opPlus(WDAPINum.numeriqueVersChaine( WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediacount"), "d" )));
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("extras"), WDAPIHF.getRubriqueSansCasseNiAccent("extrasid"), WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("extrasid"), 524288L );
					if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("extras") ).getBoolean())
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&extras=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIHF.getFichierSansCasseNiAccent("extras").getRubriqueSansCasseNiAccent("extrasdescription")))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&extras="));
					}
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("score"), WDAPIHF.getRubriqueSansCasseNiAccent("scoreid"), WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("scoreid"), 524288L );
					if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("score") ).getBoolean())
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&score=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIHF.getFichierSansCasseNiAccent("score").getRubriqueSansCasseNiAccent("scoredescription")))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&score="));
					}
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("disctype"), WDAPIHF.getRubriqueSansCasseNiAccent("disctypeid"), WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("disctypeid"), 524288L );
					if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("disctype") ).getBoolean())
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&disctype=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIHF.getFichierSansCasseNiAccent("disctype").getRubriqueSansCasseNiAccent("disctypedescription")))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&disctype="));
					}
					WDAPIHF.hLitRecherche( WDAPIHF.getFichierSansCasseNiAccent("ratio"), WDAPIHF.getRubriqueSansCasseNiAccent("ratioid"), WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratioid"), 524288L );
					if (WDAPIHF.hTrouve( WDAPIHF.getFichierSansCasseNiAccent("ratio") ).getBoolean())
					{
						vWL_post_data.setValeur((vWL_post_data.opPlus("&ratio=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(WDAPIHF.getFichierSansCasseNiAccent("ratio").getRubriqueSansCasseNiAccent("ratiodescription")))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&ratio="));
					}
					// The region is sent as a plain integer, followed by the added-on date.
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
						vWL_post_data.setValeur((vWL_post_data.opPlus("&genre=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.gauche( vWL_genre, WDAPIChaine.taille( vWL_genre ).opMoins( 1 ).getInt() ))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&genre="));
					}
					vWL_actors.setValeur("");
					// Same range filter on media_actorskey, limited to this media's id.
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
						vWL_post_data.setValeur((vWL_post_data.opPlus("&actors=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.gauche( vWL_actors, WDAPIChaine.taille( vWL_actors ).opMoins( 1 ).getInt() ))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&actors="));
					}
					vWL_directors.setValeur("");
					// Directors are gathered the same way. Every director linked to the media is
					// sent, separated by commas.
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
						vWL_post_data.setValeur((vWL_post_data.opPlus("&director=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.gauche( vWL_directors, WDAPIChaine.taille( vWL_directors ).opMoins( 1 ).getInt() ))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&director="));
					}
					vWL_languages.setValeur("");
					// Spoken languages are gathered from media_language the same way as genres.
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
						vWL_post_data.setValeur((vWL_post_data.opPlus("&language=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.gauche( vWL_languages, WDAPIChaine.taille( vWL_languages ).opMoins( 1 ).getInt() ))));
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
						vWL_post_data.setValeur((vWL_post_data.opPlus("&sublanguage=")).opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.gauche( vWL_sublanguages, WDAPIChaine.taille( vWL_sublanguages ).opMoins( 1 ).getInt() ))));
					}
					else
					{
						vWL_post_data.setValeur(vWL_post_data.opPlus("&sublanguage="));
					}
					// The deleted flag is sent for every row, including rows that are about to be
					// removed locally further down.
					vWL_post_data.setValeur((vWL_post_data.opPlus("&deleted=")).opPlus(WDAPINum.numeriqueVersChaine( WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadeleted"), "d" )));
					// The timeout is set again before every request, each time to the same value.
					WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
					// The stored server URL has to end with "/" already, because nothing here adds
					// it.
					String vWL_url = (WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl").opPlus("sync_upload.php")).getString();
					// The session id is sent as a Cookie header line. The header must end with
					// CRLF to be a complete line.
					// If the request itself fails, the upload stops and returns false, so the
					// record keeps its change flag and is not deleted.
					if (WDAPIHttp.HTTPRequete( vWL_url, GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(), new WDChaineU( "Cookie: " ).opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n"), vWL_post_data ).getBoolean())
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
					else
					{
						WDAPIDialogue.info(WDChaineMultilangue.getString("The website could not be reached!", "Webseite konnte nicht erreicht werden!"));
						return new WDBooleen(false);
					}
					// Pictures go out only after the record itself was accepted, with one request
					// per picture row of this media.
					WDAPIHF.hFiltre( WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"), WDAPIHF.hConstruitValCle( WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MIN.getString()} ), WDAPIHF.hConstruitValCle( WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MAX.getString()} ) );
					WDAPIHF.hLitPremier( WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey") );
					while (!WDAPIHF.hEnDehors( WDAPIHF.getFichierSansCasseNiAccent("pictures") ).getBoolean())
					{
						// A picture is sent only when both its data and its file name are
						// non-empty.
						if ((WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturespicture").opDiff( "" )) & WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturefilename").opDiff( "" ))
						{
							// The binary data is copied out of the record into a buffer, which is
							// then appended to the ANSI prefix.
							vWL_image.setValeur(WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturespicture").getDonneeBinaire());
							// The post body is reused here and holds "picture=" in ANSI followed
							// by the raw image bytes, not URL-encoded. The record fields for this
							// media have already been sent at this point.
							vWL_post_data.setValeur((WDAPIChaine.UnicodeVersAnsi(new WDChaineU("picture="))).opPlus(vWL_image));
							WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
							// Username and file name go in the query string URL-encoded. The
							// barcode is appended as stored.
							String vWL_pic_url = WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl").opPlus("sync_picupload.php?username=").opPlus(WDAPIDiversSTD.urlEncode(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("username"))).opPlus("&barcode=").opPlus(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediabarcode")).opPlus("&filename=").opPlus(WDAPIDiversSTD.urlEncode(WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturefilename"))).getString();
							// When the picture request itself fails, nothing is shown and the next
							// picture row is tried.
							if (WDAPIHttp.HTTPRequete( vWL_pic_url, GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(), new WDChaineU( "Cookie: " ).opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n"), vWL_post_data ).getBoolean())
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
						// In an incremental sync the flag is cleared only after the record and its
						// pictures went out. A run stopped by an error therefore leaves the later
						// records still flagged for the next run.
						WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediachanged").setValeur(false);
						WDAPIHF.hModifie( WDAPIHF.getFichierSansCasseNiAccent("media") );
					}
					// The local row is removed only after its data, including deleted=1, has been
					// offered to the server.
					if (WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadeleted").getBoolean())
					{
						// Rows carrying the deleted flag are removed locally once they have been
						// uploaded, in either kind of sync.
						WDAPIHF.hSupprime( WDAPIHF.getFichierSansCasseNiAccent("media") );
					}
				}
				vWL_i.opInc();
			}
			// Sent once per run after the media loop, even when no record was selected.
			WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
			String vWL_url = (WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl").opPlus("syn_user_update.php")).getString();
			// This request carries no post body, only the session cookie.
			if (WDAPIHttp.HTTPRequete( vWL_url, GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(), new WDChaineU( "Cookie: " ).opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n") ).getBoolean())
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


	////////////////////////////////////////////////////////////////////////////////
	/// Procédure globale : EAN_CalcCRC \n
	/// EAN_CalcCRC(<Code>, [<Type>])
	////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_eAN_CalcCRC( WDObjet pWD_Code, WDObjet pWD_Type )
	{
		ms_instance.initExecProcGlobale( "EAN_CalcCRC" );

		try
		{
			// lWD_Valeur is the weighted digit sum, lWD_Boucle the 1-based digit position and
			// lWD_Clef the resulting check digit.
			WDObjet lWD_Valeur = new WDEntier4();
			WDObjet lWD_Boucle = new WDEntier4();
			WDObjet lWD_Clef = new WDEntier4();
			// Working copy of the code. Only this copy is shortened, so the caller's pWD_Code is
			// never written; only pWD_Type can be changed.
			WDObjet WDVAR_Code = new WDChaineU();
			WDObjet lWD_TailleCode = new WDEntier4();

			if ( WDAPIChaine.taille( pWD_Code ).opDiff( 0 ) )
			{
				lWD_Valeur.setValeur( 0 );

				WDVAR_Code.setValeur( pWD_Code );

				// An explicit type trims one trailing check digit only when the length is exactly
				// one more than the type. A code of any other length is weighted as it stands.
				if ( pWD_Type.opEgal( 7 ) )
				{
					// Example: type 7 with "96385074" drops the final 4 and recomputes the check
					// digit from "9638507".
					if ( WDAPIChaine.taille( WDVAR_Code ).opEgal( 8 ) )
					{
						WDVAR_Code.setValeur( WDAPIChaine.gauche( WDVAR_Code, 7 ) );
					}
				}
				else if ( pWD_Type.opEgal( 12 ) )
				{
					if ( WDAPIChaine.taille( WDVAR_Code ).opEgal( 13 ) )
					{
						WDVAR_Code.setValeur( WDAPIChaine.gauche( WDVAR_Code, 12 ) );
					}
				}
				else if ( pWD_Type.opEgal( 13 ) )
				{
					if ( WDAPIChaine.taille( WDVAR_Code ).opEgal( 14 ) )
					{
						WDVAR_Code.setValeur( WDAPIChaine.gauche( WDVAR_Code, 13 ) );
					}
				}
				else
				{
					// Type 0 (or any unrecognised type) infers the type from the length and
					// overwrites the caller's type argument with it. Lengths other than 7, 8, 12,
					// 13 or 14 yield an empty string.
					WDObjet lWD_Taille = WDAPIChaine.taille( WDVAR_Code );
					// Example: a 13-character code loses its last character and is then handled as
					// type 12, and the caller's type object now reads 12.
					if ( lWD_Taille.opEgal( 7 ) )
					{
						pWD_Type.setValeur( 7 );
					}
					else if ( lWD_Taille.opEgal( 8 ) )
					{
						WDVAR_Code.setValeur( WDAPIChaine.gauche( WDVAR_Code, 7 ) );
						pWD_Type.setValeur( 7 );
					}
					else if ( lWD_Taille.opEgal( 12 ) )
					{
						pWD_Type.setValeur( 12 );
					}
					else if ( lWD_Taille.opEgal( 13 ) )
					{
						WDVAR_Code.setValeur( WDAPIChaine.gauche( WDVAR_Code, 12 ) );
						pWD_Type.setValeur( 12 );
					}
					else if ( lWD_Taille.opEgal( 14 ) )
					{
						WDVAR_Code.setValeur( WDAPIChaine.gauche( WDVAR_Code, 13 ) );
						pWD_Type.setValeur( 13 );
					}
					else
					{
						// Returned for unsupported lengths. This differs from the boolean false
						// returned for an empty code.
						return new WDChaineU( "" );
					}
				}

				// Length after any trimming, so the loop covers the data digits only.
				lWD_TailleCode.setValeur( WDAPIChaine.taille( WDVAR_Code ) );

				// Example for type 7 with "9638507": the odd positions 9, 3, 5 and 7 sum to 24 and
				// weigh 3, giving 72. The even positions 6, 8 and 0 sum to 14. The total of 86
				// leaves remainder 6, and 10 - 6 = 4 gives "96385074".
				for ( lWD_Boucle.setValeur( 1 ) ; lWD_Boucle.opInfEgal( lWD_TailleCode ) ; lWD_Boucle.opInc() )
				{
					// This is true for even 1-based positions. The weights alternate so that the
					// rightmost data digit always gets 3 (odd positions for 7 and 13, even
					// positions for 12). Example: "400638133393" sums to 89, 89 mod 10 = 9, 10 - 9
					// = 1, giving "4006381333931".
					if ( lWD_Boucle.opDiv( 2 ).opEgal( WDAPIMath.partieEntiere( lWD_Boucle.opDiv( 2 ) ) ) )
					{
						// By this point the type is always 7, 12 or 13. An explicit type is one of
						// those values, and the inferring branch either set one or had already
						// returned.
						if ( pWD_Type.opEgal( 7 ) )
						{
							lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( WDVAR_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 1 ) ) );
						}
						else if ( pWD_Type.opEgal( 12 ) )
						{
							lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( WDVAR_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 3 ) ) );
						}
						else if ( pWD_Type.opEgal( 13 ) )
						{
							lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( WDVAR_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 1 ) ) );
						}
					}
					else
					{
						if ( pWD_Type.opEgal( 7 ) )
						{
							lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( WDVAR_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 3 ) ) );
						}
						else if ( pWD_Type.opEgal( 12 ) )
						{
							lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( WDVAR_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 1 ) ) );
						}
						else if ( pWD_Type.opEgal( 13 ) )
						{
							lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( WDVAR_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 3 ) ) );
						}
					}
				}

				// Example where the remainder is 0: a sum of 90 gives 0, then 10 - 0 = 10, which
				// the test below folds back to 0.
				lWD_Clef.setValeur( lWD_Valeur.opMod( 10 ) );
				lWD_Clef.setValeur( ( new WDEntier4( 10 ) ).opMoins( lWD_Clef ) );

				// A remainder of 0 would give 10, so it is folded back to the single digit 0.
				if ( lWD_Clef.opEgal( 10 ) )
				{
					lWD_Clef.setValeur( 0 );
				}

				// Append the check digit to the code without its former check digit
				return WDVAR_Code.opPlus( WDAPINum.numeriqueVersChaine( lWD_Clef, "d" ) );
			}
			else
			{
				// Empty input returns a boolean rather than a string, so callers must handle both
				// result types.
				return new WDBooleen( false );
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * The type argument is a fresh 0, so the length decides the type, and the procedure's rewrite
	 * of that argument is not visible to any caller.
	 */
	public static WDObjet fWD_eAN_CalcCRC( WDObjet pWD_Code )
	{
		return fWD_eAN_CalcCRC( pWD_Code, new WDEntier4( 0 ) );
	}

	////////////////////////////////////////////////////////////////////////////////
	/// Procédure globale : EAN_Check \n
	/// EAN_Check(<Code>)
	////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_eAN_Check( WDObjet pWD_Code )
	{
		ms_instance.initExecProcGlobale( "EAN_Check" );

		try
		{
			WDObjet lWD_Valeur = new WDEntier4();
			WDObjet lWD_Boucle = new WDEntier4();
			WDObjet lWD_Clef = new WDEntier4();
			WDObjet lWD_TailleCode = new WDEntier4();

			if ( WDAPIChaine.taille( pWD_Code ).opDiff( 0 ) )
			{
				// Only 8- and 13-digit codes, including their check digit, are accepted. Both
				// comparisons are evaluated.
				if ( WDAPIChaine.taille( pWD_Code ).opDiff( 8 ) & WDAPIChaine.taille( pWD_Code ).opDiff( 13 ) )
				{
					return new WDBooleen( false );
				}
				else
				{
					lWD_Valeur.setValeur( 0 );
					// The last character is the check digit, so it is excluded from the weighted
					// sum.
					lWD_TailleCode.setValeur( WDAPIChaine.taille( pWD_Code ).opMoins( 1 ) );

					// The weights match EAN_CalcCRC. For 8 characters, odd positions weigh 3 and
					// even positions 1, as for type 7; for 13 characters, even positions weigh 3
					// and odd positions 1, as for type 12. Example: "4006381333931" sums to 89
					// over its first 12 digits, which gives check digit 1. That equals the last
					// character, so the result is true.
					for ( lWD_Boucle.setValeur( 1 ) ; lWD_Boucle.opInfEgal( lWD_TailleCode ) ; lWD_Boucle.opInc() )
					{
						if ( lWD_Boucle.opDiv( 2 ).opEgal( WDAPIMath.partieEntiere( lWD_Boucle.opDiv( 2 ) ) ) )
						{
							if ( WDAPIChaine.taille( pWD_Code ).opEgal( 8 ) )
							{
								lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( pWD_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 1 ) ) );
							}
							else
							{
								lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( pWD_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 3 ) ) );
							}
						}
						else
						{
							if ( WDAPIChaine.taille( pWD_Code ).opEgal( 8 ) )
							{
								lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( pWD_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 3 ) ) );
							}
							else
							{
								lWD_Valeur.setValeur( lWD_Valeur.opPlus( WDAPIChaine.val( WDAPIChaine.milieu( pWD_Code, lWD_Boucle.getInt(), 1 ) ).opMult( 1 ) ) );
							}
						}
					}

					lWD_Clef.setValeur( lWD_Valeur.opMod( 10 ) );
					lWD_Clef.setValeur( ( new WDEntier4( 10 ) ).opMoins( lWD_Clef ) );

					// A remainder of 0 would give 10, so it is folded back to 0 here, in the same
					// way as in EAN_CalcCRC.
					if ( lWD_Clef.opEgal( 10 ) )
					{
						lWD_Clef.setValeur( 0 );
					}

					// The recomputed digit is compared against the numeric value of the final
					// character.
					if ( WDAPIChaine.val( WDAPIChaine.droite( pWD_Code, 1 ) ).opDiff( lWD_Clef ) )
					{
						return new WDBooleen( false );
					}
					else
					{
						return new WDBooleen( true );
					}
				}
			}
			else
			{
				return new WDBooleen( false );
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	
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
			// vWD_l_Friends holds the whole list reply and vWD_l_Friend one friend's name. The
			// variables after them hold the fields of one media reply; each X variable holds one
			// item of a list field, and each XCount variable holds how many items that list field
			// has.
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
			WDObjet vWD_l_Count = new WDChaineU();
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
			WDObjet vWD_l_MediaEANIndex = new WDEntier4();
			WDObjet vWD_l_Picture = new WDBuffer();
			WDObjet vWD_l_MediaEANCount = new WDEntier4();
			WDObjet vWD_l_MediaEANs = new WDChaineU();
			WDObjet vWD_l_MediaEAN = new WDChaineU();
			WDObjet vWD_l_Friend = new WDChaineU();
			WDObjet vWD_l_UpdateResult = new WDChaineU();
			WDObjet vWD_l_PictureName = new WDChaineU();
			WDObjet vWD_l_Deleted = new WDEntier4();
			// A full sync takes its friend and EAN list from user_medialist.php, an incremental
			// one from syn_info.php. Both replies are parsed the same way below.
			if (vWD_p_Full.getBoolean())
			{
				WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
				// The server URL comes from the settings record's current buffer. This procedure
				// never reads settings itself, so the caller must have positioned that record
				// first.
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
			// 1-based index over the friend entries; it is advanced once at the end of each entry.
			WDObjet vWD_l_FriendsX = new WDEntier4(1);
			while (vWD_l_FriendsX.opInfEgal(vWD_l_FriendsCount))
			{
				// Each entry has the form "friend:ean1,ean2,..."
				vWD_l_Friend.setValeur(WDAPIChaine.extraitChaine(vWD_l_Friends, vWD_l_FriendsX.getInt(), new WDChaineU(";")));
				// The EAN list must be taken from the whole entry before the next line overwrites
				// vWD_l_Friend with its first part. Swapping these two lines would leave the EAN
				// list empty.
				vWD_l_MediaEANs.setValeur(WDAPIChaine.extraitChaine(vWD_l_Friend, 2, new WDChaineU(":")));
				vWD_l_Friend.setValeur(WDAPIChaine.extraitChaine(vWD_l_Friend, 1, new WDChaineU(":")));
				// The same rule applies inside an entry: the EAN count is the number of commas, so
				// each EAN must be followed by ",". For "111,222," the count is 2. This differs
				// from the genre, actor and picture lists below, which count commas plus one.
				vWD_l_MediaEANCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_l_MediaEANs, new WDChaineU(",")));
				vWD_l_MediaEANIndex.setValeur(1);
				while (vWD_l_MediaEANIndex.opInfEgal(vWD_l_MediaEANCount))
				{
					// vWD_ref_Progress holds the name of a control, and the value is written to it
					// by indirection. The progress runs from 0 to 100 for each friend and then
					// starts again. For example, EAN 3 of 4 gives 3 / 4 * 100 = 75.
					WDIndirection.get(vWD_ref_Progress.getString(), 4).setValeur(vWD_l_MediaEANIndex.opDiv(vWD_l_MediaEANCount).opMult(100));
					// The EAN is placed in the query without URL-encoding, while the friend name
					// is converted to ANSI and encoded.
					vWD_l_MediaEAN.setValeur(WDAPIChaine.extraitChaine(vWD_l_MediaEANs, vWD_l_MediaEANIndex.getInt(), new WDChaineU(",")));
					WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
					WDObjet vWD_l_SettingsServerURL = WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl");
					// If the request for one EAN fails, that EAN is skipped silently and the loop
					// moves on to the next one.
					if (WDAPIHttp.HTTPRequete(
							vWD_l_SettingsServerURL.opPlus("syn_down.php?freund=").opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(vWD_l_Friend))).opPlus("&mediaean=").opPlus(vWD_l_MediaEAN)
									.getString(),
							GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(),
							new WDChaineU("Cookie: ").opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n")).getBoolean())
					{
						vWD_l_Data.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
						// Field layout of the reply, split on ";": 1 username, 2 ASIN, 3 barcode,
						// 4 title, 5 subtitle, 6 description, 7 release year, 8 runtime, 9 HD, 10
						// studio, 11 composer, 12 rating, 13 count, 14 extras, 15 score, 16 disc
						// type, 17 ratio, 18 region, 19 to 23 the genre, actor, director, language
						// and subtitle-language lists, 24 added-on date, 25 deleted flag and 26
						// picture ids.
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
						vWD_l_Count.setValeur(WDAPIChaine.extraitChaine(vWD_l_Data, 13, new WDChaineU(";")));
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
						// The ratio is looked up and stored as received, without trimming, unlike
						// the other lookup values.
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
						// val turns the deleted field into a number, which is stored as the
						// record's flag in both branches below.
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
						// The update branch rewrites every field except username and barcode,
						// because those two are the key that was just matched.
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
							// hModifie writes the changes back to the record found by the key
							// search.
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
						// Each genre is found by an exact search on its trimmed name and added
						// when missing, so the genre record is current when the link below reads
						// its genreid.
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
						// Directors here are found by exact name, unlike the substring scan in
						// fWD_refreshAmazonData, and any number of directors can be linked to one
						// media.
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
							// Picture ids are split on commas, and the count is the number of
							// commas plus one.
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
									// The binary body is kept as a buffer, and its first five
									// bytes are compared as text with "error".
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
											// The name reply is converted from ANSI like the other
											// text replies.
											vWD_l_PictureName.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
											WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("mediaid")
													.setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
											WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturespicture")
													.setValeur(vWD_l_Picture);
											WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturefilename")
													.setValeur(vWD_l_PictureName);
											// Only mediaid, the image data and the file name are
											// set before the insert.
											WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("pictures"));
										}
									}
								}
							}
							index.opInc();
						}
					}
					// Advances to the next EAN whether or not its request worked.
					vWD_l_MediaEANIndex.opInc();
				}
				// The update call runs once per friend, even when every EAN request for that
				// friend failed. Its reply is read into vWD_l_UpdateResult.
				WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
				WDObjet vWD_l_SettingsServerURL = WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl");
				// This runs once per friend, after all of that friend's EANs, and sends the friend
				// name as the only parameter.
				if (WDAPIHttp.HTTPRequete(
						vWD_l_SettingsServerURL.opPlus("syn_update_ip.php?freund=").opPlus(WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(vWD_l_Friend))).getString(),
						GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(),
						new WDChaineU("Cookie: ").opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n")).getBoolean())
					vWD_l_UpdateResult.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
				// Redisplays the selection lists so that studios, genres, actors and the other
				// lookup rows added during this sync appear. This runs once for each friend
				// processed.
				WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName2.mWD_COMBO_Studio, new WDChaineU("Reset"));
				// Both the add-tab combos and the settings-tab combos are redisplayed, so lookup
				// rows added for this friend appear on both tabs.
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
	 * success the passed vWD_p_Friends object is also overwritten.
	 */
	public static WDObjet fWD_getSyncro(WDObjet vWD_p_Server, WDObjet vWD_p_Friends)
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
			// Calls the same script that the incremental download uses for its friend list.
			// vWD_p_Server must already end with "/".
			if (WDAPIHttp.HTTPRequete(
					vWD_p_Server.opPlus("syn_info.php").getString(),
					GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(),
					new WDChaineU("Cookie: ").opPlus(GWDPNaboo_DVD.getInstance().vWD_gsSessionId).opPlus("\r\n")).getBoolean())
			{
				vWD_p_Friends.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
				// Returns the same object the caller passed in, which now holds the reply.
				return vWD_p_Friends;
			}
			// A failed request leaves vWD_p_Friends untouched and returns an empty string.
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
		// Fixed name of this procedure collection, reported to the framework.
		return "COL_GlobalProcedures";
	}
}
