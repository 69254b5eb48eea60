/*
 * Builds a maximised search-results window. When the window initialises, it logs in if no session
 * is open, fetches hits for the keywords passed in as its parameter, and lists each hit as a row
 * with a title, a release year and a downloaded cover image. The rows live in the looper
 * LOOP_ASIN, whose ATT_ASIN attribute keeps each hit's identifier, and selecting a row recolours
 * it. OK copies the selected identifier into the scan window, clears that window's other search
 * fields, runs its search button handler and closes this window. Cancel and the back key set the
 * returned value to false and close. The session id, the settings record and the scan window are
 * shared through the project singleton GWDPNaboo_DVD.
 */
package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * The project singleton keeps one instance of this window in mWD_WIN_Amazon_Liste. The close calls
 * of the cancel buttons and WDActiviteFenetre both reach the window through that field.
 */
public class GWDFWIN_Amazon_Liste extends WDFenetre
{

	/**
	 * Looper that shows one row per search hit. Each row carries the ATT_ASIN attribute plus an
	 * image and two labels, and init fills these per row by control name.
	 */
	class GWDLOOP_ASIN extends WDZoneRepetee
	{
		/**
		 * Row attribute bound to the value property. It holds the hit identifier for a row without
		 * displaying it, and BTN_OK reads it back by the name set below.
		 */
		class GWDATT_ASIN extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("ATT_ASIN");
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// Activates the listener of the enclosing looper, not of this attribute, so the
				// row selection handler is wired once the attribute exists.
				GWDLOOP_ASIN.this.activerEcoute();
				super.terminerInitialisation();
			}

		}

		/**
		 * Per-row image control. For each hit whose cover request succeeds, init replaces its
		 * value with the downloaded bytes.
		 */
		class GWDIMG_MedienBild extends WDChampImage
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_Amazon_Liste.this.getWDFenetreThis());
				setQuid(2498894986277969446L);
				setChecksum("919095334");
				setNom("IMG_MedienBild");
				setType(8);
				setBulle(WDChaineMultilangue.getString("", ""));
				setLibelle(WDChaineMultilangue.getString("", ""));
				setMenuContextuelSysteme();
				setNote("", WDChaineMultilangue.getString("", ""));
				setCurseurSouris(0);
				setNavigable(false);
				setEtatInitial(1);
				setPositionInitiale(2, 3);
				setTailleInitiale(58, 75);
				setValeurInitiale(WDChaineMultilangue.getString("D:\\WdMobile24\\DVD\\movie.png", "D:\\WdMobile24\\DVD\\movie.png"));
				setPlan(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setAncrageInitial(0, 1000, 1000, 1000, 1000, 0);
				setTransparence(1);
				setParamImage(6, 0, true, 100);
				setSymetrie(0);
				setZoneClicage(false);
				setPCodeMultitouch(false);
				setChargementEnTacheDeFond(true);
				setOrientationExif(true);
				setParamAnimation(1, 1, false, 300, true, false);
				setAnimationInitiale(false);
				setTauxParallaxe(0, 0);
				setPresenceLibelle(false);
				setStyleLibelle(2960685, creerPolice_GEN("Verdana", -8D, 0), -1, 0, 0x808080);
				setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0x20000, 0, -1, 2.0D, 2.0D, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
			}

		}

		/**
		 * Per-row title label. init writes either the hit's second field or the "Keine
		 * Suchergebnisse" placeholder into it.
		 */
		class GWDSTC_MedienTitel extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_Amazon_Liste.this.getWDFenetreThis());
				setQuid(2498894986278231590L);
				setChecksum("919355198");
				setNom("STC_MedienTitel");
				setType(3);
				setBulle(WDChaineMultilangue.getString("", ""));
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("Titel", "Titel"));
				setNote("", WDChaineMultilangue.getString("", ""));
				setCurseurSouris(0);
				setEtatInitial(1);
				setPositionInitiale(62, 2);
				setTailleInitiale(247, 36);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(1);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(2);
				setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
				setEllipse(32768);
				setTauxParallaxe(0, 0);
				setPresenceLibelle(true);
				setStyleLibelle(2960685, -1, creerPolice_GEN("Verdana", -8D, 0), 3, 0, 0x808080);
				setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0x20000, 0, -1, 2.0D, 2.0D, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
			}

		}

		/**
		 * Per-row subtitle label. init writes "Erscheinungsdatum: " followed by the release year,
		 * or an empty string on the placeholder row.
		 */
		class GWDSTC_LOOPER_Sub extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_Amazon_Liste.this.getWDFenetreThis());
				setQuid(2498894986278362662L);
				setChecksum("919486270");
				setNom("STC_LOOPER_Sub");
				setType(3);
				setBulle(WDChaineMultilangue.getString("", ""));
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("Sub-Titel", "Sub-Titel"));
				setNote("", WDChaineMultilangue.getString("", ""));
				setCurseurSouris(0);
				setEtatInitial(1);
				setPositionInitiale(62, 40);
				setTailleInitiale(247, 36);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(1);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(3);
				setAncrageInitial(8, 1000, 1000, 1000, 1000, 0);
				setEllipse(32768);
				setTauxParallaxe(0, 0);
				setPresenceLibelle(true);
				setStyleLibelle(2960685, -1, creerPolice_GEN("Verdana", -8D, 0), 3, 0, 0x808080);
				setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0x20000, 0, -1, 2.0D, 2.0D, 0, 1), 0, 0, 0, 0);
				activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
			}

		}

		/**
		 * Row controls owned by this looper, created in the constructor and configured in
		 * initialiserSousObjets.
		 */
		public GWDATT_ASIN mWD_ATT_ASIN;
		public GWDIMG_MedienBild mWD_IMG_MedienBild;
		public GWDSTC_MedienTitel mWD_STC_MedienTitel;
		public GWDSTC_LOOPER_Sub mWD_STC_LOOPER_Sub;


		/**
		 * Only creates the row control objects. They are not usable until initialiserSousObjets
		 * has called initialiserObjet on each one.
		 */
		public GWDLOOP_ASIN()
		{
			mWD_ATT_ASIN = new GWDATT_ASIN();
			mWD_IMG_MedienBild = new GWDIMG_MedienBild();
			mWD_STC_MedienTitel = new GWDSTC_MedienTitel();
			mWD_STC_LOOPER_Sub = new GWDSTC_LOOPER_Sub();

		}

		/**
		 * Each control is initialised before it is registered. The names given to ajouterChamp are
		 * the keys that init and BTN_OK pass to get(...), so renaming one here breaks those
		 * lookups.
		 */
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_ATT_ASIN.initialiserObjet();
			super.ajouterAttributZR(mWD_ATT_ASIN);
			mWD_IMG_MedienBild.initialiserObjet();
			super.ajouterChamp("IMG_MedienBild", mWD_IMG_MedienBild);
			mWD_STC_MedienTitel.initialiserObjet();
			super.ajouterChamp("STC_MedienTitel", mWD_STC_MedienTitel);
			mWD_STC_LOOPER_Sub.initialiserObjet();
			super.ajouterChamp("STC_LOOPER_Sub", mWD_STC_LOOPER_Sub);
			creerAttributAuto();
		}

		/**
		 * Configures the looper itself. The row controls are set up from inside this method,
		 * between activating the listener and finishing initialisation.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Amazon_Liste.this.getWDFenetreThis());
			setRectCompPrincipal(1, 1, 311, 80);
			setQuid(2498893835211130544L);
			setChecksum("903501524");
			setNom("LOOP_ASIN");
			setType(30);
			setBulle(WDChaineMultilangue.getString("", ""));
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote("", WDChaineMultilangue.getString("", ""));
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 2);
			setTailleInitiale(316, 256);
			setValeurInitiale("");
			setPlan(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setAncrageInitial(10, 1000, 1000, 1000, 1000, 0);
			setNumTab(1);
			setModeAscenseur(1, 1);
			setModeSelection(3);
			setSaisieEnCascade(false);
			setLettreAppel((char)65535);
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0, 0, 1, 311, 80);
			setBtnEnrouleDeroule(true);
			setScrollRapide(false, null);
			setDeplacementParDnd(0);
			setSwipe(0, "", false, false, "", false, false);
			setRecyclageChamp(false);
			setTauxParallaxe(0, 0);
			setPresenceLibelle(false);
			setStyleLibelle(2960685, creerPolice_GEN("Verdana", -8D, 0), -1, 0, 0x808080);
			setCadreExterieur(WDCadreFactory.creerCadre_GEN(2, 0x20000, 0, -1, 2.0D, 2.0D, 1, 1), 0, 0, 0, 0);
			setStyleSeparateurVerticaux(true, 0x20000);
			setStyleSeparateurHorizontaux(3, 0x20000);
			setDessinerLigneVide(false);
			setCadreCelluleSelection(WDCadreFactory.creerCadre_GEN("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Select.png?E5_3NP_4_4_4_4", new int[] {
				1, 4, 1, 2, 2, 2, 1, 4, 1
			}, new int[] {
				4, 4, 4, 4
			}, 15653062, 1, 5));
			setCouleurCellule(16250871, 15395562, 526344, 15653062, -1);
			setCadreFondLigne(WDCadreFactory.creerCadre_GEN("", new int[] {
				1, 4, 1, 2, 2, 2, 1, 4, 1
			}, new int[] {
				4, 4, 4, 4
			}, -1, 0, 5));
			setImagePlusMoins("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Break_Pict.png?E2_");
			activerEcoute();
			// Runs after the looper's own properties and listener are set, and before
			// terminerInitialisation, so the row controls are registered by the time
			// initialisation completes.
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		/**
		 * Registers the selection listener, which is what makes selectionLigne run when the user
		 * picks a row.
		 */
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}

		/**
		 * On each selection, repaints row backgrounds so that only the selected row is
		 * highlighted. Without the reset pass, earlier highlights would remain.
		 */
		public void selectionLigne()
		{
			super.selectionLigne();
			// Reset every row's background, then highlight the selected row
			if(WDAPIZoneRepetee.zoneRepeteeSelect(this).opSup(0))
			{
				WDObjet vWD_i = new WDEntier4(1);
				// Walks rows 1 to the row count inclusive. With three rows and row 2 selected,
				// rows 1, 2 and 3 are set to white, then row 2 is set to the highlight colour.
				while(vWD_i.opInfEgal(WDAPIZoneRepetee.zoneRepeteeOccurrence(this))) 
				{
					get(vWD_i).setProp(EWDPropriete.PROP_COULEURFOND, 0xffffff);
					vWD_i.opInc();
				}
				get(WDAPIZoneRepetee.zoneRepeteeSelect(this)).setProp(EWDPropriete.PROP_COULEURFOND, WDAPIDessin.rvb(254, 183, 0));
			}
		}

	}

	/**
	 * Cancel button. It has the same click behaviour as BTN_BackKey.
	 */
	class GWDBTN_NoName1 extends WDBouton
	{

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Amazon_Liste.this.getWDFenetreThis());
			setQuid(2498893835211196080L);
			setChecksum("903555204");
			setNom("BTN_NoName1");
			setType(4);
			setBulle(WDChaineMultilangue.getString("", ""));
			setLibelle(WDChaineMultilangue.getString("Cancel", "Abbrechen"));
			setMenuContextuelSysteme();
			setNote("", WDChaineMultilangue.getString("", ""));
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 260);
			setTailleInitiale(159, 48);
			setPlan(0);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setAncrageInitial(1, 0, 1000, 1000, 1000, 0);
			setNumTab(2);
			setLettreAppel((char)65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setTauxParallaxe(0, 0);
			setLibelleVAlign(1);
			setLibelleHAlign(4);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Pict_Cancel_16_5.png?E5", "D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Pict_Cancel_16_5.png?E5"), 0, 1, 5, null, null, null);
			setStyleLibelleRepos(0xffffff, creerPolice_GEN("Verdana", -11D, 0), 0, 0x808080);
			setStyleLibelleSurvol(0xffffff, creerPolice_GEN("Verdana", -11D, 0), 0, 0x808080);
			setStyleLibelleEnfonce(0xffffff, creerPolice_GEN("Verdana", -11D, 0), 0, 0x808080);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 1970608170, 3473408, 3323903, 2.0D, 2.0D, 1, 1));
			setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 1970608170, 3473408, 15255216, 2.0D, 2.0D, 1, 1));
			setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 1970608170, 3473408, 15653062, 2.0D, 2.0D, 1, 1));
			setImageFond9Images(new int[] {
				1, 4, 1, 2, 2, 2, 1, 4, 1
			}, 10, 10, 8, 8);
			setImageFond(WDChaineMultilangue.getString("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10", "D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10"), 1, 0, 1, 6);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Marks the window's returned value as false before closing, so the caller can tell the
		 * user left without choosing a row.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_VALEURRENVOYEE, false);
			// Closes the window through the instance held by the project singleton, not through
			// the current-window shortcut used by BTN_OK.
			WDAPIFenetre.ferme(GWDPNaboo_DVD.getInstance().mWD_WIN_Amazon_Liste);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Confirms the selected hit and hands it to the scan window.
	 */
	class GWDBTN_OK extends WDBouton
	{

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Amazon_Liste.this.getWDFenetreThis());
			setQuid(2498893835211261616L);
			setChecksum("903620740");
			setNom("BTN_OK");
			setType(4);
			setBulle(WDChaineMultilangue.getString("", ""));
			setLibelle(WDChaineMultilangue.getString("OK", "OK"));
			setMenuContextuelSysteme();
			setNote("", WDChaineMultilangue.getString("", ""));
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(163, 260);
			setTailleInitiale(155, 48);
			setPlan(0);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setAncrageInitial(5, 0, 1000, 1000, 1000, 0);
			setNumTab(3);
			setLettreAppel((char)65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setTauxParallaxe(0, 0);
			setLibelleVAlign(1);
			setLibelleHAlign(4);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Pict_Correct_16_5.png?E5", "D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Pict_Correct_16_5.png?E5"), 0, 1, 5, null, null, null);
			setStyleLibelleRepos(0xffffff, creerPolice_GEN("Verdana", -11D, 0), 0, 0x808080);
			setStyleLibelleSurvol(0xffffff, creerPolice_GEN("Verdana", -11D, 0), 0, 0x808080);
			setStyleLibelleEnfonce(0xffffff, creerPolice_GEN("Verdana", -11D, 0), 0, 0x808080);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 1970608170, 3473408, 3323903, 2.0D, 2.0D, 1, 1));
			setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 1970608170, 3473408, 15255216, 2.0D, 2.0D, 1, 1));
			setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 1970608170, 3473408, 15653062, 2.0D, 2.0D, 1, 1));
			setImageFond9Images(new int[] {
				1, 4, 1, 2, 2, 2, 1, 4, 1
			}, 10, 10, 8, 8);
			setImageFond(WDChaineMultilangue.getString("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10", "D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10"), 1, 0, 1, 6);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * On a valid selection, the scan window's search fields are rewritten before its search
		 * button handler runs. That handler therefore sees an empty EAN, an empty keyword and the
		 * selected identifier.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// A selection of -1 means no row is chosen. This also covers an empty list after an
			// early return from init.
			if(WDAPIZoneRepetee.zoneRepeteeSelect(mWD_LOOP_ASIN).opEgal(-1))
			{
				WDAPIDialogue.erreur(WDChaineMultilangue.getString("Please select a DVD/BluRay!", "Bitte wählen Sie eine DVD/BluRay aus!"));
				return;
			} else
			{
				// Clears both other search inputs so that only the identifier is left filled.
				GWDPNaboo_DVD.getInstance().getWIN_Scan().mWD_EDT_EAN.setValeur("");
				GWDPNaboo_DVD.getInstance().getWIN_Scan().mWD_EDT_Keyword.setValeur("");
				// Reads the ATT_ASIN attribute of the selected row, using the row number returned
				// by zoneRepeteeSelect.
				GWDPNaboo_DVD.getInstance().getWIN_Scan().mWD_EDT_Asin.setValeur(mWD_LOOP_ASIN.get(WDAPIZoneRepetee.zoneRepeteeSelect(mWD_LOOP_ASIN)).get("ATT_ASIN"));
				// Runs the processing of the scan window's BTN_suchen programmatically, after the
				// fields above have been set.
				WDAPIVM.executeTraitement(GWDPNaboo_DVD.getInstance().getWIN_Scan().mWD_BTN_suchen, 18);
				// Closes the current window without setting a returned value, unlike the cancel
				// buttons.
				WDAPIFenetre.ferme();
				return;
			}
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Back-key button. Its click sets the returned value to false and closes the window, just like
	 * BTN_NoName1.
	 */
	class GWDBTN_BackKey extends WDBouton
	{

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Amazon_Liste.this.getWDFenetreThis());
			setQuid(2503811345631932104L);
			setChecksum("1404782863");
			setNom("BTN_BackKey");
			setType(4);
			setBulle(WDChaineMultilangue.getString("", ""));
			setLibelle(WDChaineMultilangue.getString("Exit", "Ende"));
			setMenuContextuelSysteme();
			setNote("", WDChaineMultilangue.getString("", ""));
			setCurseurSouris(0);
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(657, -1);
			setTailleInitiale(160, 48);
			setPlan(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setAncrageInitial(4, 1000, 1000, 1000, 1000, 0);
			setNumTab(4);
			setLettreAppel((char)65535);
			setTypeBouton(3);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setTauxParallaxe(0, 0);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 2, 1, null, null, null);
			setStyleLibelleRepos(0x10000, creerPolice_GEN("Verdana", -8D, 0), 0, 0x808080);
			setStyleLibelleSurvol(0x10000, creerPolice_GEN("Verdana", -8D, 0), 0, 0x808080);
			setStyleLibelleEnfonce(0x10000, creerPolice_GEN("Verdana", -8D, 0), 0, 0x808080);
			setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 1970608170, 3473408, 3323903, 2.0D, 2.0D, 1, 1));
			setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 1970608170, 3473408, 3323903, 2.0D, 2.0D, 1, 1));
			setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 1970608170, 3473408, 3323903, 2.0D, 2.0D, 1, 1));
			setImageFond9Images(new int[] {
				1, 4, 1, 2, 2, 2, 1, 4, 1
			}, 10, 10, 8, 8);
			setImageFond(WDChaineMultilangue.getString("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10", "D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10"), 1, 0, 1, 6);
			activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Same sequence as BTN_NoName1: the returned value is set to false first, then the
		 * project's instance of this window is closed.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDContexte.getMaFenetre().setProp(EWDPropriete.PROP_VALEURRENVOYEE, false);
			WDAPIFenetre.ferme(GWDPNaboo_DVD.getInstance().mWD_WIN_Amazon_Liste);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}

	}

	/**
	 * Image control whose activerEcoute is empty, so this class attaches no click handler to it.
	 */
	class GWDIMG_NoName1 extends WDChampImage
	{

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Amazon_Liste.this.getWDFenetreThis());
			setQuid(2904177652300455173L);
			setChecksum("978116981");
			setNom("IMG_NoName1");
			setType(30001);
			setBulle(WDChaineMultilangue.getString("", ""));
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote("", WDChaineMultilangue.getString("", ""));
			setCurseurSouris(0);
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(-261, -144);
			setTailleInitiale(184, 200);
			setValeurInitiale(WDChaineMultilangue.getString("D:\\WdMobile24\\DVD\\delete.png", "D:\\WdMobile24\\DVD\\delete.png"));
			setPlan(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setAncrageInitial(0, 1000, 1000, 1000, 1000, 0);
			setTransparence(1);
			setParamImage(6, 0, true, 100);
			setSymetrie(0);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setParamAnimation(1, 1, false, 300, true, false);
			setAnimationInitiale(false);
			setTauxParallaxe(0, 0);
			setPresenceLibelle(false);
			setStyleLibelle(2960685, creerPolice_GEN("Verdana", -8D, 0), -1, 0, 0x808080);
			setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 0x20000, 0, -1, 2.0D, 2.0D, 0, 1), 0, 0, 0, 0);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}

	}


	/**
	 * Search keywords received as the window parameter. They are passed unchanged as the fourth
	 * argument of fWD_getAmazon in init.
	 */
	public WDObjet vWD_sKeywords;
	public GWDLOOP_ASIN mWD_LOOP_ASIN;
	public GWDBTN_NoName1 mWD_BTN_NoName1;
	public GWDBTN_OK mWD_BTN_OK;
	public GWDBTN_BackKey mWD_BTN_BackKey;
	public GWDIMG_NoName1 mWD_IMG_NoName1;


	/**
	 * Keeps the keyword slot as the unallocated-variable reference until declarerGlobale assigns
	 * the real parameter.
	 */
	public GWDFWIN_Amazon_Liste()
	{
		vWD_sKeywords = WDVarNonAllouee.ref;

	}

	/**
	 * Takes the first passed object as sKeywords, or null when the array is null or empty. It then
	 * registers that value under the name "sKeywords".
	 */
	public void declarerGlobale(WDObjet objets[])
	{
		super.declarerGlobale(objets, 1, 1);
		int nbObjets = objets != null ? objets.length : 0;
		if(nbObjets > 0)
			vWD_sKeywords = objets[0];
		else
			vWD_sKeywords = null;
		super.ajouterVariableGlobale("sKeywords", vWD_sKeywords);
	}

	/**
	 * Fills the looper from the server. It checks connectivity, reads settings record 1, logs in
	 * if needed, then fetches the results. Each early return leaves the looper empty.
	 */
	public void init()
	{
		super.init();
		WDObjet vWD_sResult = new WDChaineU();
		WDObjet vWD_sResultPart = new WDChaineU();
		WDObjet vWD_nRow = new WDEntier4();
		WDObjet vWD_bBilddaten = new WDBuffer();
		WDObjet vWD_nJahr = new WDEntier4();
		WDObjet vWD_dVerschickdatum = new WDDate();
		WDObjet vWD_sLoginErrorText = new WDChaineU();
		WDObjet vWD_nCount = new WDEntier4();
		WDObjet vWD_nStart = new WDEntier4();
		WDObjet vWD_nEnd = new WDEntier4();
		// Without a connection, the user is told and nothing is fetched or listed.
		if(!WDAPINet.internetConnecte().getBoolean())
		{
			WDAPIDialogue.info(WDChaineMultilangue.getString("Please check your internet connection!", "Bitte überprüfen Sie Ihre Internet Verbindung!"));
			return;
		}
		// Loads the settings record whose settingsid is 1. The server URL, user name and password
		// read below come from this record, so this read must precede the login and the fetch.
		WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("settings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingsid"), new WDEntier4(1), 0x80000L);
		// Logs in only when no session id is stored. A stored id is reused as is.
		if(GWDPNaboo_DVD.getInstance().vWD_gsSessionId.opEgal(""))
		{
			// fWD_login fills vWD_sLoginErrorText when it fails, and that text is shown to the
			// user before returning.
			if(!(GWDCPCOL_GlobalProcedures.fWD_login(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl"), WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsusername"), WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingspassword"), vWD_sLoginErrorText)).getBoolean())
			{
				WDAPIDialogue.erreur(vWD_sLoginErrorText.getString());
				return;
			}
		}
		// Requests the hits for sKeywords, passing two empty strings in the second and third
		// positions. The raw text answer arrives in vWD_sResult.
		GWDCPCOL_GlobalProcedures.fWD_getAmazon(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl"), new WDChaineU(""), new WDChaineU(""), vWD_sKeywords, vWD_sResult);
		// The server answer "error99" is handled as an expired login.
		if(vWD_sResult.opEgal("error99"))
		{
			WDAPIDialogue.erreur("Login Daten sind abgelaufen!");
			// Clearing the session id makes the next init take the login branch again instead of
			// reusing the expired session.
			GWDPNaboo_DVD.getInstance().vWD_gsSessionId.setValeur("");
			return;
		}
		// Count the line breaks in the result
		vWD_nStart.setValeur(0);
		do
		{
			vWD_nEnd.setValeur(WDAPIChaine.position(vWD_sResult, new WDChaineU("\r\n"), vWD_nStart.getInt()));
			if(!vWD_nEnd.opSup(0))
				break;
			vWD_nCount.opInc();
			// The next search starts one position past the last match, so the same break is never
			// counted twice.
			vWD_nStart.setValeur(vWD_nEnd.opPlus(1));
		} while(true);
		// A result with no line break is treated as no hits. A single placeholder row is added,
		// and BTN_OK is set to state 4 instead of the 0 used when hits exist.
		if(vWD_nCount.opEgal(0))
		{
			// In this branch, nRow takes the row number returned by zoneRepeteeAjouteLigne, and
			// the placeholder texts are written into that row.
			vWD_nRow.setValeur(WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_ASIN));
			mWD_LOOP_ASIN.get(vWD_nRow).get("STC_MedienTitel").setValeur("Keine Suchergebnisse");
			mWD_LOOP_ASIN.get(vWD_nRow).get("STC_LOOPER_Sub").setValeur("");
			mWD_BTN_OK.setProp(EWDPropriete.PROP_ETAT, 4);
		} else
		{
			mWD_BTN_OK.setProp(EWDPropriete.PROP_ETAT, 0);
			vWD_nStart.setValeur(1);
			// Each line: ASIN;title;;image URL;release date
			while(vWD_nStart.opInfEgal(vWD_nCount)) 
			{
				// Extracts the nStart-th CRLF-separated line of the result as the current hit.
				vWD_sResultPart.setValeur(WDAPIChaine.extraitChaine(vWD_sResult, vWD_nStart.getInt(), new WDChaineU("\r\n")));
				// nRow is advanced once per added row, so it addresses the row just appended. This
				// stays true when a cover request fails, because that path skips only the image.
				vWD_nRow.opInc();
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_ASIN);
				// Field 1 of the line is stored in the row attribute, which BTN_OK later reads as
				// the identifier.
				mWD_LOOP_ASIN.get(vWD_nRow).get("ATT_ASIN").setValeur(WDAPIChaine.extraitChaine(vWD_sResultPart, 1, new WDChaineU(";")));
				mWD_LOOP_ASIN.get(vWD_nRow).get("STC_MedienTitel").setValeur(WDAPIChaine.extraitChaine(vWD_sResultPart, 2, new WDChaineU(";")));
				// Field 5 is parsed as a YYYY-MM-DD date. For "2019-05-03" the year is 2019, and
				// the subtitle becomes "Erscheinungsdatum: 2019".
				vWD_dVerschickdatum.setValeur(WDAPIDate.chaineVersDate(WDAPIChaine.extraitChaine(vWD_sResultPart, 5, new WDChaineU(";")).getString(), "YYYY-MM-DD"));
				vWD_nJahr.setValeur(vWD_dVerschickdatum.getProp(EWDPropriete.PROP_ANNEE));
				mWD_LOOP_ASIN.get(vWD_nRow).get("STC_LOOPER_Sub").setValeur(new WDChaineU("Erscheinungsdatum: ").opPlus(vWD_nJahr));
				try
				{
					// The timeout is set again before every cover request. A failed cover leaves
					// the current row with its texts but no image; the next hits are still added.
					WDAPIHttp.HTTPTimeout(new WDEntier4(20000));
					// Field 4 is requested as the cover image URL, with a 20000 timeout.
					WDAPIHttp.HTTPRequete(WDAPIChaine.extraitChaine(vWD_sResultPart, 4, new WDChaineU(";")).getString());
				}
				catch(WDException wdexception)
				{
					vWD_nStart.opInc();
					continue;
				}
				finally
				{
					// Runs on both the success and the skip path, so the next request starts
					// without a pending exception.
					WDException.reset();
				}
				// Takes the binary body of the last request and stores it as the row image. This
				// is reached only when the request raised no exception.
				vWD_bBilddaten.setValeur(WDAPIHttp.HTTPDonneResultat(2).getDonneeBinaire());
				mWD_LOOP_ASIN.get(vWD_nRow).get("IMG_MedienBild").setValeur(vWD_bBilddaten);
				// Advances to the next line. The catch path advances nStart itself before
				// continue, so neither path reads the same line twice.
				vWD_nStart.opInc();
			}
		}
	}

	/**
	 * Creates the window's controls. initialiserObjet dereferences each of these fields, so they
	 * must exist before it runs.
	 */
	protected void creerChamps()
	{
		mWD_LOOP_ASIN = new GWDLOOP_ASIN();
		mWD_BTN_NoName1 = new GWDBTN_NoName1();
		mWD_BTN_OK = new GWDBTN_OK();
		mWD_BTN_BackKey = new GWDBTN_BackKey();
		mWD_IMG_NoName1 = new GWDIMG_NoName1();

	}

	/**
	 * Sets the window's own properties, then initialises and registers each control under the name
	 * that init and the click handlers use.
	 */
	public void initialiserObjet()
	{
		setQuid(2498893835211065008L);
		setChecksum("906842317");
		setNom("WIN_Amazon_Liste");
		setType(1);
		setBulle(WDChaineMultilangue.getString("", ""));
		setMenuContextuelSysteme();
		setCurseurSouris(0);
		setNote("", WDChaineMultilangue.getString("", ""));
		setCouleur(0);
		setCouleurFond(16250871);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 310);
		setTitre(WDChaineMultilangue.getString("Search results", "Suchergebnisse"));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPositionFenetre(1);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 1);
		setCouleurTexteAutomatique(-201326592);
		setCouleurBarreSysteme(-16777215);
		activerEcoute();
		// Initialising LOOP_ASIN here also sets up its row controls through initialiserSousObjets.
		mWD_LOOP_ASIN.initialiserObjet();
		ajouter("LOOP_ASIN", mWD_LOOP_ASIN);
		mWD_BTN_NoName1.initialiserObjet();
		ajouter("BTN_NoName1", mWD_BTN_NoName1);
		mWD_BTN_OK.initialiserObjet();
		ajouter("BTN_OK", mWD_BTN_OK);
		mWD_BTN_BackKey.initialiserObjet();
		ajouter("BTN_BackKey", mWD_BTN_BackKey);
		mWD_IMG_NoName1.initialiserObjet();
		ajouter("IMG_NoName1", mWD_IMG_NoName1);
		super.terminerInitialisation();
	}

	/**
	 * The window's project and element set are both the GWDPNaboo_DVD singleton, which also holds
	 * the session id and the scan window used here.
	 */
	public WDProjet getProjet()
	{
		return GWDPNaboo_DVD.getInstance();
	}

	public IWDEnsembleElement getEnsemble()
	{
		return GWDPNaboo_DVD.getInstance();
	}

	public void activerEcoute()
	{
	}

	/**
	 * The window always opens maximised.
	 */
	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public int getModeContexteHF()
	{
		return 1;
	}

	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public String getNomGabarit()
	{
		return "$GABID:4EEB684878294D0F$";
	}

	public int getModeBarreSysteme()
	{
		return 1;
	}

	public int getModeActionBar()
	{
		return 0;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}



	/**
	 * Activity wrapper that resolves its window through the project singleton's field, the same
	 * instance that the cancel buttons close.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{

		protected WDFenetre getFenetre()
		{
			return GWDPNaboo_DVD.getInstance().mWD_WIN_Amazon_Liste;
		}

		public WDActiviteFenetre()
		{
		}
	}

}
