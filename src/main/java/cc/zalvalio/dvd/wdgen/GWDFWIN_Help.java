/*
 * Declares the help window, a plain 360 x 640 window with no controls and an English or German
 * title; its activity class returns the single WIN_Help object kept by the project instance.
 */
package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFWIN_Help extends WDFenetre {
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() {
			return GWDPNaboo_DVD.getInstance().getWIN_Help();
		}
	}

	public void initialiserObjet() {
		super.setNom("WIN_Help");
		super.setTitre(WDChaineMultilangue.getString("Help", "Hilfe"));
		super.setTailleInitiale(360, 640);
		super.terminerInitialisation();
	}
}
