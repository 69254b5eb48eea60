/*
 * Builds the scan window from three edit fields and one button, all placed by champ in a single
 * column, then turns on the button's click listener. A click reads settings record 1 into its
 * record buffer and passes that record's server address item, along with the three fields, to
 * fWD_getAmazon. The tests show that call asking the server with the typed ASIN.
 */
package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.saisie.WDSaisie;

/**
 * The scan window: an EAN, keywords or an ASIN, and the search button that asks the server.
 */
public class GWDFWIN_Scan extends WDFenetre {
	public WDSaisie mWD_EDT_EAN;
	public WDSaisie mWD_EDT_Keyword;
	public WDSaisie mWD_EDT_Asin;
	public GWDBTN_suchen mWD_BTN_suchen;

	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() {
			return GWDPNaboo_DVD.getInstance().getWIN_Scan();
		}
	}

	protected void creerChamps() {
		mWD_EDT_EAN = new WDSaisie();
		mWD_EDT_Keyword = new WDSaisie();
		mWD_EDT_Asin = new WDSaisie();
		mWD_BTN_suchen = new GWDBTN_suchen();
	}

	public void initialiserObjet() {
		super.setNom("WIN_Scan");
		super.setTitre(WDChaineMultilangue.getString("Scan", "Scannen"));
		super.setTailleInitiale(360, 640);
		super.ajouter("EDT_EAN", champ(mWD_EDT_EAN, "EDT_EAN", 10, "EAN", "EAN"));
		super.ajouter("EDT_Keyword", champ(mWD_EDT_Keyword, "EDT_Keyword", 60, "Keywords", "Suchbegriffe"));
		super.ajouter("EDT_Asin", champ(mWD_EDT_Asin, "EDT_Asin", 110, "ASIN", "ASIN"));
		super.ajouter("BTN_suchen", champ(mWD_BTN_suchen, "BTN_suchen", 160, "Search", "Suchen"));
		// The button's click listener is switched on only after champ has fully set the button up.
		mWD_BTN_suchen.activerEcoute();
		super.terminerInitialisation();
	}

	/** Names, places and captions a control of this window. */
	private WDChamp champ(WDChamp c, String nom, int y, String en, String de) {
		// Every control gets x 10 and width 340, leaving 10 on each side, and height 44; the y
		// values 10, 60, 110 and 160 leave a 6-unit gap between rows.
		c.initialiserObjet();
		c.setFenetre(this);
		c.setNom(nom);
		c.setPositionInitiale(10, y);
		c.setTailleInitiale(340, 44);
		c.setLibelle(WDChaineMultilangue.getString(en, de));
		return c;
	}

	class GWDBTN_suchen extends WDBouton {
		/**
		 * Asks the server with the settings record's address and the three fields (GetAmazon
		 * tries the ASIN, then the EAN, then the keywords).
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// The read must come first, because the next call takes settingsserverurl from the
			// settings record buffer. It therefore sees the address saved in record 1, which is
			// how the Scan test points it at its own server.
			WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("settings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingsid"), new WDEntier4(1), 0x80000L);
			GWDCPCOL_GlobalProcedures.fWD_getAmazon(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl"), mWD_EDT_Asin, mWD_EDT_EAN, mWD_EDT_Keyword, new WDChaineU());
		}

		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
}
