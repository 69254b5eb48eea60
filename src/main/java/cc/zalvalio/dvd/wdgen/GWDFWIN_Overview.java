/*
 * Declares the overview window, a plain 360 x 640 window with no controls and an English or German
 * title; its activity class returns the single WIN_Overview object of the project instance.
 */
package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFWIN_Overview extends WDFenetre {
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() {
			return GWDPNaboo_DVD.getInstance().getWIN_Overview();
		}
	}

	public void initialiserObjet() {
		super.setNom("WIN_Overview");
		super.setTitre(WDChaineMultilangue.getString("Overview", "Übersicht"));
		super.setTailleInitiale(360, 640);
		super.terminerInitialisation();
	}
}
