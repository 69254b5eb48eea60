/*
 * Builds the "About" window: a super-control that holds a long static text label, plus an Ok
 * button that closes the window. creerChamps creates the child controls. initialiserObjet sets the
 * window properties, then initialises each child and registers it by name with ajouter, and calls
 * terminerInitialisation last. initialiserObjet dereferences the child fields, so creerChamps must
 * run first or a NullPointerException follows. The nested activity class finds the window through
 * the project singleton's mWD_WIN_About field rather than holding its own reference.
 */
package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.superchamp.WDSuperChamp;

public class GWDFWIN_About extends WDFenetre {
	/**
	 * Stays null until creerChamps runs; initialiserObjet relies on it being set.
	 */
	public GWDSC_NoName1 mWD_SC_NoName1;

	public GWDBTN_Wait mWD_BTN_Wait;

	/**
	 * Looks the window up on the project singleton at each call, so it returns whatever instance
	 * that field holds at that moment.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() {
			return GWDPNaboo_DVD.getInstance().mWD_WIN_About;
		}
	}

	/**
	 * Only instantiates the children; their properties and registration happen later in
	 * initialiserObjet.
	 */
	protected void creerChamps() {
		mWD_SC_NoName1 = new GWDSC_NoName1();
		mWD_BTN_Wait = new GWDBTN_Wait();
	}

	public void initialiserObjet() {
		super.setQuid(2513090064313878557L);
		super.setChecksum("1595068351");
		super.setNom("WIN_About");
		super.setType(1);
		super.setBulle(WDChaineMultilangue.getString("", ""));
		super.setMenuContextuelSysteme();
		super.setCurseurSouris(0);
		super.setNote("", WDChaineMultilangue.getString("", ""));
		super.setCouleur(0);
		super.setCouleurFond(16250871);
		super.setPositionInitiale(0, 0);
		// The child layout fits this 360x308 size: the super-control at (6,6) with size 348x242
		// ends at x 354, and the 160x48 button at (101,256) ends at y 304, with 101 leaving about
		// equal margins of roughly 100 on each side.
		super.setTailleInitiale(360, 308);
		super.setTitre(WDChaineMultilangue.getString("About", "Über"));
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPositionFenetre(1);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		// The window's activerEcoute is empty, so this call registers no window-level listeners.
		activerEcoute();
		// Each child is initialised before ajouter registers it under its control name;
		// terminerInitialisation comes after every child is added.
		mWD_SC_NoName1.initialiserObjet();
		super.ajouter("SC_NoName1", mWD_SC_NoName1);
		mWD_BTN_Wait.initialiserObjet();
		super.ajouter("BTN_Wait", mWD_BTN_Wait);
		super.terminerInitialisation();
	}

	public void activerEcoute() {
	}

	public WDProjet getProjet() {
		return GWDPNaboo_DVD.getInstance();
	}

	public IWDEnsembleElement getEnsemble() {
		return GWDPNaboo_DVD.getInstance();
	}

	public boolean isAvecAscenseurAuto() {
		return true;
	}

	public boolean isMaximisee() {
		return true;
	}

	public boolean isAvecBarreDeTitre() {
		return true;
	}

	public boolean isThemeDark() {
		return false;
	}

	public boolean isMasquageAutomatiqueActionBar() {
		return false;
	}

	public int getModeActionBar() {
		return 0;
	}

	public String getNomGabarit() {
		return "$GABID:4EEB684878294D0F$";
	}

	public boolean isUniteAffichageLogique() {
		return false;
	}

	public int getModeContexteHF() {
		return 1;
	}

	public int getModeBarreSysteme() {
		return 1;
	}

	/**
	 * Container control: its constructor creates the label, and its initialiserObjet sets its own
	 * properties before initialising that label through initialiserSousObjets.
	 */
	class GWDSC_NoName1 extends WDSuperChamp {
		public GWDSTC_About mWD_STC_About;

		public GWDSC_NoName1() {
			super();
			mWD_STC_About = new GWDSTC_About();
		}

		public void initialiserSousObjets() {
			// The superclass's sub-object setup runs before the label is initialised and added
			// under "STC_About".
			super.initialiserSousObjets();
			mWD_STC_About.initialiserObjet();
			super.ajouter("STC_About", mWD_STC_About);
		}

		public void initialiserObjet() {
			super.initialiserObjet();
			// Being an inner class, it binds itself to the enclosing About window instance, not to
			// a fresh lookup.
			super.setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			super.setQuid(2513090064313944093L);
			super.setChecksum("1591712118");
			super.setNom("SC_NoName1");
			super.setType(40);
			super.setBulle(WDChaineMultilangue.getString("", ""));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setNumTab(1);
			super.setEtatInitial(0);
			super.setPositionInitiale(6, 6);
			super.setTailleInitiale(348, 242);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0);
			super.setPersistant(false);
			// The usable area of 339x661 is much taller than the visible 242-pixel height, so the
			// 644-pixel-high label placed at (0,0) fits inside it.
			super.setTailleUtile(339, 661);
			super.setTauxParallaxe(0, 0);
			super.setCouleurTexteAutomatique(-16777215);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, 131072,
					0, -1, 2.0, 2.0, 1, 1), 0, 0, 0, 0);
			activerEcoute();
			// Sub-objects are set up only after this control's own properties and before its own
			// terminerInitialisation.
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		public void activerEcoute() {
		}

		/**
		 * Read-only text label that carries the whole About text; it has no event handling.
		 */
		class GWDSTC_About extends WDLibelle {
			public void initialiserObjet() {
				super.initialiserObjet();
				super.setFenetre(GWDFWIN_About.this.getWDFenetreThis());
				super.setQuid(2513090137330371209L);
				super.setChecksum("1593678347");
				super.setNom("STC_About");
				super.setType(3);
				super.setBulle(WDChaineMultilangue.getString("", ""));
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue
						.getString("0", "0")));
				// One text is passed per project language, English first and German second,
				// matching the "About"/"Über" pair used for the window title.
				super.setLibelle(WDChaineMultilangue.getString(
						"Thank you for your trust in Naboo DVD. "
								+ "\r\n"
								+ "\r\n"
								+ "Our development team: "
								+ "\r\n"
								+ "● Anna Muster - software developer Android "
								+ "\r\n"
								+ "● Ben Muster - Software Developer PHP, design and idea"
								+ "\r\n"
								+ "● Clara Beispiel - English Translation and quality control"
								+ "\r\n"
								+ "● David Probe - quality inspection"
								+ "\r\n"
								+ "\r\n"
								+ "Idea: "
								+ "\r\n"
								+ "● Prevent double DVD / BluRay Shopping "
								+ "\r\n"
								+ "● Archiving of your own DVD's / BluRay's "
								+ "\r\n"
								+ "● Search by various criteria"
								+ "\r\n"
								+ "● Synchronize with other friends, to view their film stock "
								+ "\r\n"
								+ "\r\n"
								+ "We are looking for testers and suppliers of ideas. We develop exclusively for Android phones and tablets. "
								+ "\r\n"
								+ "\r\n"
								+ "We develop android APP's, PHP websites and Windows 7/8 applications for you, simply send an email to: office@company.example and tell us your wishes and  target price! We take care!",
						"Vielen Dank für Ihr Vertrauen in Naboo DVD.\r\n\r\nUnser Entwicklungsteam:\r\n● Anna Muster - Software Entwickler Android\r\n● Ben Muster - Software Entwickler PHP, Design und Idee\r\n● Clara Beispiel - Englisch Übersetzung und Qualitätsprüfung\r\n● David Probe - Qualitätsprüfung\r\n\r\nIdee:\r\n● Doppelten DVD/BluRay Einkauf verhindern\r\n● Archivierung der eigenen DVD's/BluRay's\r\n● Suchen nach verschiedensten Kriterien\r\n● Synchronisieren mit anderen Freunden um deren Filmbestand betrachten zu können\r\n\r\nWir suchen Tester und Ideenlieferanten. Wir entwickeln ausschließlich für Android Telefone und Tabletts.\r\n\r\nWir entwickeln für Sie Android Apps, PHP Webseiten und Windows 7/8 Anwendungen, senden Sie einfach eine Email an: office@company.example, Wünsche und Preisvorstellung bekannt geben, wir kümmern uns um Ihr Anliegen!\r\n"));
				super.setNote("", WDChaineMultilangue.getString("", ""));
				super.setCurseurSouris(0);
				super.setEtatInitial(0);
				super.setPositionInitiale(0, 0);
				super.setTailleInitiale(351, 644);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(0);
				super.setTailleMin(0, 0);
				super.setTailleMax(2147483647, 2147483647);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(10, 1000, 1000, 1000, 1000, 0);
				super.setEllipse(0);
				super.setTauxParallaxe(0, 0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(2960685, -1, creerPolice_GEN("Verdana",
						-8.0, 0), 3, 0, 8421504);
				super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,
						131072, 0, -1, 2.0, 2.0, 0, 1), 0, 0, 0, 0);
				// Empty here, so the label reacts to no events.
				activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute() {
			}
		}
	}

	/**
	 * The window's only interactive control; its activerEcoute registers a click listener so that
	 * clicSurBoutonGauche is called.
	 */
	class GWDBTN_Wait extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			// Binds the button to the enclosing About window instance.
			super.setFenetre(GWDFWIN_About.this.getWDFenetreThis());
			super.setQuid(2513090064314009629L);
			super.setChecksum("1591761238");
			super.setNom("BTN_Wait");
			super.setType(4);
			super.setBulle(WDChaineMultilangue.getString("", ""));
			super.setLibelle(WDChaineMultilangue.getString("&Ok", "&Ok"));
			super.setMenuContextuelSysteme();
			super.setNote("", WDChaineMultilangue.getString("", ""));
			super.setCurseurSouris(0);
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(101, 256);
			super.setTailleInitiale(160, 48);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(5, 1000, 1000, 500, 1000, 0);
			// Tab number 2 puts the button after the super-control, which has tab number 1.
			super.setNumTab(2);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0, 0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage(WDChaineMultilangue.getString("", ""), 0, 2, 1,
					null, null, null);
			super.setStyleLibelleRepos(65536, creerPolice_GEN("Verdana", -8.0,
					0), 0, 8421504);
			super.setStyleLibelleSurvol(65536, creerPolice_GEN("Verdana",
					-8.0, 0), 0, 8421504);
			super.setStyleLibelleEnfonce(65536, creerPolice_GEN("Verdana",
					-8.0, 0), 0, 8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2, 1970608170,
					3473408, 3323903, 2.0, 2.0, 1, 1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2, 1970608170,
					3473408, 3323903, 2.0, 2.0, 1, 1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2, 1970608170,
					3473408, 3323903, 2.0, 2.0, 1, 1));
			super.setImageFond9Images(new int[] { 1, 4, 1, 2, 2, 2, 1, 4, 1 },
					10, 10, 8, 8);
			super.setImageFond(
					WDChaineMultilangue
							.getString(
									"D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10",
									"D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10"),
					1, 0, 1, 6);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche() {
			// The superclass click processing runs first, then the window is closed through
			// WDAPIFenetre.ferme.
			super.clicSurBoutonGauche();
			WDAPIFenetre.ferme();
		}

		public void activerEcoute() {
			// Without this registration, the click override above would not be reached.
			super.activerEcouteurClic();
		}
	}
}
