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

class GWDCPCOL_GlobalProcedures
  extends WDCollProcAndroid
{
	private final static GWDCPCOL_GlobalProcedures ms_instance = new GWDCPCOL_GlobalProcedures();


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

	public static void fWD_setCaption()
	{	
		ms_instance.initExecProcGlobale("SetCaption");
		try
		{
	    WDObjet pWD_wszInternetConnected = new WDChaineU();

	    if (WDAPINet.internetConnecte().getBoolean()) {
	      pWD_wszInternetConnected.setValeur("");
	    } else {
	      pWD_wszInternetConnected.setValeur(WDChaineMultilangue.getString("(offline)", "(Offline)"));
	    }
	    WDObjet pWD_expr = WDContexte.getMaFenetre().getProp(EWDPropriete.PROP_PLAN);
	    if(pWD_expr.opEgal(1))
	    {
			   	
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, ((WDObjet)(((WDObjet)(new WDChaineU(WDChaineMultilangue.getString("DVD Main", "DVD Hauptmen\u00fc")))).opPlus(" "))).opPlus(pWD_wszInternetConnected));
	      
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

				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, ((WDObjet)(new WDChaineU(WDChaineMultilangue.getString("DVD New", "DVD Neuanlage")))).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, false);
	    }
	    else if(pWD_expr.opEgal(3))
	    {
			
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, ((WDObjet)(new WDChaineU(WDChaineMultilangue.getString("DVD Search", "DVD Suchen")))).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      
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

				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, ((WDObjet)(new WDChaineU(WDChaineMultilangue.getString("DVD List/Search Result", "DVD Liste/Ergebnis Suche")))).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, false);
	    }
	    else if(pWD_expr.opEgal(5))
	    {
			
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, ((WDObjet)(new WDChaineU(WDChaineMultilangue.getString("Friends", "Freunde")))).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      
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
			
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, ((WDObjet)(new WDChaineU(WDChaineMultilangue.getString("Settings", "Einstellungen")))).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, false);
	    }
	    else if(pWD_expr.opEgal(7))
	    {
			
				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, ((WDObjet)(new WDChaineU(WDChaineMultilangue.getString("Register", "Registrierung")))).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      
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

				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, ((WDObjet)(new WDChaineU(WDChaineMultilangue.getString("Synchronize", "Synchronisieren")))).opPlus(" ").opPlus(pWD_wszInternetConnected));
	      GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_ADV_AdMob.setProp(EWDPropriete.PROP_VISIBLE, false);
	    }
	    else
	    {

				WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_LIBELLE, ((WDObjet)(new WDChaineU(WDChaineMultilangue.getString("DVD Program", "DVD Programm")))).opPlus(" ").opPlus(pWD_wszInternetConnected));	      
          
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
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_getRatio(WDObjet pWD_dwmmWidth,WDObjet pWD_dwmmHeight,WDObjet pWD_pFormatWidth,WDObjet pWD_pFormatHeight)
	{
    ms_instance.initExecProcGlobale("GetRatio");
    try
    {
      WDObjet pWD_wdwWidth = new WDEntier4();
      WDObjet pWD_wdwHeight = new WDEntier4();
      WDObjet pWD_wdwTemp = new WDEntier4();
      if(pWD_dwmmWidth.opEgal(0) | pWD_dwmmHeight.opEgal(0)) {
        return new WDBooleen(false);
      }
      
      // Euclid's algorithm: pWD_wdwHeight ends up holding the greatest common divisor
      pWD_wdwWidth.setValeur(pWD_dwmmWidth);
      pWD_wdwHeight.setValeur(pWD_dwmmHeight);
      do
      {
        if(pWD_wdwWidth.opInf(pWD_wdwHeight)) {
          pWD_wdwTemp.setValeur(pWD_wdwWidth);
          pWD_wdwWidth.setValeur(pWD_wdwHeight);
          pWD_wdwHeight.setValeur(pWD_wdwTemp);
        }
        pWD_wdwWidth.setValeur(pWD_wdwWidth.opMod(pWD_wdwHeight));
      }
        
      while(pWD_wdwWidth.getBoolean());
      pWD_pFormatWidth.setValeur(pWD_dwmmWidth.opDiv(pWD_wdwHeight));
      pWD_pFormatHeight.setValeur(pWD_dwmmHeight.opDiv(pWD_wdwHeight));
      return new WDBooleen(true);
    }
    finally
    {
      finExecProcGlobale();
    }
  }

	public static WDObjet fWD_login(WDObjet pWD_wszHost,WDObjet pWD_wszUsername,WDObjet pWD_wszPassword,WDObjet pWD_wszMessage)
	{
    ms_instance.initExecProcGlobale("Login");
    try
    {
      WDObjet pWD_wszResponse = new WDChaineU();
      WDObjet pWD_wszResponseHeader = new WDChaineU();
      WDObjet pWD_wdwHeaderPositionStart = new WDEntier4();
      WDObjet pWD_wdwHeaderPositionEnd = new WDEntier4();
      WDObjet pWD_wszSessionId = new WDChaineU();
     	WDObjet pWD_wszCurrentUsername = new WDChaineU();

      if(!WDAPINet.internetConnecte().getBoolean()) {
        WDAPIDialogue.info(WDChaineMultilangue.getString("Please check your internet connection!", "Bitte \u00fcberpr\u00fcfen Sie Ihre Internet Verbindung!"));
        return new WDBooleen(false);
      }
      
      
      if (WDAPIChaine.droite(WDAPIChaine.sansEspace(pWD_wszHost), 1).opDiff("/")) {
        pWD_wszHost.setValeur(((WDObjet)(WDAPIChaine.sansEspace(pWD_wszHost))).opPlus("/"));
      }

      // Server Anfrage erstellen
      GWDPNaboo_DVD.getInstance().vWD_gsSessionId.setValeur("");
      

      WDAPIHttp.HTTPTimeout(new WDEntier4(20000));

      boolean bWD_boResponse = WDAPIHttp.HTTPRequete(pWD_wszHost.opPlus("login.php").getString(), GWDPNaboo_DVD.getInstance().vWD_gsAgent.getString(), new WDChaineU(""), WDAPIChaine.UnicodeVersAnsi(((WDObjet)(((WDObjet)(((WDObjet)(new WDChaineU("user="))).opPlus(WDAPIChaine.minuscule(pWD_wszUsername)))).opPlus("&pw="))).opPlus(pWD_wszPassword))).getBoolean();

      if(bWD_boResponse)
      {
        pWD_wszResponse.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
        pWD_wszResponseHeader.setValeur(WDAPIHttp.HTTPDonneResultat(1));
    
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
          pWD_wdwHeaderPositionStart.setValeur(WDAPIChaine.position(pWD_wszResponseHeader, new WDChaineU("Set-Cookie: ")));
          pWD_wdwHeaderPositionEnd.setValeur(WDAPIChaine.position(pWD_wszResponseHeader, new WDChaineU("\r\n"), pWD_wdwHeaderPositionStart.getInt()));
          pWD_wszSessionId.setValeur(WDAPIChaine.milieu(pWD_wszResponseHeader, pWD_wdwHeaderPositionStart.opPlus(12).getInt(), pWD_wdwHeaderPositionEnd.opMoins(pWD_wdwHeaderPositionStart.opPlus(12)).getInt()));
          GWDPNaboo_DVD.getInstance().vWD_gsSessionId.setValeur(WDAPIChaine.extraitChaine(pWD_wszSessionId, 1, new WDChaineU(";")));       
          
	 
         	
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
	  		
          

          if(fWD_getFreundeListe(pWD_wszHost,  pWD_wszResponse).getBoolean())
          {
            if(pWD_wszResponse.opEgal("error2"))
            {
              
            	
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
              WDAPIDialogue.erreur(WDChaineMultilangue.getString("Login was not done yet or session expired?!",  "Login noch nicht erfolgt oder Session abgelaufen?!"));
              GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_BTN_Login_Retry.setProp(EWDPropriete.PROP_VISIBLE, true);
              GWDPNaboo_DVD.getInstance().vWD_gsSessionId.setValeur("");
              return new WDBooleen(false);
            }   
            else
            {
		       WDAPIHF.hSupprimeTout(WDAPIHF.getFichierSansCasseNiAccent("users"));

            			WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent(
    		                "username")
    			                .setValeur(WDAPIChaine.sansEspace(WDAPIChaine.minuscule(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent(
    		                "settingsusername"))));

              WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("users"));
            
              for (WDObjet i=new WDEntier4(1);i.opInfEgal(WDAPIChaine.chaineOccurrence(pWD_wszResponse, new WDChaineU(";")));i.opInc()) {
        
              	pWD_wszCurrentUsername.setValeur(WDAPIChaine.extraitChaine(pWD_wszResponse, i.getInt(), new WDChaineU(";")));

              	WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("users"), WDAPIHF.getRubriqueSansCasseNiAccent("username"), WDAPIChaine.minuscule(pWD_wszCurrentUsername), 524288L);
            	if (!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("users")).getBoolean()) {
    		      	WDAPIHF.getFichierSansCasseNiAccent("users").getRubriqueSansCasseNiAccent(
    		                "username")
    		                .setValeur(WDAPIChaine.minuscule(pWD_wszCurrentUsername));
    		      	WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("users"));
	     		}
              } 
	    	WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("settings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingsid"), new WDEntier4(1), 524288L);
    		WDAPIListe.listeAffiche(GWDPNaboo_DVD.getInstance().getWIN_Main().mWD_TAB_Add.mWD_SC_NoName1.mWD_COMBO_Benutzer, new WDChaineU("Reexecute"));
            return new WDBooleen(true);
            }
            

          }
          else
          {
            return new WDBooleen(true);
          }
        }
        else 
        {
          return new WDBooleen(false);
        }
      }
      else
      {
        pWD_wszMessage.setValeur("Es konnte keine Verbindung mit dieser Webseite aufgebaut werden!");
        return new WDBooleen(false);
      }
    }
    finally
    {
      finExecProcGlobale();
    }
  }

}
