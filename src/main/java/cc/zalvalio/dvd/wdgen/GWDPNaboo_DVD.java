/*
 * Sets up the project object that the WDJava runtime runs. The constructor sets the project
 * languages, adds the global procedure collection and registers every window instance under its
 * name. trtInitProjet allocates and registers the global variables, then runs the startup logic:
 * it checks the saved version against the executable's version, seeds the "used" and "notify"
 * parameters, picks a data directory on the storage card, points all data files there and adjusts
 * the settings record. The remaining overrides give the runtime fixed screen metrics, the resource
 * mapping and project metadata, and WDLanceur hands the runtime this class.
 */
package cc.zalvalio.dvd.wdgen;

import cc.zalvalio.dvd.R;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIPersist;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

public class GWDPNaboo_DVD extends WDProjet
 {
  /**
   * Every global starts as the shared WDVarNonAllouee.ref placeholder and gets a typed value only
   * inside trtInitProjet, which also registers it by name. Code that reads these statics before
   * that method has run sees the placeholder, not a value.
   */
  public static WDObjet vWD_garrTempBilder= WDVarNonAllouee.ref;
  public static WDObjet vWD_nStatus= WDVarNonAllouee.ref;
  public static WDObjet vWD_sDir= WDVarNonAllouee.ref;
  public static WDObjet vWD_sVerzeichnis= WDVarNonAllouee.ref;
  public static WDObjet vWD_gnReturnValue= WDVarNonAllouee.ref;
  public static WDObjet vWD_gnStart= WDVarNonAllouee.ref;
  public static WDObjet vWD_gbFreeVersion= WDVarNonAllouee.ref;
  public static WDObjet vWD_gsSessionId= WDVarNonAllouee.ref;
  public static WDObjet vWD_gbPWZusenden= WDVarNonAllouee.ref;
  public static WDObjet vWD_gbOnline= WDVarNonAllouee.ref;
  public static WDObjet vWD_gsDCIMVerzeichnis= WDVarNonAllouee.ref;
  public static WDObjet vWD_gsVersion= WDVarNonAllouee.ref;
  public static WDObjet vWD_gbMakeUpdate= WDVarNonAllouee.ref;
  public static WDObjet vWD_gsAgent= WDVarNonAllouee.ref;
  public static WDObjet vWD_gnUsed= WDVarNonAllouee.ref;
  public static WDObjet vWD_gbLogedIn= WDVarNonAllouee.ref;
  public static WDObjet vWD_gbRememberSyncro= WDVarNonAllouee.ref;

	/**
	 * Each window object is created together with the project instance. The constructor then
	 * registers it under a string name, so the typed field and the name-based lookup refer to the
	 * same object.
	 */
	public GWDFWIN_Main mWD_WIN_Main=new GWDFWIN_Main();
	public GWDFWIN_Start mWD_WIN_Start=new GWDFWIN_Start();
	public GWDFWIN_WIN_SelectFile mWD_WIN_WIN_SelectFile=new GWDFWIN_WIN_SelectFile();
	public GWDFWIN_Picture_Viewer mWD_WIN_Picture_Viewer=new GWDFWIN_Picture_Viewer();
	public GWDFWIN_Scan mWD_WIN_Scan=new GWDFWIN_Scan();
	public GWDFWIN_Overview mWD_WIN_Overview=new GWDFWIN_Overview();
	public GWDFWIN_SelectCSV mWD_WIN_SelectCSV=new GWDFWIN_SelectCSV();
	public GWDFWIN_Amazon_Liste mWD_WIN_Amazon_Liste=new GWDFWIN_Amazon_Liste();
	public GWDFWIN_Ad mWD_WIN_Ad=new GWDFWIN_Ad();
	public GWDFWIN_About mWD_WIN_About=new GWDFWIN_About();
	public GWDFWIN_Help mWD_WIN_Help=new GWDFWIN_Help();

  /**
   * Casts the base class's ms_instance to this type, so callers get typed access to the window
   * fields and getters below.
   */
  public static GWDPNaboo_DVD getInstance() { return (GWDPNaboo_DVD) ms_instance; }

  /**
   * Sets up languages, procedures, colour palette and windows. The global variables are not
   * allocated here; trtInitProjet does that.
   */
  public GWDPNaboo_DVD()
    { 
    	
    	// Initialisation des langues du projet
    	setLangueProjet(new int[]{ 2, 3 }, new int[]{ 0, 0 }, 3,false);

    	// This adds the same collection whose init and term are called from initCollections and
    	// terminaisonCollections near the end of the class.
    	ajouterCollectionProcedures(GWDCPCOL_GlobalProcedures.getInstance());
    	 // Palette de couleurs connues dans le langage
    	setPaletteCouleurGabarit(new int[]{ 3754721, 2531578, 7191649, 8759296, 13806676, 13206059, 11099384, 12084626, 12012126, 6639172, 10855829 });

    	// The string passed here is the name the runtime uses to find the window, so it must stay
    	// in step with the matching getter and field.
    	ajouterFenetre("WIN_Main",mWD_WIN_Main);
    	ajouterFenetre("WIN_Start",mWD_WIN_Start);
    	ajouterFenetre("WIN_WIN_SelectFile",mWD_WIN_WIN_SelectFile);
    	ajouterFenetre("WIN_Picture_Viewer",mWD_WIN_Picture_Viewer);
    	ajouterFenetre("WIN_Scan",mWD_WIN_Scan);
    	ajouterFenetre("WIN_Overview",mWD_WIN_Overview);
    	ajouterFenetre("WIN_SelectCSV",mWD_WIN_SelectCSV);
    	ajouterFenetre("WIN_Amazon_Liste",mWD_WIN_Amazon_Liste);
    	ajouterFenetre("WIN_Ad",mWD_WIN_Ad);
    	ajouterFenetre("WIN_About",mWD_WIN_About);
    	ajouterFenetre("WIN_Help",mWD_WIN_Help);
    }

	/**
	 * Each getter calls checkOuverture on its window before returning it, so every typed access to
	 * a window goes through that check. The getters below repeat this pattern for their own
	 * windows.
	 */
	public GWDFWIN_Main getWIN_Main() 
	{
	    // Vérifier si la fenêtre a bien été ouverte
		mWD_WIN_Main.checkOuverture();
		return mWD_WIN_Main;
	}
	
	public GWDFWIN_Start getWIN_Start() 
	{
	    // Vérifier si la fenêtre a bien été ouverte
		mWD_WIN_Start.checkOuverture();
		return mWD_WIN_Start;
	}
	
	public GWDFWIN_WIN_SelectFile getWIN_WIN_SelectFile() 
	{
	    // Vérifier si la fenêtre a bien été ouverte
		mWD_WIN_WIN_SelectFile.checkOuverture();
		return mWD_WIN_WIN_SelectFile;
	}
	
	public GWDFWIN_Picture_Viewer getWIN_Picture_Viewer() 
	{
	    // Vérifier si la fenêtre a bien été ouverte
		mWD_WIN_Picture_Viewer.checkOuverture();
		return mWD_WIN_Picture_Viewer;
	}
	
	public GWDFWIN_Scan getWIN_Scan() 
	{
	    // Vérifier si la fenêtre a bien été ouverte
		mWD_WIN_Scan.checkOuverture();
		return mWD_WIN_Scan;
	}
	
	public GWDFWIN_Overview getWIN_Overview() 
	{
	    // Vérifier si la fenêtre a bien été ouverte
		mWD_WIN_Overview.checkOuverture();
		return mWD_WIN_Overview;
	}
	
	public GWDFWIN_SelectCSV getWIN_SelectCSV() 
	{
	    // Vérifier si la fenêtre a bien été ouverte
		mWD_WIN_SelectCSV.checkOuverture();
		return mWD_WIN_SelectCSV;
	}
	
	public GWDFWIN_Amazon_Liste getWIN_Amazon_Liste() 
	{
	    // Vérifier si la fenêtre a bien été ouverte
		mWD_WIN_Amazon_Liste.checkOuverture();
		return mWD_WIN_Amazon_Liste;
	}
	
	public GWDFWIN_Ad getWIN_Ad() 
	{
	    // Vérifier si la fenêtre a bien été ouverte
		mWD_WIN_Ad.checkOuverture();
		return mWD_WIN_Ad;
	}
	
	public GWDFWIN_About getWIN_About() 
	{
	    // Vérifier si la fenêtre a bien été ouverte
		mWD_WIN_About.checkOuverture();
		return mWD_WIN_About;
	}
	
	public GWDFWIN_Help getWIN_Help() 
	{
	    // Vérifier si la fenêtre a bien été ouverte
		mWD_WIN_Help.checkOuverture();
		return mWD_WIN_Help;
	}
	

    /**
     * Builds the global variables before any startup logic uses them. The later steps read and
     * write vWD_gsVersion, vWD_gnUsed, vWD_gbRememberSyncro, vWD_nStatus and the directory
     * strings, so allocation must come first.
     */
    public void trtInitProjet()
    { 
    	    
	  
		// A one-dimensional array that starts with zero elements; the anonymous allocator makes
		// each new element a GWDCSTBild.
		vWD_garrTempBilder=new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
    		  { 
    			public WDObjet creerInstance() { return new GWDCSTBild(); }
    			
				public int getTypeWL() { return 36; }
    			
				public Class getClasseWD() { return GWDCSTBild.class; }
    			
    			// The allocator reports non-dynamic instances, so the array creates its elements
    			// through creerInstance above.
    			@Override
    			public boolean isDynamique() { return false; }
    		  });
    	// The name given here is how the project's code finds the variable. The static field and
    	// the registered name point to the same object.
    	super.ajouterVariableGlobale("garrTempBilder",vWD_garrTempBilder);
		vWD_nStatus=new WDEntier4();
    	super.ajouterVariableGlobale("nStatus",vWD_nStatus);
		vWD_sDir=new WDChaineU();
    	super.ajouterVariableGlobale("sDir",vWD_sDir);
		vWD_sVerzeichnis=new WDChaineU();
    	super.ajouterVariableGlobale("sVerzeichnis",vWD_sVerzeichnis);
		vWD_gnReturnValue=new WDEntier4();
    	super.ajouterVariableGlobale("gnReturnValue",vWD_gnReturnValue);
		vWD_gnStart=new WDEntier4();
    	super.ajouterVariableGlobale("gnStart",vWD_gnStart);
		// vWD_gbFreeVersion is the only boolean here that gets a non-default starting value: it
		// starts true. Nothing in this class changes it afterwards.
		vWD_gbFreeVersion=new WDBooleen();
		vWD_gbFreeVersion.setValeur(true);
    	super.ajouterVariableGlobale("gbFreeVersion",vWD_gbFreeVersion);
		vWD_gsSessionId=new WDChaineU();
    	super.ajouterVariableGlobale("gsSessionId",vWD_gsSessionId);
		vWD_gbPWZusenden=new WDBooleen();
    	super.ajouterVariableGlobale("gbPWZusenden",vWD_gbPWZusenden);
		vWD_gbOnline=new WDBooleen();
    	super.ajouterVariableGlobale("gbOnline",vWD_gbOnline);
		vWD_gsDCIMVerzeichnis=new WDChaineU();
    	super.ajouterVariableGlobale("gsDCIMVerzeichnis",vWD_gsDCIMVerzeichnis);
		vWD_gsVersion=new WDChaineU();
    	super.ajouterVariableGlobale("gsVersion",vWD_gsVersion);
		vWD_gbMakeUpdate=new WDBooleen();
    	super.ajouterVariableGlobale("gbMakeUpdate",vWD_gbMakeUpdate);
		vWD_gsAgent=new WDChaineU();
		// The agent string is set once here as a default. Nothing else in this class reads or
		// changes it.
		vWD_gsAgent.setValeur("Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.1; WOW64; Trident/6.0)");
    	super.ajouterVariableGlobale("gsAgent",vWD_gsAgent);
		vWD_gnUsed=new WDEntier4();
    	super.ajouterVariableGlobale("gnUsed",vWD_gnUsed);
		vWD_gbLogedIn=new WDBooleen();
    	super.ajouterVariableGlobale("gbLogedIn",vWD_gbLogedIn);
		// Despite the gb prefix this global is a WDEntier4, so the checks against 0 further down
		// are integer comparisons.
		vWD_gbRememberSyncro=new WDEntier4();
    	super.ajouterVariableGlobale("gbRememberSyncro",vWD_gbRememberSyncro);

	  
	  
	  
      // gnStart is set to 1 on every start, after the allocation above has reset it.
      vWD_gnStart.setValeur(1);
      vWD_gsVersion.setValeur(WDAPIPersist.chargeParametre("Version", ""));
      if(vWD_gsVersion.opDiff(WDAPIExe.exeInfo("VERSION"))) {
        // The current version is written only when it differs, so repeated starts with the same
        // executable do not rewrite the parameter.
        WDAPIPersist.sauveParametre("Version", WDAPIExe.exeInfo("VERSION").getString());        
        vWD_gbMakeUpdate.setValeur(true);
      } else {
        vWD_gbMakeUpdate.setValeur(false);
      }
      // "used" defaults to "0". When it is 0, only the stored value is set to 1; vWD_gnUsed keeps
      // 0 for the rest of this run. A first start therefore sees 0, and later starts load 1 unless
      // other code writes the parameter.
      vWD_gnUsed.setValeur(WDAPIPersist.chargeParametre("used", (new WDEntier4(0)).getString()));
      if(vWD_gnUsed.opEgal(0)) {
        WDAPIPersist.sauveParametre("used", (new WDEntier4(1)).getString());
      }
      // Same pattern as "used": a missing or zero "notify" is stored as 1, while
      // vWD_gbRememberSyncro keeps 0 for this run only.
      vWD_gbRememberSyncro.setValeur(WDAPIPersist.chargeParametre("notify", (new WDEntier4(0)).getString()));
      if(vWD_gbRememberSyncro.opEgal(0)) {
        WDAPIPersist.sauveParametre("notify", (new WDEntier4(1)).getString());
      }
      
      // Only a storage card state equal to 1 leads to the card paths; any other state takes the
      // else branch.
      vWD_nStatus.setValeur(WDAPISys.sysEtatCarteStockage());      
      if(vWD_nStatus.opEgal(1)) {
        vWD_sDir.setValeur(WDAPISys.sysRepCarteStockage());
        // completeRep makes sure the card directory ends with a separator before the folder name
        // is appended. Example: "/mnt/card" becomes "/mnt/card/NabooDVD", and the DCIM path is
        // built the same way.
        vWD_sVerzeichnis.setValeur(WDAPIChaine.completeRep(vWD_sDir.getString()).opPlus("NabooDVD"));
        vWD_gsDCIMVerzeichnis.setValeur(WDAPIChaine.completeRep(vWD_sDir.getString()).opPlus("DCIM"));
        // The folder is created if it is missing, so the data-file calls below have an existing
        // target directory.
        if(!WDAPIFichier.fRepertoireExiste(vWD_sVerzeichnis.getString()).getBoolean()) {
          WDAPIFichier.fRepCree(vWD_sVerzeichnis.getString());
        }        
      } else {
        // When the card state is not 1, the data directory is set to an empty string.
        // gsDCIMVerzeichnis keeps its freshly allocated value.
        vWD_sVerzeichnis.setValeur("");
      }      
      // "*" applies each call to all data files. The order matters: the directory is changed
      // first, so the structure update and the create-if-missing step act on files in the
      // directory chosen above.
      WDAPIHF.hChangeRep(new WDChaineU("*"), vWD_sVerzeichnis.getString());
      WDAPIHF.hModifieStructure(new WDChaineU("*"), 0);
      WDAPIHF.hCreationSiInexistant(new WDChaineU("*"));



      // Looks up the settings record whose settingsid is 1. Everything below acts only when that
      // lookup finds a record; if it doesn't, no setting is adjusted.
      WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("settings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingsid"), new WDEntier4(1), 524288L);
      if(WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("settings")).getBoolean()) {
        // A positive stored nation is applied to the VM, but only when it differs from the current
        // one. A zero or negative value is replaced by 1 and written back with hModifie, and the
        // VM nation is left as it is.
        if(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsnation").opSup(0)) {
          if(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsnation").opDiff(WDAPIVM.nation())) {
            WDAPIVM.nation(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsnation").getInt());
          }
        } else {
          WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsnation").setValeur(1);
          WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("settings"));
        }        
        // Only an exact match with the plain-http server address is rewritten to the https form
        // and saved. Any other stored URL, including other spellings, stays unchanged.
        if(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl").opEgal("http://www.vendor.example/naboo/")) {
          WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl").setValeur("https://www.vendor.example/naboo/");
          WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("settings"));
        }        
      }      

    }

	

	
	  /**
	   * Returns fixed design-time screen metrics for the runtime. Any value not listed falls
	   * through the default break and returns 0.
	   */
	  @Override
	  public int getInfoPlateforme(EWDInfoPlateforme plateforme)
	    {
	    switch(plateforme)
	      {
	      case DPI_ECRAN 				:	return 320;
	      case HAUTEUR_BARRE_SYSTEME 	: 	return 25;
	      case HAUTEUR_BARRE_TITRE 	 	: 	return 25;
	      case HAUTEUR_ACTION_BAR 		:	return 48;
	      case HAUTEUR_BARRE_BAS 	 	: 	return 0;
	      case HAUTEUR_ECRAN 			: 	return 640;
	      case LARGEUR_ECRAN 			: 	return 360;
	        default:
	          break;
	      }
	    return 0;
	    }	  
	
	// Déclarer les ressources du projet
	@Override 
	protected void declarerRessources()
	  {
   // Maps each design-time image path to a compiled drawable id. The text after '?' is part of the
   // key string and is passed as written, so a changed path or suffix no longer matches its
   // resource.
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\USA.PNG?E5", R.drawable.usa_73_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\SEND.GIF?E5", R.drawable.send_72_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\LOGIN.GIF?E5", R.drawable.login_71_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\GERMAN.PNG?E5", R.drawable.german_70_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\ANH01325.PNG?E5", R.drawable.anh01325_69_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\5.JPG", R.drawable.a_68, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\4.JPG", R.drawable.a_67, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\3.JPG", R.drawable.a_66, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\2.JPG", R.drawable.a_65, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\1.JPG", R.drawable.a_64, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\0.JPG", R.drawable.a_63, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\IMGFILE.PNG", R.drawable.imgfile_62, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\IMGDIRECTORY.PNG", R.drawable.imgdirectory_61, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_PICT_PLANENEXT_16_5.PNG?E5", R.drawable.eshop_pict_planenext_16_5_60_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_PICT_MODIFY_16_5.PNG?E5", R.drawable.eshop_pict_modify_16_5_59_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_TAB_TOP_BG.PNG?_3NP_8_8_8_8", R.drawable.eshop_tab_top_bg_58_np3_8_8_8_8, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_TAB_TOP.PNG?E2_Tabs_1NP", R.drawable.eshop_tab_top_57_np1_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_TAB_RIGHT.PNG", R.drawable.eshop_tab_right_56, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_TAB_LEFT.PNG", R.drawable.eshop_tab_left_55, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_TAB_BOTTOM.PNG", R.drawable.eshop_tab_bottom_54, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_TABSLIDE_TOP.PNG", R.drawable.eshop_tabslide_top_53, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_RADIO.PNG?E12_A1A6A1A6A1A6A1A6A1A6A1A6_Radio", R.drawable.eshop_radio_52_selector_animh1t0h6t150h1t0h6t150h1t0h6t150h1t0h6t150h1t0h6t150h1t0h6t150, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_PROGBAR_BG.PNG?_3NP_4_4_4_4", R.drawable.eshop_progbar_bg_51_np3_4_4_4_4, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_PROGBAR_ACTIV.JPG?_3NP_4_4_4_4", R.drawable.eshop_progbar_activ_50_np3_4_4_4_4, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_PICT_SEARCH_16_5.PNG?E5", R.drawable.eshop_pict_search_16_5_49_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_PICT_SAVE_16_5.PNG?E5", R.drawable.eshop_pict_save_16_5_48_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_PICT_PARENTFOLDER_16_5.PNG?E5", R.drawable.eshop_pict_parentfolder_16_5_47_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_PICT_LOGOFF_16_5.PNG?E5", R.drawable.eshop_pict_logoff_16_5_46_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_PICT_LIST_16_5.PNG?E5", R.drawable.eshop_pict_list_16_5_45_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_PICT_DELETE_16_5.PNG?E5", R.drawable.eshop_pict_delete_16_5_44_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_PICT_ADD_16_5.PNG?E5", R.drawable.eshop_pict_add_16_5_43_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_EDT.PNG?E5_3NP_8_8_8_8", R.drawable.eshop_edt_42_np3_8_8_8_8_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_COMBO.PNG?E5_3NP_32_6_42_6", R.drawable.eshop_combo_41_np3_32_6_42_6_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_CBOX_TABLE.PNG?E12_A1A6A1A6A1A6A1A6A1A6A1A6_Radio", R.drawable.eshop_cbox_table_40_selector_animh1t0h6t150h1t0h6t150h1t0h6t150h1t0h6t150h1t0h6t150h1t0h6t150, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_BTN_TOOL.PNG?E5_3NP_8_8_10_10", R.drawable.eshop_btn_tool_39_np3_8_8_10_10_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\REMOVE.GIF?E5", R.drawable.remove_38_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\REG2.GIF?E5", R.drawable.reg2_37_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\PLUS9.GIF?E5", R.drawable.plus9_36_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\PLUS8.GIF?E5", R.drawable.plus8_35_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\PLUS7.GIF?E5", R.drawable.plus7_34_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\PLUS6.GIF?E5", R.drawable.plus6_33_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\PLUS5.GIF?E5", R.drawable.plus5_32_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\PLUS4.GIF?E5", R.drawable.plus4_31_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\PLUS3.GIF?E5", R.drawable.plus3_30_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\PLUS11.GIF?E5", R.drawable.plus11_29_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\PLUS10.GIF?E5", R.drawable.plus10_28_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\PLUS1.GIF?E5", R.drawable.plus1_27_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\EXPORT1.GIF?E5", R.drawable.export1_26_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\EXPORT.GIF?E5", R.drawable.export_25_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\EDIT_CONTROL.PNG?E5_3NP_8_8_8_8", R.drawable.edit_control_24_np3_8_8_8_8_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\EDIT1.GIF", R.drawable.edit1_23, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\CAM1.GIF?E5", R.drawable.cam1_22_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\BARCODE.GIF?E5", R.drawable.barcode_21_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\ANH15024.GIF?E5", R.drawable.anh15024_20_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\ANH12465.PNG?E5", R.drawable.anh12465_19_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\ANH12205.GIF", R.drawable.anh12205_18, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\ANH01375C.PNG?E5", R.drawable.anh01375c_17_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\ANH01370D.PNG?E5", R.drawable.anh01370d_16_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\ANH01278.PNG?E5", R.drawable.anh01278_15_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\ANH01055C.PNG", R.drawable.anh01055c_14, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\ANH01055.PNG", R.drawable.anh01055_13, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\ACTIVANDROID 2_TAB_TOP.PNG?E2_Tabs_1NP", R.drawable.activandroid_2_tab_top_12_np1_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_SELECT.PNG?E5_3NP_4_4_4_4", R.drawable.eshop_select_11_np3_4_4_4_4_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_ROLLOVER.PNG", R.drawable.eshop_rollover_10, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_PICT_CORRECT_16_5.PNG?E5", R.drawable.eshop_pict_correct_16_5_9_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_PICT_CANCEL_16_5.PNG?E5", R.drawable.eshop_pict_cancel_16_5_8_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_BREAK_PICT.PNG?E2_", R.drawable.eshop_break_pict_7_selector, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_BREAK.PNG", R.drawable.eshop_break_6, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\MOVIE.PNG", R.drawable.movie_5, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\DELETE.PNG", R.drawable.delete_4, "");
   super.ajouterFichierAssocie("D:\\WDMOBILE24\\DVD\\TEMPLATES\\WM\\180 ESHOP\\ESHOP_BTN_STD.PNG?E5_A1A6A1A6A1_3NP_8_8_10_10", R.drawable.eshop_btn_std_3_np3_8_8_10_10_selector_animh1t0h6t150h1t0h6t150h1t0, "");
	  }
	/**
	 * Both hooks delegate to the procedure collection added in the constructor, one to set it up
	 * and one to end it.
	 */
	@Override
	public void initCollections() { GWDCPCOL_GlobalProcedures.init();	}
	@Override
	public void terminaisonCollections() { GWDCPCOL_GlobalProcedures.term(); }
	@Override
	public String getAdresseEmail() { return "office@vendor.example";	}
	/**
	 * No WDM file name is supplied; the method always returns null.
	 */
	@Override
	public String getFichierWDM() { return null; }
	/**
	 * The icon and the application name come from compiled resources, while the project and APK
	 * names below are fixed strings.
	 */
	@Override
	public int getIdIconeApplication() { return R.drawable.i_c_o_n_e________2; }
	@Override
	public int getIdNomApplication() {	return R.string.app_name;}
	@Override
	public String getIdentifiantAdMob() { return "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX"; }
	@Override
	public String getMotDePasseAnalyse() {	return "";}
	@Override
	public String getNomAPK() {	return "Naboo DVD";	}
	@Override
	public String getNomAnalyse() {	return "dvd";	}
	@Override
	public String getNomConfiguration() {	return "Naboo DVD free"; }
	@Override
	public String getNomProjet() {	return "Naboo DVD";	}
	@Override
	public String getNomSociete() {	return "Example Software GmbH"; }
	@Override
	public String getPackageRacine() { return "cc.zalvalio.dvd"; }
	@Override
	public String getVersionApplication() { return "3.0.1.0"; }
	/**
	 * The flags from here down are fixed per build: material theme on, array assignment by copy
	 * off, automatic file assistance and data-file creation on, HTTPS certificate errors not
	 * ignored, ANSI mode off, multi-user file handling on, logical display units off.
	 */
	@Override
	public boolean isActiveThemeMaterialDesign() { return true; }
	@Override
	public boolean isAffectationTableauParCopie() {	return false; }
	@Override
	public boolean isAssistanceAutoHFActive() { return true; }
	@Override
	public boolean isCreationAutoFichierDonnees() {	return true; }
	@Override
	public boolean isIgnoreErreurCertificatHTTPS() {	return false; }
	@Override
	public boolean isModeAnsi() { return false; }
	@Override
	public boolean isModeGestionFichierMultiUtilisateur() { return true; }
	@Override
	public boolean isUniteAffichageLogique() {	return false; }
	

	/**
	 * The launcher only tells the runtime which project class to use. Creating and starting the
	 * project happens in WDAbstractLanceur.
	 */
	public static class WDLanceur extends WDAbstractLanceur
	{
		@Override
	  	public Class<? extends WDProjet> getClasseProjet()
	  	{ 
	  		return GWDPNaboo_DVD.class;
	  	}
	}
	
}
