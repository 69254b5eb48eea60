package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.IWDConstanteGen;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.jauge.WDJauge;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

public class GWDFWIN_SelectCSV extends WDFenetre
{
	public GWDCOMBO_Directories mWD_COMBO_Directories;
	public GWDLOOP_ITEM mWD_LOOP_ITEM;
	public GWDIMG_DIRECTORY mWD_IMG_DIRECTORY;
	public GWDIMG_FILE mWD_IMG_FILE;
	public GWDBTN_NoName1 mWD_BTN_NoName1;
	public GWDBTN_NoName2 mWD_BTN_NoName2;
	public GWDBTN_BackKey mWD_BTN_BackKey;
	public GWDPROGBAR_Progress mWD_PROGBAR_Progress;
	
	public WDObjet vWD_gsParentPath = WDVarNonAllouee.ref;
	
	public void fWD_lineSelection(WDObjet pWD_nSelectedRow)
	{
	    initExecProcLocale("LineSelection");
	    try
	    {
	        WDObjet vWD_folderName = new WDChaineU();
	        WDObjet vWD_newIndex = new WDEntier4();
	        
	        if(pWD_nSelectedRow.opDiff(-1))
	        {
	            WDObjet vWD_itemType = mWD_LOOP_ITEM.mWD_ATT_ITEM_TYPE.get(pWD_nSelectedRow);
	            if(vWD_itemType.opEgal("A"))
	            {
	                // Go up one directory level
	                vWD_gsParentPath.setValeur(WDAPIChaine.gauche(vWD_gsParentPath,WDAPIChaine.taille(vWD_gsParentPath).opMoins(WDAPIChaine.taille(WDAPIChaine.extraitChaine(vWD_gsParentPath,2,new WDChaineU("/"),1))).opMoins(1).getInt()));
	
	                if(vWD_gsParentPath.opEgal(""))
	                {
	                    vWD_gsParentPath.setValeur("/");
	                }
	
	                vWD_folderName.setValeur(WDAPIChaine.extraitChaine(vWD_gsParentPath, 2, new WDChaineU("/"), 1));
	
	                if(vWD_folderName.opEgal(""))
	                {
	                    vWD_folderName.setValeur("Android");
	                }
	
	                fWD_rEFDirectories();
	
	                vWD_newIndex.setValeur(fWD_listFindEx(mWD_COMBO_Directories, vWD_folderName));
	
	                if(vWD_newIndex.opSup(0))
	                {
	                    mWD_COMBO_Directories.setValeur(vWD_newIndex);
	                }
	
	                fWD_fillFileList();
	            }
	            else if(vWD_itemType.opEgal("B"))
	            {
	                vWD_gsParentPath.setValeur(vWD_gsParentPath.opPlus(new WDChaineOptionnelle("/")).opPlus(mWD_LOOP_ITEM.mWD_ATT_ITEM.get(pWD_nSelectedRow)).opPlus(new WDChaineOptionnelle("/")));
	                
	                fWD_rEFDirectories();
	                
	                mWD_COMBO_Directories.setValeur(WDAPIListe.listeOccurrence(mWD_COMBO_Directories));
	                fWD_fillFileList();
	            }
	            else
	            {
	                vWD_newIndex.setValeur(1);
	
	                while(vWD_newIndex.opInfEgal(WDAPIZoneRepetee.zoneRepeteeOccurrence(mWD_LOOP_ITEM)) )
	                {
	                    mWD_LOOP_ITEM.get(vWD_newIndex).setProp(EWDPropriete.PROP_COULEURFOND,16777215);
	                    vWD_newIndex.opInc();
	                }
	
	                mWD_LOOP_ITEM.get(pWD_nSelectedRow).setProp(EWDPropriete.PROP_COULEURFOND,WDAPIDessin.rvb(254,183,0));
	            }
	        }
	    }
	    finally
	    {
	        finExecProcLocale();
	    }
	}
	public void fWD_rEFDirectories()
	{
	    initExecProcLocale("REFDirectories");
	    try
	    {
	        WDObjet vWD_gsSubFolder = new WDChaineU();
	        WDObjet vWD_giDepth = new WDEntier4();
	        
	        vWD_giDepth.setValeur(2);
	
	        WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_ITEM);
	        WDAPIListe.listeSupprimeTout(mWD_COMBO_Directories);
	
	        WDAPIListe.listeAjoute(mWD_COMBO_Directories,WDChaineMultilangue.getString("My Pocket", ""));
	
	        vWD_gsSubFolder.setValeur(WDAPIChaine.extraitChaine(vWD_gsParentPath, 2, new WDChaineU("/")));
	
	        // One indented entry per path component
	        while(vWD_gsSubFolder.opDiff("\u0004"))
	        {
	            if(vWD_gsSubFolder.opDiff(""))
	            {
	                WDAPIListe.listeAjoute(mWD_COMBO_Directories,WDAPIChaine.repete(new WDChaineU("  "), vWD_giDepth.opMoins(1).getInt()).opPlus(vWD_gsSubFolder).getString());
	            }
	            vWD_giDepth.opInc();
	            vWD_gsSubFolder.setValeur(WDAPIChaine.extraitChaine(vWD_gsParentPath, vWD_giDepth.getInt(), new WDChaineU("/")));
	        }
	    }
	    finally
	    {
	        finExecProcLocale();
	    }
	}
	public void fWD_fillFileList()
	{
	    initExecProcLocale("FillFileList");
	    try
	    {
	        WDObjet vWD_gsSearchPath = new WDChaineU();
	        WDObjet vWD_ItemToInsert = new WDChaineU();
	        
	        WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_ITEM);
	
	        if(mWD_COMBO_Directories.getProp(EWDPropriete.PROP_VALEURAFFICHEE).opDiff("Android") ) 
	        {
	            vWD_gsSearchPath.setValeur(vWD_gsParentPath);
	            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_ITEM, new WDObjet[]{mWD_IMG_DIRECTORY, new WDChaineU(".."), new WDChaineU("A")});
	        }
	        else
	        {
	            vWD_gsSearchPath.setValeur("/");
	        }
	
	        // Directories
	        vWD_ItemToInsert.setValeur(WDAPIFichier.fRep(vWD_gsSearchPath.opPlus("*.*").getString(), 55));
	
	        while(vWD_ItemToInsert.opDiff("")  & vWD_ItemToInsert.opDiff("\u0004"))
	        {
	            WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_ITEM, new WDObjet[]{mWD_IMG_DIRECTORY, vWD_ItemToInsert, new WDChaineU("B")});
	            vWD_ItemToInsert.setValeur(WDAPIFichier.fRep("", 55));
	        }
	
	        // Files (only .CSV and .TXT)
	        vWD_ItemToInsert.setValeur(WDAPIFichier.fRep(vWD_gsSearchPath.opPlus("*.*").getString(), 39));
	
	        while(vWD_ItemToInsert.opDiff("")  & vWD_ItemToInsert.opDiff("\u0004"))
	        {
	        	if( WDAPIChaine.majuscule(WDAPIFichier.fExtraitChemin(vWD_ItemToInsert.getString(), 8)).opEgal(".CSV") | WDAPIChaine.majuscule(WDAPIFichier.fExtraitChemin(vWD_ItemToInsert.getString(), 8)).opEgal(".TXT"))
	                WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_ITEM, new WDObjet[]{mWD_IMG_FILE, vWD_ItemToInsert, new WDChaineU("C")});
	
	            vWD_ItemToInsert.setValeur(WDAPIFichier.fRep("", 39));
	        }
	
	        WDAPIZoneRepetee.zoneRepeteeTrie("+ATT_ITEM_TYPE\t+ATT_ITEM");
	    }
	    finally
	    {
	        finExecProcLocale();
	    }
	}
	public WDObjet fWD_listFindEx(WDObjet pWD_voListe, WDObjet pWD_vczSearchFor)
	{
	    initExecProcLocale("ListFindEx");
	    try
	    {
	        WDEntier4 vWD_nOccurrence = new WDEntier4(pWD_voListe.getProp(EWDPropriete.PROP_OCCURRENCE));
	        WDObjet vWD_giCpt = new WDEntier4();
	        
	        vWD_giCpt.setValeur(1);
	        while(vWD_giCpt.opInfEgal(vWD_nOccurrence))
	        {
	            if(pWD_voListe.get(vWD_giCpt).opEgalSouple(pWD_vczSearchFor))
	            {
	               return vWD_giCpt;
	            }
	            vWD_giCpt.opInc();
	        }
	
	        return new WDEntier4(-1);
	    }
	    finally
	    {
	        finExecProcLocale();
	    }
	}
	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param,0, 0);
		vWD_gsParentPath = new WDChaineU();
		vWD_gsParentPath.setValeur(WDAPIChaine.completeRep(GWDPNaboo_DVD.getInstance().vWD_sVerzeichnis.getString()));
		super.ajouterVariableGlobale("gsParentPath", vWD_gsParentPath);
	}
	@Override
	protected void creerChamps()
	{
		mWD_COMBO_Directories = new GWDCOMBO_Directories();
		mWD_LOOP_ITEM = new GWDLOOP_ITEM();
		mWD_IMG_DIRECTORY = new GWDIMG_DIRECTORY();
		mWD_IMG_FILE = new GWDIMG_FILE();
		mWD_BTN_NoName1 = new GWDBTN_NoName1();
		mWD_BTN_NoName2 = new GWDBTN_NoName2();
		mWD_BTN_BackKey = new GWDBTN_BackKey();
		mWD_PROGBAR_Progress = new GWDPROGBAR_Progress();
	}
	
	@Override
	public void initialiserObjet()
	{
		super.setQuid(2478084483494154645L);
		super.setChecksum("1957388179");
		super.setNom("WIN_SelectCSV");
		super.setType(1);
		super.setBulle(WDChaineMultilangue.getString("","" ));
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("",WDChaineMultilangue.getString("","" ));
		super.setCouleur(0);
		super.setCouleurFond(16250871);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,308);
		super.setTitre(WDChaineMultilangue.getString("Select a file", "Wählen Sie eine CSV Datei"));
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(1);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond(WDChaineMultilangue.getString("","" ),1,0,1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		activerEcoute();
	
		mWD_COMBO_Directories.initialiserObjet();
		super.ajouter("COMBO_Directories",mWD_COMBO_Directories);
		mWD_LOOP_ITEM.initialiserObjet();
		super.ajouter("LOOP_ITEM",mWD_LOOP_ITEM);
		mWD_IMG_DIRECTORY.initialiserObjet();
		super.ajouter("IMG_DIRECTORY",mWD_IMG_DIRECTORY);
		mWD_IMG_FILE.initialiserObjet();
		super.ajouter("IMG_FILE",mWD_IMG_FILE);
		mWD_BTN_NoName1.initialiserObjet();
		super.ajouter("BTN_NoName1",mWD_BTN_NoName1);
		mWD_BTN_NoName2.initialiserObjet();
		super.ajouter("BTN_NoName2",mWD_BTN_NoName2);
		mWD_BTN_BackKey.initialiserObjet();
		super.ajouter("BTN_BackKey",mWD_BTN_BackKey);
		mWD_PROGBAR_Progress.initialiserObjet();
		super.ajouter("PROGBAR_Progress",mWD_PROGBAR_Progress);
		
		super.terminerInitialisation();
	}

	@Override
	public WDProjet getProjet()
	{
		return GWDPNaboo_DVD.getInstance();
	}

	@Override
	public IWDEnsembleElement getEnsemble()
	{
		return GWDPNaboo_DVD.getInstance();
	}

  @Override
  public int getModeActionBar()
  {
    return 0;
  }
  
  @Override
  public boolean isUniteAffichageLogique()
  {
    return false;
  }
   
  @Override
  public boolean isMasquageAutomatiqueActionBar()
  {
    return false;
  }
  
  @Override
  public String getNomGabarit()
  {
    return "$GABID:4EEB684878294D0F$";
  }
  
  @Override
  public int getModeContexteHF()
  {
    return 1;
  }

  @Override
  public int getModeBarreSysteme()
  {
    return 1;
  }

  @Override
  public boolean isAvecAscenseurAuto()
  {
    return false;
  }

  @Override
  public boolean isMaximisee()
  {
    return true;
  }

  @Override
  public boolean isAvecBarreDeTitre()
  {
    return true;
  }

  @Override
  public boolean isThemeDark()
  {
    return false;
  }
  
	@Override
	public void activerEcoute()
	{
	}
	
	public static class WDActiviteFenetre extends WDActivite
	{
	    @Override
	    protected WDFenetre getFenetre()
	    {
	        return GWDPNaboo_DVD.getInstance().mWD_WIN_SelectCSV;
	    }
	 }
	
	class GWDCOMBO_Directories extends WDCombo
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
	      
	    super.setFenetre(GWDFWIN_SelectCSV.this.getWDFenetreThis());
	    super.setRectCompPrincipal(0, 2, 320, 33);
	    super.setQuid(2478084483494220197L);
	    super.setChecksum("1954028106");
	    super.setNom("COMBO_Directories");
	    super.setType(10002);
	    super.setBulle(WDChaineMultilangue.getString("",""));
	    super.setLibelle(WDChaineMultilangue.getString("",""));
	    super.setMenuContextuelSysteme();
	    super.setNote("", WDChaineMultilangue.getString("",""));
	    super.setCurseurSouris(0);
	    super.setNavigable(true);
	    super.setEtatInitial(0);
	    super.setPositionInitiale(0,-1);
	    super.setTailleInitiale(320,37);
	    super.setValeurInitiale(WDChaineMultilangue.getString("",""));
	    super.setPlan(0);
	    super.setCadrageHorizontal(0);
	    super.setContenuInitial(WDChaineMultilangue.getString("",""));
	    super.setTriee(false);
	    super.setTailleMin(0,0);
	    super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	    super.setVisibleInitial(true);
	    super.setAltitude(1);
	    super.setAncrageInitial(8,1000,1000,1000,1000,0);
	    super.setNumTab(1);
	    super.setLettreAppel(65535);
	    super.setRetourneValeurProgrammation(false);
	    super.setPersistant(false);
	    super.setTauxParallaxe(0,0);
	    super.setPresenceLibelle(true);
	    super.setStyleLibelle(2960685, creerPolice_GEN("Verdana", -8.0, 0), -2, 0,8421504);
	    super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,131072,0,-1,2.0,2.0,1,1),0,0,0,0);
	    super.setCadreInterne(WDCadreFactory.creerCadre_GEN("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Combo.png?E5_3NP_32_6_42_6", 
	      new int[]{1,4,1,2,2,2,1,4,1},new int[]{6,42,6,32},16777215,1,5));
	    super.setStyleElement(2960685, 16777215,creerPolice_GEN("Verdana", -8.0, 0),48);
	    super.setStyleSelection(526344, 15653062,creerPolice_GEN("Verdana", -8.0, 0));
	    super.setStyleBouton(WDCadreFactory.creerCadre_GEN(1,131072,0,-1,2.0,2.0,1,1),-1);
	    activerEcoute();
	    super.terminerInitialisation();
		}
		
		@Override
		public void init()
		{
			super.init();
			fWD_rEFDirectories();
			setValeur(1);
			fWD_fillFileList();
		}
		
		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			WDEntier4 vWD_giSelected = new WDEntier4(this);
			WDObjet vWD_i = new WDEntier4();
			vWD_i.setValeur(1);
			// Rebuild the path from the entries up to the selected one
			while(vWD_i.opInfEgal(vWD_giSelected) )
			        {
			            if(vWD_i.opEgal(1))
			            {
			                vWD_gsParentPath.setValeur("/");
			            }
			            else
			            {
			                vWD_gsParentPath.setValeur(vWD_gsParentPath.opPlus(WDAPIChaine.sansEspace(this.get(vWD_i)).opPlus("/")));
			            }
			            vWD_i.opInc();
			        }
			
			fWD_rEFDirectories();
			this.setValeur(this.getProp(EWDPropriete.PROP_OCCURRENCE));
			fWD_fillFileList();
		}
	
		@Override
		public void activerEcoute()
		{
			activerEcouteurSelection();
		}
	  
	}
	
	   class GWDLOOP_ITEM extends WDZoneRepetee
	  {
	    public GWDATT_ICON mWD_ATT_ICON = new GWDATT_ICON();
	    public GWDATT_ITEM mWD_ATT_ITEM = new GWDATT_ITEM();
	    public GWDATT_ITEM_TYPE mWD_ATT_ITEM_TYPE = new GWDATT_ITEM_TYPE();
	    public GWDIMG_REPRESENTATION mWD_IMG_REPRESENTATION = new GWDIMG_REPRESENTATION();
	    public GWDSTC_ELEMENT mWD_STC_ELEMENT = new GWDSTC_ELEMENT();
	    public GWDSTC_TYPE mWD_STC_TYPE = new GWDSTC_TYPE();

	    @Override
	    public void initialiserSousObjets()
	    {
	      super.initialiserSousObjets();
	      mWD_ATT_ICON.initialiserObjet();
	      super.ajouterAttributZR(mWD_ATT_ICON);
	      mWD_ATT_ITEM.initialiserObjet();
	      super.ajouterAttributZR(mWD_ATT_ITEM);
	      mWD_ATT_ITEM_TYPE.initialiserObjet();
	      super.ajouterAttributZR(mWD_ATT_ITEM_TYPE);
	      mWD_IMG_REPRESENTATION.initialiserObjet();
	      super.ajouterChamp("IMG_REPRESENTATION", mWD_IMG_REPRESENTATION);
	      mWD_STC_ELEMENT.initialiserObjet();
	      super.ajouterChamp("STC_ELEMENT", mWD_STC_ELEMENT);
	      mWD_STC_TYPE.initialiserObjet();
	      super.ajouterChamp("STC_TYPE", mWD_STC_TYPE);
	      creerAttributAuto();
	    }

	    @Override
	    public void initialiserObjet()
	    {
	      super.initialiserObjet();
	
	      super.setFenetre(GWDFWIN_SelectCSV.this.getWDFenetreThis());
	      super.setRectCompPrincipal(1, 1, 314, 43);
	      super.setQuid(2478084483494285733L);
	      super.setChecksum("1954132938");
	      super.setNom("LOOP_ITEM");
	      super.setType(30);
	      super.setBulle(WDChaineMultilangue.getString("",""));
	      super.setLibelle(WDChaineMultilangue.getString("Looper","Looper"));
	      super.setMenuContextuelSysteme();
	      super.setNote("", WDChaineMultilangue.getString("",""));
	      super.setCurseurSouris(0);
	      super.setNavigable(true);
	      super.setEtatInitial(0);
	      super.setPositionInitiale(2,34);
	      super.setTailleInitiale(316,194);
	      super.setValeurInitiale("");
	      super.setPlan(0);
	      super.setTailleMin(0,0);
	      super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	      super.setVisibleInitial(true);
	      super.setAltitude(2);
	      super.setAncrageInitial(10,1000,1000,1000,1000,0);
	      super.setNumTab(2);
	      super.setModeAscenseur(1,1);
	      super.setModeSelection(99);
	      super.setSaisieEnCascade(false);
	      super.setLettreAppel(65535);
	      super.setEnregistrementSortieLigne(true);
	      super.setPersistant(false);
	      super.setParamAffichage(0,0,1,311,43);
	      super.setBtnEnrouleDeroule(false);
	      super.setScrollRapide(false, null);
	      super.setDeplacementParDnd(0);
	      super.setSwipe(0,"",false,false,"",false,false);
	      super.setRecyclageChamp(false);
	      super.setTauxParallaxe(0,0);
	      super.setPresenceLibelle(false);
	      super.setStyleLibelle(2960685, creerPolice_GEN("Verdana", -8.0, 0), -1, 0,8421504);
	      super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(2,131072,0,-1,2.0,2.0,1,1),0,0,0,0);
	      super.setStyleSeparateurVerticaux(true,131072);
	      super.setStyleSeparateurHorizontaux(3,131072);
	      super.setDessinerLigneVide(false);
	      super.setCadreCelluleSelection(WDCadreFactory.creerCadre_GEN("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Select.png?E5_3NP_4_4_4_4", 
	        new int[]{1,4,1,2,2,2,1,4,1},new int[]{4,4,4,4},15653062,1,5));
	      super.setCouleurCellule(16250871,15395562,526344,15653062,-1);
	      super.setCadreFondLigne(WDCadreFactory.creerCadre_GEN("", 
	        new int[]{1,4,1,2,2,2,1,4,1},new int[]{4,4,4,4},-1,0,5));
	      super.setImagePlusMoins("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Break_Pict.png?E2_");
	      activerEcoute();
	      initialiserSousObjets();
		  super.terminerInitialisation();
	    }
	
			@Override
			public void selectionLigne()
			{
				super.selectionLigne();
				fWD_lineSelection(this);
			}
			  
			@Override
			public void activerEcoute()
			{
				activerEcouteurSelection();
			}

		class GWDSTC_TYPE extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFWIN_SelectCSV.this.getWDFenetreThis());
				super.setQuid(2478084483494678949L);
				super.setChecksum("1954513842");
				super.setNom("STC_TYPE");
				super.setType(3);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
				super.setLibelle(WDChaineMultilangue.getString("",""));
				super.setNote("", WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(2,17);
				super.setTailleInitiale(3,21);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(0);
				super.setTailleMin(0,0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(false);
				super.setAltitude(3);
				super.setAncrageInitial(0,1000,1000,1000,1000,0);
				super.setEllipse(0);
				super.setTauxParallaxe(0,0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(2960685, -1, creerPolice_GEN("Verdana", -8.0, 0), 3, 0,8421504);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,131072,0,-1,2.0,2.0,0,1),0,0,0,0);
				activerEcoute();
				super.terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		class GWDSTC_ELEMENT extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFWIN_SelectCSV.this.getWDFenetreThis());
				super.setQuid(2478084483494613413L);
				super.setChecksum("1954448306");
				super.setNom("STC_ELEMENT");
				super.setType(3);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")));
				super.setLibelle(WDChaineMultilangue.getString("Element","Element"));
				super.setNote("", WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(33,11);
				super.setTailleInitiale(276,21);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(0);
				super.setTailleMin(0,0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(2);
				super.setAncrageInitial(0,1000,1000,1000,1000,0);
				super.setEllipse(0);
				super.setTauxParallaxe(0,0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(2960685, -1, creerPolice_GEN("Verdana", -7.0, 0), 3, 0,8421504);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,131072,0,-1,2.0,2.0,0,1),0,0,0,0);
				activerEcoute();
				super.terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		class GWDIMG_REPRESENTATION extends WDChampImage
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFWIN_SelectCSV.this.getWDFenetreThis());
				super.setQuid(2478084483494547877L);
				super.setChecksum("1954385050");
				super.setNom("IMG_REPRESENTATION");
				super.setType(30001);
				super.setBulle(WDChaineMultilangue.getString("",""));
				super.setLibelle(WDChaineMultilangue.getString("",""));
				super.setMenuContextuelSysteme();
				super.setNote("", WDChaineMultilangue.getString("",""));
				super.setCurseurSouris(0);
				super.setNavigable(false);
				super.setEtatInitial(0);
				super.setPositionInitiale(7,9);
				super.setTailleInitiale(24,24);
				super.setValeurInitiale(WDChaineMultilangue.getString("",""));
				super.setPlan(0);
				super.setTailleMin(0,0);
				super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(0,1000,1000,1000,1000,0);
				super.setTransparence(1);
				super.setParamImage(327681,0,true,2500);
				super.setSymetrie(0);
				super.setZoneClicage(true);
				super.setPCodeMultitouch(false);
				super.setChargementEnTacheDeFond(true);
				super.setOrientationExif(false);
				super.setParamAnimation(1,1,false,300,true,false);
				super.setAnimationInitiale(false);
				super.setTauxParallaxe(0,0);
				super.setPresenceLibelle(false);
				super.setStyleLibelle(2960685, creerPolice_GEN("Verdana", -8.0, 0), -1, 0,8421504);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,131072,0,-1,2.0,2.0,0,1),0,0,0,0);
				activerEcoute();
				super.terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		class GWDATT_ITEM_TYPE extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_ITEM_TYPE");
				super.setChampAssocie(GWDLOOP_ITEM.this.mWD_STC_TYPE);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ITEM.this.activerEcoute();
				super.terminerInitialisation();
			}
		}

		class GWDATT_ITEM extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_ITEM");
				super.setChampAssocie(GWDLOOP_ITEM.this.mWD_STC_ELEMENT);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ITEM.this.activerEcoute();
				super.terminerInitialisation();
			}
		}

		class GWDATT_ICON extends WDAttributZR
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setNom("ATT_ICON");
				super.setChampAssocie(GWDLOOP_ITEM.this.mWD_IMG_REPRESENTATION);
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_ITEM.this.activerEcoute();
				super.terminerInitialisation();
			}
		}
	  
	}
	
		class GWDBTN_NoName2 extends WDBouton
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
	      
	      super.setFenetre(GWDFWIN_SelectCSV.this.getWDFenetreThis());
	      super.setQuid(2478084483494941093L);
	      super.setChecksum("1954776442");
	      super.setNom("BTN_NoName2");
	      super.setType(4);
	      super.setBulle(WDChaineMultilangue.getString("",""));
	      super.setLibelle(WDChaineMultilangue.getString("OK","OK"));
	      super.setMenuContextuelSysteme();
	      super.setNote("", WDChaineMultilangue.getString("",""));
	      super.setCurseurSouris(0);
	      super.setNavigable(true);
	      super.setEtatInitial(0);
	      super.setPositionInitiale(164,230);
	      super.setTailleInitiale(155,48);
	      super.setPlan(0);
	      super.setImageEtat(5);
	      super.setImageFondEtat(5);
	      super.setTailleMin(0,0);
	      super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	      super.setVisibleInitial(true);
	      super.setAltitude(6);
	      super.setAncrageInitial(5,0,1000,1000,1000,0);
	      super.setNumTab(4);
	      super.setLettreAppel(65535);
	      super.setTypeBouton(0);
	      super.setTypeActionPredefinie(0);
	      super.setBoutonOnOff(false);
	      super.setTauxParallaxe(0,0);
	      super.setLibelleVAlign(1);
	      super.setLibelleHAlign(4);
	      super.setPresenceLibelle(true);
	      super.setImage(WDChaineMultilangue.getString("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Pict_Correct_16_5.png?E5","D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Pict_Correct_16_5.png?E5"),0,1,5,null,null,null);
	      super.setStyleLibelleRepos(16777215, creerPolice_GEN("Verdana", -11.0, 0), 0,8421504);
	      super.setStyleLibelleSurvol(16777215, creerPolice_GEN("Verdana", -11.0, 0), 0,8421504);
	      super.setStyleLibelleEnfonce(16777215, creerPolice_GEN("Verdana", -11.0, 0), 0,8421504);
	      super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,1970608170,3473408,3323903,2.0,2.0,1,1));
	      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,1970608170,3473408,15255216,2.0,2.0,1,1));
	      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,1970608170,3473408,15653062,2.0,2.0,1,1));
	      super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
	      super.setImageFond(WDChaineMultilangue.getString("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10","D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10"),1,0,1,6);
	      activerEcoute();
	      super.terminerInitialisation();
			}
			
			@Override
			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
			    WDObjet vWD_gsFilePath = new WDChaineU();
			    WDObjet vWD_gsFileContent = new WDChaineU();
			    WDObjet vWD_giLoop1 = new WDEntier4();
			    WDObjet vWD_giLoop2 = new WDEntier4();
			
			    WDObjet vWD_gsUsername = new WDChaineU();
			    WDObjet vWD_giBarCode = new WDChaineU();
			    WDObjet vWD_gsCurrentLine = new WDChaineU();
			    WDObjet vWD_gsASIN = new WDChaineU();
			    WDObjet vWD_gsTitle = new WDChaineU();
			    WDObjet vWD_gsSubtitle = new WDChaineU();
			    WDObjet vWD_gsDescription = new WDChaineU();
			    WDObjet vWD_giReleaseYear = new WDChaineU();
			    WDObjet vWD_giRuntime = new WDChaineU();
			    WDObjet vWD_gbHD = new WDChaineU();
			    WDObjet vWD_gsStudio = new WDChaineU();
			    WDObjet vWD_gsComposer = new WDChaineU();
			    WDObjet vWD_gsRating = new WDChaineU();
			    WDObjet vWD_gsGenres = new WDChaineU();
			    WDObjet vWD_gsGenre = new WDChaineU();
			    WDObjet vWD_gsActors = new WDChaineU();
			    WDObjet vWD_gsActor = new WDChaineU();
			    WDObjet vWD_gsDirectors = new WDChaineU();
			    WDObjet vWD_gsDirector = new WDChaineU();
			    WDObjet vWD_gsLanguages = new WDChaineU();
			    WDObjet vWD_gsLanguage = new WDChaineU();
			    WDObjet vWD_gsSubLanguages = new WDChaineU();
			    WDObjet vWD_gsSubLanguage = new WDChaineU();
			    WDObjet vWD_gsPictures = new WDChaineU();
			    WDObjet vWD_gsPicture = new WDChaineU();
			    WDObjet vWD_giPictureCount = new WDEntier4();
			    WDObjet vWD_gbtDateAdded = new WDChaineU();
			    WDObjet vWD_gbtHDType = new WDChaineU();
			    WDObjet vWD_gsExtras = new WDChaineU();
			    WDObjet vWD_gsScore = new WDChaineU();
			    WDObjet vWD_gsDiscType = new WDChaineU();
			    WDObjet vWD_gsRatio = new WDChaineU();
			    WDObjet vWD_giRegion = new WDChaineU();
			    
			    WDObjet vWD_giGenreCount = new WDEntier4();
			    WDObjet vWD_giDirectorCount = new WDEntier4();
			    WDObjet vWD_giActorCount = new WDEntier4();
			    WDObjet vWD_giLanguageCount = new WDEntier4();
			    WDObjet vWD_giSubLanguageCount = new WDEntier4();
			    
			    WDObjet vWD_giItem = new WDEntier4();
			    WDObjet vWD_gsBP = new WDBuffer();
			    
			    WDObjet vWD_gbDeleted = new WDBooleen();
			    
			    // Only a chosen file row (type "C") can be imported
			    if(WDAPIZoneRepetee.zoneRepeteeSelect(mWD_LOOP_ITEM).opInf(1) || mWD_LOOP_ITEM.mWD_ATT_ITEM_TYPE.get(WDAPIZoneRepetee.zoneRepeteeSelect(mWD_LOOP_ITEM).getInt()).opDiff("C"))
			    {
			        WDAPIDialogue.info(WDChaineMultilangue.getString("Please select a file!", "Bitte wählen Sie eine Datei aus!"));
			        return;
			    }
			    vWD_gsFilePath.setValeur(vWD_gsParentPath.opPlus(mWD_LOOP_ITEM.get(WDAPIZoneRepetee.zoneRepeteeSelect(mWD_LOOP_ITEM)).get("STC_ELEMENT")));
			
			    vWD_gsFileContent.setValeur(WDAPIFichier.fChargeTexte(vWD_gsFilePath.getString()));
			    // A file without any CRLF has its lines ended by LF alone
			    if(WDAPIChaine.position(vWD_gsFileContent, new WDChaineU("\r\n")).opEgal(0))
			    {
			        vWD_gsFileContent.setValeur(WDAPIChaine.remplace(vWD_gsFileContent, new WDChaineU("\n"), new WDChaineU("\r\n")));
			    }
			    
			    vWD_giLoop2.setValeur(WDAPIChaine.chaineOccurrence(vWD_gsFileContent, new WDChaineU("\r\n")));
			    // A last line without a line break is a record too
			    if(WDAPIChaine.droite(vWD_gsFileContent, 2).opDiff("\r\n") & vWD_gsFileContent.opDiff(""))
			    {
			        vWD_giLoop2.opInc();
			    }
			
			    vWD_giLoop1.setValeur(1);
			    // One CSV line per media, fields separated by ";"
			    while(vWD_giLoop1.opInfEgal(vWD_giLoop2) )
			    {
			    	mWD_PROGBAR_Progress.setValeur(vWD_giLoop1.opDiv(vWD_giLoop2).opMult(100));
			        vWD_gsCurrentLine.setValeur(WDAPIChaine.extraitChaine(vWD_gsFileContent, vWD_giLoop1.getInt(), new WDChaineU("\r\n")));
			
			        vWD_gsUsername.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 1, new WDChaineU(";")));
			        vWD_giBarCode.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 2, new WDChaineU(";")));
			        vWD_gbDeleted.setValeur(WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 3, new WDChaineU(";"))));
			        vWD_gsASIN.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 4, new WDChaineU(";")));
			        vWD_gsTitle.setValeur(WDAPIChaine.remplace(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 5, new WDChaineU(";")), new WDChaineU("&#59"), new WDChaineU(";")), new WDChaineU("&#1310"), new WDChaineU("\r\n")));
			        vWD_gsSubtitle.setValeur(WDAPIChaine.remplace(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 6, new WDChaineU(";")), new WDChaineU("&#59"), new WDChaineU(";")), new WDChaineU("&#1310"), new WDChaineU("\r\n")));
			        vWD_gsDescription.setValeur(WDAPIChaine.remplace(WDAPIChaine.remplace(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 7, new WDChaineU(";")), new WDChaineU("&#59"), new WDChaineU(";")), new WDChaineU("&#1310"), new WDChaineU("\r\n")), new WDChaineU("&#34"), WDAPIChaine.caract(34)));
			        vWD_giReleaseYear.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 8, new WDChaineU(";")));
			        vWD_giRuntime.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 9, new WDChaineU(";")));
			        vWD_gbHD.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 10, new WDChaineU(";")));
			        vWD_gsStudio.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 11, new WDChaineU(";"))));
			        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("studio"), WDAPIHF.getRubriqueSansCasseNiAccent("studiodescription"), vWD_gsStudio, 524288L);
			        if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("studio")).getBoolean())
			        {
			        	WDAPIHF.getFichierSansCasseNiAccent("studio").getRubriqueSansCasseNiAccent("studiodescription").setValeur(vWD_gsStudio);
			            WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("studio"));
			        }
			        vWD_gsComposer.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 12, new WDChaineU(";"))));
			        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("composer"), WDAPIHF.getRubriqueSansCasseNiAccent("composerdescription"), vWD_gsComposer, 524288L);
			        if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("composer")).getBoolean())
			        {
			        	WDAPIHF.getFichierSansCasseNiAccent("composer").getRubriqueSansCasseNiAccent("composerdescription").setValeur(vWD_gsComposer);
			            WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("composer"));
			        }
			        vWD_gsRating.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 13, new WDChaineU(";"))));
			        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("rating"), WDAPIHF.getRubriqueSansCasseNiAccent("ratingdescription"), vWD_gsRating, 524288L);
			        if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("rating")).getBoolean())
			        {
			        	WDAPIHF.getFichierSansCasseNiAccent("rating").getRubriqueSansCasseNiAccent("ratingdescription").setValeur(vWD_gsRating);
			            WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("rating"));
			        }
			        vWD_gbtHDType.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 14, new WDChaineU(";")));
			        vWD_gsExtras.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 15, new WDChaineU(";"))));
			        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("extras"), WDAPIHF.getRubriqueSansCasseNiAccent("extrasdescription"), vWD_gsExtras, 524288L);
			        if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("extras")).getBoolean())
			        {
			        	WDAPIHF.getFichierSansCasseNiAccent("extras").getRubriqueSansCasseNiAccent("extrasdescription").setValeur(vWD_gsExtras);
			            WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("extras"));
			        }
			        vWD_gsScore.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 16, new WDChaineU(";"))));
			        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("score"), WDAPIHF.getRubriqueSansCasseNiAccent("scoredescription"), vWD_gsScore, 524288L);
			        if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("score")).getBoolean())
			        {
			        	WDAPIHF.getFichierSansCasseNiAccent("score").getRubriqueSansCasseNiAccent("scoredescription").setValeur(vWD_gsScore);
			            WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("score"));
			        }
			        vWD_gsDiscType.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 17, new WDChaineU(";"))));
			        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("disctype"), WDAPIHF.getRubriqueSansCasseNiAccent("disctypedescription"), vWD_gsDiscType, 524288L);
			        if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("disctype")).getBoolean())
			        {
			        	WDAPIHF.getFichierSansCasseNiAccent("disctype").getRubriqueSansCasseNiAccent("disctypedescription").setValeur(vWD_gsDiscType);
			            WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("disctype"));
			        }
			        vWD_gsRatio.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 18, new WDChaineU(";")));
			        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("ratio"), WDAPIHF.getRubriqueSansCasseNiAccent("ratiodescription"), vWD_gsRatio, 524288L);
			        if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("ratio")).getBoolean())
			        {
			        	WDAPIHF.getFichierSansCasseNiAccent("ratio").getRubriqueSansCasseNiAccent("ratiodescription").setValeur(vWD_gsRatio);
			            WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ratio"));
			        }
			        vWD_giRegion.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 19, new WDChaineU(";")));
			        vWD_gbtDateAdded.setValeur(WDAPIDate.chaineVersDate(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 20, new WDChaineU(";")).getString(), "YYYY-MM-DD"));
			
			        vWD_gsGenres.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 21, new WDChaineU(";")));
			        vWD_giGenreCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_gsGenres, new WDChaineU(",")).opPlus(1));
			        vWD_gsActors.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 22, new WDChaineU(";")));
			        vWD_giActorCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_gsActors, new WDChaineU(",")).opPlus(1));
			        vWD_gsDirectors.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 23, new WDChaineU(";")));
			        vWD_giDirectorCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_gsDirectors, new WDChaineU(",")).opPlus(1));
			        vWD_gsLanguages.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 24, new WDChaineU(";")));
			        vWD_giLanguageCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_gsLanguages, new WDChaineU(",")).opPlus(1));
			        vWD_gsSubLanguages.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 25, new WDChaineU(";")));
			        vWD_giSubLanguageCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_gsSubLanguages, new WDChaineU(",")).opPlus(1));
			        vWD_gsPictures.setValeur(WDAPIChaine.extraitChaine(vWD_gsCurrentLine, 26, new WDChaineU(";")));
			        vWD_giPictureCount.setValeur(WDAPIChaine.chaineOccurrence(vWD_gsPictures, new WDChaineU(",")).opPlus(1));
			
			        //DataBase Parsing here
			
			        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("media"), WDAPIHF.getRubriqueSansCasseNiAccent("mediakey"), WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media"), WDAPIHF.getRubriqueSansCasseNiAccent("mediakey"), new String[]{vWD_gsUsername.getString(), vWD_giBarCode.getString()}), 524288L);
			        if(WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("media")).getBoolean())
			        {
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaasin").setValeur(vWD_gsASIN);
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediatitle").setValeur(vWD_gsTitle);
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediasubtitle").setValeur(vWD_gsSubtitle);
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadescription").setValeur(vWD_gsDescription);
			
			            if(WDAPIChaine.val(vWD_giReleaseYear).opSup(1900))
			            {
			                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediareleaseyear").setValeur(WDAPIChaine.val(vWD_giReleaseYear));
			            }
			            else
			            {
			                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediareleaseyear").setValeur(WDObjet.NULL);
			            }
			        
			            if(WDAPIChaine.val(vWD_giRuntime).opSup(0))
			            {
			                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaruntime").setValeur(WDAPIChaine.val(vWD_giRuntime));
			            }
			            else
			            {
			                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaruntime").setValeur(WDObjet.NULL);
			            }
			            
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediahd").setValeur(WDAPIChaine.val(vWD_gbHD));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("studioid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("studio").getRubriqueSansCasseNiAccent("studioid"));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("composerid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("composer").getRubriqueSansCasseNiAccent("composerid"));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratingid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("rating").getRubriqueSansCasseNiAccent("ratingid"));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("extrasid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("extras").getRubriqueSansCasseNiAccent("extrasid"));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("scoreid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("score").getRubriqueSansCasseNiAccent("scoreid"));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("disctypeid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("disctype").getRubriqueSansCasseNiAccent("disctypeid"));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratioid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("ratio").getRubriqueSansCasseNiAccent("ratioid"));  
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaregion").setValeur(WDAPIChaine.val(vWD_giRegion));
			
			            if(WDAPIDate.dateValide(vWD_gbtDateAdded).getBoolean())
			            {
			                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaaddedon").setValeur(vWD_gbtDateAdded);
			            }
			            else
			            {
			                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaaddedon").setValeur(WDAPIDate.dateSys());
			            }
			
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadeleted").setValeur(vWD_gbDeleted);
			            
			            WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("media"));
			        }
			        else
			        {
			        	WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("media"));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("username").setValeur(vWD_gsUsername);
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediabarcode").setValeur(vWD_giBarCode);
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaasin").setValeur(vWD_gsASIN);
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediatitle").setValeur(vWD_gsTitle);
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediasubtitle").setValeur(vWD_gsSubtitle);
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadescription").setValeur(vWD_gsDescription);
			            
			            if(WDAPIChaine.val(vWD_giReleaseYear).opSup(1900))
			            {
			                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediareleaseyear").setValeur(WDAPIChaine.val(vWD_giReleaseYear));
			            }
			            else
			            {
			                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediareleaseyear").setValeur(WDObjet.NULL);
			            }
			            
			            if(WDAPIChaine.val(vWD_giRuntime).opSup(0))
			            {
			                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaruntime").setValeur(WDAPIChaine.val(vWD_giRuntime));
			            }
			            else
			            {
			                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaruntime").setValeur(WDObjet.NULL);
			            }
			            
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediahd").setValeur(WDAPIChaine.val(vWD_gbHD));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("studioid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("studio").getRubriqueSansCasseNiAccent("studioid"));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("composerid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("composer").getRubriqueSansCasseNiAccent("composerid"));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratingid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("rating").getRubriqueSansCasseNiAccent("ratingid"));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("extrasid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("extras").getRubriqueSansCasseNiAccent("extrasid"));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("scoreid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("score").getRubriqueSansCasseNiAccent("scoreid"));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("disctypeid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("disctype").getRubriqueSansCasseNiAccent("disctypeid"));
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("ratioid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("ratio").getRubriqueSansCasseNiAccent("ratioid"));  
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaregion").setValeur(WDAPIChaine.val(vWD_giRegion));
			            
			            if(WDAPIDate.dateValide(vWD_gbtDateAdded).getBoolean())
			            {
			                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaaddedon").setValeur(vWD_gbtDateAdded);
			            }
			            else
			            {
			                WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaaddedon").setValeur(WDAPIDate.dateSys());
			            }
			            
			            WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediadeleted").setValeur(vWD_gbDeleted);
			            
			            WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media"));
			        }
			       
			        vWD_giItem.setValeur(1);
			        while(vWD_giItem.opInfEgal(vWD_giGenreCount) )
			        {
			            vWD_gsGenre.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.remplace(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vWD_gsGenres, vWD_giItem.getInt(), new WDChaineU(",")), new WDChaineU("]"), new WDChaineU("")), new WDChaineU("["), new WDChaineU(""))));
			            if(vWD_gsGenre.opDiff(""))
			            {
			                WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("genre"), WDAPIHF.getRubriqueSansCasseNiAccent("genredescription"), vWD_gsGenre, 524288L);
			                if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("genre")).getBoolean())
			                {
			                	WDAPIHF.getFichierSansCasseNiAccent("genre").getRubriqueSansCasseNiAccent("genredescription").setValeur(vWD_gsGenre);
			                    WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("genre"));
			                }
			
			                WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("media_genre"), WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"), WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_genre"), WDAPIHF.getRubriqueSansCasseNiAccent("media_genrekey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), WDAPIHF.getFichierSansCasseNiAccent("genre").getRubriqueSansCasseNiAccent("genreid").getString()}), 524288L);
			                if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("media_genre")).getBoolean())
			                {
			                	WDAPIHF.getFichierSansCasseNiAccent("media_genre").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
			                	WDAPIHF.getFichierSansCasseNiAccent("media_genre").getRubriqueSansCasseNiAccent("genreid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("genre").getRubriqueSansCasseNiAccent("genreid"));
			                    WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_genre"));
			                }
			            }
			            vWD_giItem.opInc();
			        }
			        
			        vWD_giItem.setValeur(1);
			        while(vWD_giItem.opInfEgal(vWD_giActorCount) )
			        {
			            vWD_gsActor.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.remplace(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vWD_gsActors, vWD_giItem.getInt(), new WDChaineU(",")), new WDChaineU("]"), new WDChaineU("")), new WDChaineU("["), new WDChaineU(""))));
			            if(vWD_gsActor.opDiff(""))
			            {
			                WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("actors"), WDAPIHF.getRubriqueSansCasseNiAccent("actorsdescription"), vWD_gsActor, 524288L);
			                if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("actors")).getBoolean())
			                {
			                	WDAPIHF.getFichierSansCasseNiAccent("actors").getRubriqueSansCasseNiAccent("actorsdescription").setValeur(vWD_gsActor);
			                    WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("actors"));
			                }
			
			                WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("media_actors"), WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"), WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_actors"), WDAPIHF.getRubriqueSansCasseNiAccent("media_actorskey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), WDAPIHF.getFichierSansCasseNiAccent("actors").getRubriqueSansCasseNiAccent("actorsid").getString()}), 524288L);
			                if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("media_actors")).getBoolean())
			                {
			                	WDAPIHF.getFichierSansCasseNiAccent("media_actors").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
			                	WDAPIHF.getFichierSansCasseNiAccent("media_actors").getRubriqueSansCasseNiAccent("actorsid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("actors").getRubriqueSansCasseNiAccent("actorsid"));
			                    WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_actors"));
			                }
			            }
			            vWD_giItem.opInc();
			        }
			        
			
			        vWD_giItem.setValeur(1);
			        while(vWD_giItem.opInfEgal(vWD_giDirectorCount) )
			        {
			            vWD_gsDirector.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.remplace(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vWD_gsDirectors, vWD_giItem.getInt(), new WDChaineU(",")), new WDChaineU("]"), new WDChaineU("")), new WDChaineU("["), new WDChaineU(""))));
			            if(vWD_gsDirector.opDiff(""))
			            {
			                WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("director"), WDAPIHF.getRubriqueSansCasseNiAccent("directordescription"), vWD_gsDirector, 524288L);
			                if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("director")).getBoolean())
			                {
			                	WDAPIHF.getFichierSansCasseNiAccent("director").getRubriqueSansCasseNiAccent("directordescription").setValeur(vWD_gsDirector);
			                    WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("director"));
			                }
			
			                WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("media_director"), WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"), WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_director"), WDAPIHF.getRubriqueSansCasseNiAccent("media_directorkey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), WDAPIHF.getFichierSansCasseNiAccent("director").getRubriqueSansCasseNiAccent("directorid").getString()}), 524288L);
			                if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("media_director")).getBoolean())
			                {
			                	WDAPIHF.getFichierSansCasseNiAccent("media_director").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
			                	WDAPIHF.getFichierSansCasseNiAccent("media_director").getRubriqueSansCasseNiAccent("directorid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("director").getRubriqueSansCasseNiAccent("directorid"));
			                    WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_director"));
			                }
			            }
			            vWD_giItem.opInc();
			        }
			        
			
			        vWD_giItem.setValeur(1);
			        while(vWD_giItem.opInfEgal(vWD_giLanguageCount) )
			        {
			            vWD_gsLanguage.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.remplace(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vWD_gsLanguages, vWD_giItem.getInt(), new WDChaineU(",")), new WDChaineU("]"), new WDChaineU("")), new WDChaineU("["), new WDChaineU(""))));
			            if(vWD_gsLanguage.opDiff(""))
			            {
			                WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("language"), WDAPIHF.getRubriqueSansCasseNiAccent("languagedescription"), vWD_gsLanguage, 524288L);
			                if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("language")).getBoolean())
			                {
			                	WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languagedescription").setValeur(vWD_gsLanguage);
			                    WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("language"));
			                }
			
			                WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("media_language"), WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"), WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_language"), WDAPIHF.getRubriqueSansCasseNiAccent("media_languagekey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languageid").getString()}), 524288L);
			                if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("media_language")).getBoolean())
			                {
			                	WDAPIHF.getFichierSansCasseNiAccent("media_language").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
			                	WDAPIHF.getFichierSansCasseNiAccent("media_language").getRubriqueSansCasseNiAccent("languageid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languageid"));
			                    WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_language"));
			                }
			            }
			            vWD_giItem.opInc();
			        }
			
			        vWD_giItem.setValeur(1);
			        while(vWD_giItem.opInfEgal(vWD_giSubLanguageCount) )
			        {
			            vWD_gsSubLanguage.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.remplace(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vWD_gsSubLanguages, vWD_giItem.getInt(), new WDChaineU(",")), new WDChaineU("]"), new WDChaineU("")), new WDChaineU("["), new WDChaineU(""))));
			            if(vWD_gsSubLanguage.opDiff(""))
			            {
			                WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("language"), WDAPIHF.getRubriqueSansCasseNiAccent("languagedescription"), vWD_gsSubLanguage, 524288L);
			                if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("language")).getBoolean())
			                {
			                	WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languagedescription").setValeur(vWD_gsSubLanguage);
			                    WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("language"));
			                }
			
			                WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"), WDAPIHF.getRubriqueSansCasseNiAccent("media_sublanguagekey"), WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"), WDAPIHF.getRubriqueSansCasseNiAccent("media_sublanguagekey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languageid").getString()}), 524288L);
			                if(!WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage")).getBoolean())
			                {
			                	WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
			                	WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage").getRubriqueSansCasseNiAccent("languageid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("language").getRubriqueSansCasseNiAccent("languageid"));
			                    WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("media_sublanguage"));
			                }
			            }
			            vWD_giItem.opInc();
			        }
			
			        // Remove the existing pictures of this media
			        WDAPIHF.hFiltre(WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"), WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MIN.getString()}), WDAPIHF.hConstruitValCle(WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"), new String[]{WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid").getString(), IWDConstanteGen.WL_CARACT_MAX.getString()}));
			        WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"));
			        while(!WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("pictures")).getBoolean())
			        {
			        	WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("pictures"));
			            WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("pictures"), WDAPIHF.getRubriqueSansCasseNiAccent("pictureskey"));
			        }
			
			        vWD_giItem.setValeur(1);     
			        while(vWD_giItem.opInfEgal(vWD_giPictureCount) )
			        {
			            vWD_gsPicture.setValeur(WDAPIChaine.sansEspace(WDAPIChaine.remplace(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vWD_gsPictures, vWD_giItem.getInt(), new WDChaineU(",")), new WDChaineU("]"), new WDChaineU("")), new WDChaineU("["), new WDChaineU(""))));
			            if(vWD_gsPicture.opDiff(""))
			            {
			                if(WDAPIChaine.position(vWD_gsPicture, new WDChaineU("http")).opSup(0)  | WDAPIChaine.position(vWD_gsPicture, new WDChaineU("www")).opSup(0))
			                {
			                    if(WDAPINet.internetConnecte().getBoolean())
			                    {
			                        WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
			                        if(WDAPIHttp.HTTPRequete(vWD_gsPicture.getString()).getBoolean())
			                        {
			                            vWD_gsBP.setValeur(WDAPIHttp.HTTPDonneResultat(2).getDonneeBinaire());
			
			                            WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
			                            WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturespicture").setValeur(vWD_gsBP);
			                            WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("pictures"));
			                        }
			                        else
			                        {
			                            WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Picture: ", "Bild: ")).opPlus(vWD_gsPicture).opPlus(WDChaineMultilangue.getString("could not be found...", " konnte nicht geladen werden...")).getString());
			                        }
			                        
			                    }
			                    else
			                    {
			                        mWD_PROGBAR_Progress.setValeur(0);
			                        WDAPIDialogue.info(WDChaineMultilangue.getString("Please check your internet connection!", "Bitte überprüfen Sie Ihre Internet Verbindung!"));
			                        return;
			                    }
			                }
			                else
			                {
			                    if(WDAPIFichier.fFichierExiste(vWD_gsPicture.getString()).getBoolean())
			                    {
			                        vWD_gsBP.setValeur(WDAPIFichier.fChargeBuffer(vWD_gsPicture.getString()).getDonneeBinaire());
			
			                        WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
			                        WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturespicture").setValeur(vWD_gsBP);
			                        WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("pictures"));
			                    }
			                    else
			                    {
			                        // Fall back to the file name inside the DCIM folder
			                        if(WDAPIFichier.fFichierExiste(WDAPIChaine.completeRep(GWDPNaboo_DVD.getInstance().vWD_gsDCIMVerzeichnis.getString()).opPlus(WDAPIFichier.fExtraitChemin(vWD_gsPicture.getString(), 12)).getString()).getBoolean())
			                        {
			                        	vWD_gsBP.setValeur(WDAPIFichier.fChargeBuffer(WDAPIChaine.completeRep(GWDPNaboo_DVD.getInstance().vWD_gsDCIMVerzeichnis.getString()).opPlus(WDAPIFichier.fExtraitChemin(vWD_gsPicture.getString(), 12)).getString()).getDonneeBinaire());
			
			                        	WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("mediaid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("media").getRubriqueSansCasseNiAccent("mediaid"));
			                        	WDAPIHF.getFichierSansCasseNiAccent("pictures").getRubriqueSansCasseNiAccent("picturespicture").setValeur(vWD_gsBP);
			                        	WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("pictures"));
			                        }
			                        else
			                        {
			                            WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Picture: ", "Bild: ")).opPlus(vWD_gsPicture).opPlus(WDChaineMultilangue.getString("could not be found...", " konnte nicht geladen werden...")).getString());
			                        }
			                    }
			                }
			            }
			            vWD_giItem.opInc();
			        }
			        vWD_giLoop1.opInc();
			    }
			    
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
			    
			    WDAPIDialogue.info("Fertig!");
			    WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_VALEURRENVOYEE, true);

				WDAPIFenetre.ferme();
			}
			
			@Override
			public void activerEcoute()
			{
				activerEcouteurClic();
			}
			
		}
	
		class GWDBTN_NoName1 extends WDBouton
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
	      
	      super.setFenetre(GWDFWIN_SelectCSV.this.getWDFenetreThis());
	      super.setQuid(2478084483494875557L);
	      super.setChecksum("1954710906");
	      super.setNom("BTN_NoName1");
	      super.setType(4);
	      super.setBulle(WDChaineMultilangue.getString("",""));
	      super.setLibelle(WDChaineMultilangue.getString("Cancel","Abbrechen"));
	      super.setMenuContextuelSysteme();
	      super.setNote("", WDChaineMultilangue.getString("",""));
	      super.setCurseurSouris(0);
	      super.setNavigable(true);
	      super.setEtatInitial(0);
	      super.setPositionInitiale(1,230);
	      super.setTailleInitiale(159,48);
	      super.setPlan(0);
	      super.setImageEtat(5);
	      super.setImageFondEtat(5);
	      super.setTailleMin(0,0);
	      super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	      super.setVisibleInitial(true);
	      super.setAltitude(5);
	      super.setAncrageInitial(1,0,1000,1000,1000,0);
	      super.setNumTab(3);
	      super.setLettreAppel(65535);
	      super.setTypeBouton(0);
	      super.setTypeActionPredefinie(0);
	      super.setBoutonOnOff(false);
	      super.setTauxParallaxe(0,0);
	      super.setLibelleVAlign(1);
	      super.setLibelleHAlign(4);
	      super.setPresenceLibelle(true);
	      super.setImage(WDChaineMultilangue.getString("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Pict_Cancel_16_5.png?E5","D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Pict_Cancel_16_5.png?E5"),0,1,5,null,null,null);
	      super.setStyleLibelleRepos(16777215, creerPolice_GEN("Verdana", -11.0, 0), 0,8421504);
	      super.setStyleLibelleSurvol(16777215, creerPolice_GEN("Verdana", -11.0, 0), 0,8421504);
	      super.setStyleLibelleEnfonce(16777215, creerPolice_GEN("Verdana", -11.0, 0), 0,8421504);
	      super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,1970608170,3473408,3323903,2.0,2.0,1,1));
	      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,1970608170,3473408,15255216,2.0,2.0,1,1));
	      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,1970608170,3473408,15653062,2.0,2.0,1,1));
	      super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
	      super.setImageFond(WDChaineMultilangue.getString("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10","D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10"),1,0,1,6);
	      activerEcoute();
	      super.terminerInitialisation();
			}
			
			@Override
			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
			    WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_VALEURRENVOYEE, false);
			    WDAPIFenetre.ferme();
			}
			
			@Override
			public void activerEcoute()
			{
				activerEcouteurClic();
			}
			
		}

		class GWDBTN_BackKey extends WDBouton
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();

	      super.setFenetre(GWDFWIN_SelectCSV.this.getWDFenetreThis());
	      super.setQuid(2512519133390929775L);
	      super.setChecksum("671205734");
	      super.setNom("BTN_BackKey");
	      super.setType(4);
	      super.setBulle(WDChaineMultilangue.getString("",""));
	      super.setLibelle(WDChaineMultilangue.getString("Exit","Ende"));
	      super.setMenuContextuelSysteme();
	      super.setNote("", WDChaineMultilangue.getString("",""));
	      super.setCurseurSouris(0);
	      super.setNavigable(true);
	      super.setEtatInitial(0);
	      super.setPositionInitiale(652,2);
	      super.setTailleInitiale(160,48);
	      super.setPlan(0);
	      super.setImageEtat(1);
	      super.setImageFondEtat(5);
	      super.setTailleMin(0,0);
	      super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	      super.setVisibleInitial(true);
	      super.setAltitude(7);
	      super.setAncrageInitial(4,1000,1000,1000,1000,0);
	      super.setNumTab(5);
	      super.setLettreAppel(65535);
	      super.setTypeBouton(3);
	      super.setTypeActionPredefinie(0);
	      super.setBoutonOnOff(false);
	      super.setTauxParallaxe(0,0);
	      super.setLibelleVAlign(1);
	      super.setLibelleHAlign(1);
	      super.setPresenceLibelle(true);
	      super.setImage(WDChaineMultilangue.getString("",""),0,2,1,null,null,null);
	      super.setStyleLibelleRepos(65536, creerPolice_GEN("Verdana", -8.0, 0), 0,8421504);
	      super.setStyleLibelleSurvol(65536, creerPolice_GEN("Verdana", -8.0, 0), 0,8421504);
	      super.setStyleLibelleEnfonce(65536, creerPolice_GEN("Verdana", -8.0, 0), 0,8421504);
	      super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,1970608170,3473408,3323903,2.0,2.0,1,1));
	      super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,1970608170,3473408,3323903,2.0,2.0,1,1));
	      super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,1970608170,3473408,3323903,2.0,2.0,1,1));
	      super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
	      super.setImageFond(WDChaineMultilangue.getString("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10","D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10"),1,0,1,6);
	      activerEcoute();
	      super.terminerInitialisation();
			}

			@Override
			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
			    GWDPNaboo_DVD.getInstance().mWD_WIN_Main.setProp(EWDPropriete.PROP_PLAN, 1);
			    WDAPIFenetre.ferme();
			}

			@Override
			public void activerEcoute()
			{
				activerEcouteurClic();
			}

		}
	
		   class GWDIMG_FILE extends WDChampImage
		  {
	    @Override
	    public void initialiserObjet()
	    {
	    	super.initialiserObjet();
	      
	      super.setFenetre(GWDFWIN_SelectCSV.this.getWDFenetreThis());
	      super.setQuid(2478084483494810021L);
	      super.setChecksum("1954647194");
	      super.setNom("IMG_FILE");
	      super.setType(30001);
	      super.setBulle(WDChaineMultilangue.getString("",""));
	      super.setLibelle(WDChaineMultilangue.getString("",""));
	      super.setMenuContextuelSysteme();
	      super.setNote("", WDChaineMultilangue.getString("",""));
	      super.setCurseurSouris(0);
	      super.setNavigable(false);
	      super.setEtatInitial(0);
	      super.setPositionInitiale(-26,-24);
	      super.setTailleInitiale(24,24);
	      super.setValeurInitiale(WDChaineMultilangue.getString("D:\\WdMobile24\\DVD\\imgFile.png", "D:\\WdMobile24\\DVD\\imgFile.png"));
	      super.setPlan(0);
	      super.setTailleMin(0,0);
	      super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	      super.setVisibleInitial(true);
	      super.setAltitude(4);
	      super.setAncrageInitial(0,1000,1000,1000,1000,0);
	      super.setTransparence(1);
	      super.setParamImage(327681,0,true,2500);
	      super.setSymetrie(0);
	      super.setZoneClicage(true);
	      super.setPCodeMultitouch(false);
	      super.setChargementEnTacheDeFond(false);
	      super.setOrientationExif(false);
	      super.setParamAnimation(1,1,false,300,true,false);
	      super.setAnimationInitiale(false);
	      super.setTauxParallaxe(0,0);
	      super.setPresenceLibelle(false);
	      super.setStyleLibelle(2960685, creerPolice_GEN("Verdana", -8.0, 0), -1, 0,8421504);
	      super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,131072,0,-1,2.0,2.0,0,1),0,0,0,0);
	      activerEcoute();
	      super.terminerInitialisation();
	    }
	
			@Override
			public void activerEcoute()
			{
			}
			
		}
	
		   class GWDIMG_DIRECTORY extends WDChampImage
		  {
	    @Override
	    public void initialiserObjet()
	    {
	    	super.initialiserObjet();
	      
	      super.setFenetre(GWDFWIN_SelectCSV.this.getWDFenetreThis());
	      super.setQuid(2478084483494744485L);
	      super.setChecksum("1954581658");
	      super.setNom("IMG_DIRECTORY");
	      super.setType(30001);
	      super.setBulle(WDChaineMultilangue.getString("",""));
	      super.setLibelle(WDChaineMultilangue.getString("",""));
	      super.setMenuContextuelSysteme();
	      super.setNote("", WDChaineMultilangue.getString("",""));
	      super.setCurseurSouris(0);
	      super.setNavigable(false);
	      super.setEtatInitial(0);
	      super.setPositionInitiale(-26,-52);
	      super.setTailleInitiale(24,24);
	      super.setValeurInitiale(WDChaineMultilangue.getString("D:\\WdMobile24\\DVD\\imgDirectory.png","D:\\WdMobile24\\DVD\\imgDirectory.png"));
	      super.setPlan(0);
	      super.setTailleMin(0,0);
	      super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	      super.setVisibleInitial(true);
	      super.setAltitude(3);
	      super.setAncrageInitial(0,1000,1000,1000,1000,0);
	      super.setTransparence(1);
	      super.setParamImage(327681,0,true,2500);
	      super.setSymetrie(0);
	      super.setZoneClicage(true);
	      super.setPCodeMultitouch(false);
	      super.setChargementEnTacheDeFond(false);
	      super.setOrientationExif(false);
	      super.setParamAnimation(1,1,false,300,true,false);
	      super.setAnimationInitiale(false);
	      super.setTauxParallaxe(0,0);
	      super.setPresenceLibelle(false);
	      super.setStyleLibelle(2960685, creerPolice_GEN("Verdana", -8.0, 0), -1, 0,8421504);
	      super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,131072,0,-1,2.0,2.0,0,1),0,0,0,0);
	      activerEcoute();
	      super.terminerInitialisation();
	    }
	
			@Override
			public void activerEcoute()
			{
			}
			
		}
	
			class GWDPROGBAR_Progress extends WDJauge
		  {
	    @Override
	    public void initialiserObjet()
	    {
	    	super.initialiserObjet();
	      
	      super.setFenetre(GWDFWIN_SelectCSV.this.getWDFenetreThis());
	      super.setRectCompPrincipal(0, 0, 316, 28);
	      super.setQuid(2513006470543105651L);
	      super.setChecksum("769322581");
	      super.setNom("PROGBAR_Progress");
	      super.setType(10);
	      super.setBulle(WDChaineMultilangue.getString("",""));
	      super.setLibelle(WDChaineMultilangue.getString("Progress Bar", "Progress Bar"));
	      super.setNote("", WDChaineMultilangue.getString("",""));
	      super.setCurseurSouris(0);
	      super.setNavigable(false);
	      super.setEtatInitial(0);
	      super.setPositionInitiale(2,280);
	      super.setTailleInitiale(316,28);
	      super.setPlan(0);
	      super.setTailleMin(0,0);
	      super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
	      super.setVisibleInitial(true);
	      super.setAltitude(8);
	      super.setAncrageInitial(9,1000,1000,1000,1000,0);
	      super.setNumTab(-1);
	      super.setParamJauge(0, 100, 0, false, false);
	      super.setImage("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_PROGBAR_Activ.jpg?_3NP_4_4_4_4",
	                        3,0,1);
	      super.setImageFond("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_PROGBAR_Bg.png?_3NP_4_4_4_4",
	    	                 3,0,1);
	      super.setStyleJauge(0, 221536744, 15653062, -1, true);
	      super.setTauxParallaxe(0,0);
	      super.setPresenceLibelle(false);
	      super.setStyleLibelle(2960685, creerPolice_GEN("Verdana", -8.0, 0), -1, 0,8421504);
	      super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,131072,0,-1,2.0,2.0,1,1),0,0,0,0);
	      super.setCadreInterne(WDCadreFactory.creerCadre_GEN(1,131072,0,-1,2.0,2.0,1,1));
	      super.setParamAnimationChamp(21, 1202, 300);
	      activerEcoute();
	      super.terminerInitialisation();
	    }
	
			@Override
			public void activerEcoute()
			{
			}
			
		}
    
}
