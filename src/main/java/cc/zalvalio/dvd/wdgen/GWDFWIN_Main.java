/*
 * Builds the main window in two steps: creerChamps makes the four top-level control objects, then
 * initialiserObjet names the window, sets up each control through champ and closes with
 * terminerInitialisation. Containers fill their own combo fields through combo, so each combo is
 * placed by row and bound to a data file before the window finishes. The activity class always
 * returns the one WIN_Main object held by the project instance, whose public mWD_ fields the
 * procedures and tests reach.
 */
package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.onglet.WDOnglet;
import fr.pcsoft.wdjava.ui.champs.pub.WDPub;
import fr.pcsoft.wdjava.ui.champs.saisie.WDSaisie;
import fr.pcsoft.wdjava.ui.champs.superchamp.WDSuperChamp;

/**
 * The main window, with only the controls the procedures and the other windows reach. Plane 2
 * (new DVD) holds TAB_Add, plane 6 (settings) TAB_NoName1; each combo browses the data file its
 * name says.
 */
public class GWDFWIN_Main extends WDFenetre {
	public WDPub mWD_ADV_AdMob;
	public WDBouton mWD_BTN_Login_Retry;
	public GWDTAB_Add mWD_TAB_Add;
	public GWDTAB_NoName1 mWD_TAB_NoName1;

	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() {
			return GWDPNaboo_DVD.getInstance().getWIN_Main();
		}
	}

	/**
	 * initialiserObjet dereferences all four fields, so this must have run before it; the nested
	 * super controls of TAB_Add are made by that class's own field initialisers here.
	 */
	protected void creerChamps() {
		mWD_ADV_AdMob = new WDPub();
		mWD_BTN_Login_Retry = new WDBouton();
		mWD_TAB_Add = new GWDTAB_Add();
		mWD_TAB_NoName1 = new GWDTAB_NoName1();
	}

	public void initialiserObjet() {
		super.setNom("WIN_Main");
		super.setTitre(WDChaineMultilangue.getString("DVD Main", "DVD Hauptmen\u00fc"));
		super.setTailleInitiale(360, 640);
		// The ad strip runs from y 590 to 640, the window's full height. The login button spans x
		// 100 to 260, centred in the 360 width, and its bottom at 588 sits just above the strip.
		super.ajouter("ADV_AdMob", champ(mWD_ADV_AdMob, "ADV_AdMob", 0, 590, 360, 50, 0));
		super.ajouter("BTN_Login_Retry", champ(mWD_BTN_Login_Retry, "BTN_Login_Retry", 100, 540, 160, 48, 0));
		mWD_BTN_Login_Retry.setLibelle(WDChaineMultilangue.getString("Login", "Login"));
		mWD_BTN_Login_Retry.setVisibleInitial(false);
		// Both tabs sit at 0,0 and differ only in plane, 2 against 6. The tests show a plane-2
		// control hidden while the window is on plane 1 and shown once it moves to plane 2.
		super.ajouter("TAB_Add", champ(mWD_TAB_Add, "TAB_Add", 0, 0, 360, 500, 2));
		super.ajouter("TAB_NoName1", champ(mWD_TAB_NoName1, "TAB_NoName1", 0, 0, 360, 160, 6));
		super.terminerInitialisation();
	}

	/** Names, places and initialises a control of this window. */
	<T extends WDChamp> T champ(T c, String nom, int x, int y, int largeur, int hauteur, int plan) {
		// initialiserObjet runs before the name, position, size and plane are set here. Only
		// WDSuperChamp instances then have initialiserSousObjets called, which is what fills the
		// combo fields of the two super controls.
		c.initialiserObjet();
		c.setFenetre(this);
		c.setNom(nom);
		c.setPositionInitiale(x, y);
		c.setTailleInitiale(largeur, hauteur);
		c.setPlan(plan);
		if (c instanceof WDSuperChamp) ((WDSuperChamp) c).initialiserSousObjets();
		return c;
	}

	/** A combo in row `ligne` of its container, browsing `rubrique` of the data file `fichier`. */
	WDCombo combo(String nom, int ligne, String fichier, String rubrique) {
		// Rows are 38 apart and combos 36 high, leaving a 2-unit gap. Row 8 starts at 304, and row
		// 12 spans 456 to 492, inside TAB_Add's height of 500.
		WDCombo c = champ(new WDCombo(), nom, 0, ligne * 38, 360, 36, 0);
		c.setFichierParcouru(fichier, rubrique);
		return c;
	}

	class GWDTAB_Add extends WDOnglet {
		public GWDSC_NoName1 mWD_SC_NoName1 = new GWDSC_NoName1();
		public GWDSC_NoName2 mWD_SC_NoName2 = new GWDSC_NoName2();
		public WDCombo mWD_COMBO_Director, mWD_COMBO_Genre, mWD_COMBO_Actors, mWD_COMBO_Sprache, mWD_COMBO_SubSprache;

		public void initialiserSousObjets() {
			// The two super controls stack from 0 to 190 and from 190 to 304, so COMBO_Director at
			// row 8 (y 304) begins right below them.
			super.ajouter("SC_NoName1", champ(mWD_SC_NoName1, "SC_NoName1", 0, 0, 360, 190, 0));
			super.ajouter("SC_NoName2", champ(mWD_SC_NoName2, "SC_NoName2", 0, 190, 360, 114, 0));
			super.ajouter("COMBO_Director", mWD_COMBO_Director = combo("COMBO_Director", 8, "director", "directordescription"));
			super.ajouter("COMBO_Genre", mWD_COMBO_Genre = combo("COMBO_Genre", 9, "genre", "genredescription"));
			super.ajouter("COMBO_Actors", mWD_COMBO_Actors = combo("COMBO_Actors", 10, "actors", "actorsdescription"));
			// COMBO_Sprache and COMBO_SubSprache browse the same file and item, so both list the
			// same languages.
			super.ajouter("COMBO_Sprache", mWD_COMBO_Sprache = combo("COMBO_Sprache", 11, "language", "languagedescription"));
			super.ajouter("COMBO_SubSprache", mWD_COMBO_SubSprache = combo("COMBO_SubSprache", 12, "language", "languagedescription"));
		}

		class GWDSC_NoName1 extends WDSuperChamp {
			public WDCombo mWD_COMBO_Benutzer, mWD_COMBO_Score, mWD_COMBO_Disctype, mWD_COMBO_Extras;
			public WDSaisie mWD_EDT_Description = new WDSaisie();

			public void initialiserSousObjets() {
				super.ajouter("COMBO_Benutzer", mWD_COMBO_Benutzer = combo("COMBO_Benutzer", 0, "users", "username"));
				// EDT_Description fills row 1 (y 38) by hand between rows 0 and 2; rows 0 to 4 end
				// at 188, inside the height of 190.
				super.ajouter("EDT_Description", champ(mWD_EDT_Description, "EDT_Description", 0, 38, 360, 36, 0));
				super.ajouter("COMBO_Score", mWD_COMBO_Score = combo("COMBO_Score", 2, "score", "scoredescription"));
				super.ajouter("COMBO_Disctype", mWD_COMBO_Disctype = combo("COMBO_Disctype", 3, "disctype", "disctypedescription"));
				super.ajouter("COMBO_Extras", mWD_COMBO_Extras = combo("COMBO_Extras", 4, "extras", "extrasdescription"));
			}
		}

		class GWDSC_NoName2 extends WDSuperChamp {
			public WDCombo mWD_COMBO_Studio, mWD_COMBO_Rating, mWD_COMBO_Composer;

			public void initialiserSousObjets() {
				// Rows 0 to 2 end at 112, inside this container's height of 114.
				super.ajouter("COMBO_Studio", mWD_COMBO_Studio = combo("COMBO_Studio", 0, "studio", "studiodescription"));
				super.ajouter("COMBO_Rating", mWD_COMBO_Rating = combo("COMBO_Rating", 1, "rating", "ratingdescription"));
				super.ajouter("COMBO_Composer", mWD_COMBO_Composer = combo("COMBO_Composer", 2, "composer", "composerdescription"));
			}
		}
	}

	class GWDTAB_NoName1 extends WDOnglet {
		public WDCombo mWD_COMBO_Studio_Settings, mWD_COMBO_Composer_Settings, mWD_COMBO_Genre_Settings, mWD_COMBO_Language_Settings;

		public void initialiserSousObjets() {
			// Rows 0 to 3 end at 150, within the tab's 160; these files are the same ones the
			// new-DVD combos browse.
			super.ajouter("COMBO_Studio_Settings", mWD_COMBO_Studio_Settings = combo("COMBO_Studio_Settings", 0, "studio", "studiodescription"));
			super.ajouter("COMBO_Composer_Settings", mWD_COMBO_Composer_Settings = combo("COMBO_Composer_Settings", 1, "composer", "composerdescription"));
			super.ajouter("COMBO_Genre_Settings", mWD_COMBO_Genre_Settings = combo("COMBO_Genre_Settings", 2, "genre", "genredescription"));
			super.ajouter("COMBO_Language_Settings", mWD_COMBO_Language_Settings = combo("COMBO_Language_Settings", 3, "language", "languagedescription"));
		}
	}
}
