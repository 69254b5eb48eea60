/*
 * Declares the ad window, a plain 360 x 640 window with no controls and a title that has an
 * English and a German form; its activity class hands Android the one WIN_Ad object the project
 * instance holds.
 */
package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFWIN_Ad extends WDFenetre {
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() {
			return GWDPNaboo_DVD.getInstance().getWIN_Ad();
		}
	}

	public void initialiserObjet() {
		super.setNom("WIN_Ad");
		super.setTitre(WDChaineMultilangue.getString("Ad", "Werbung"));
		super.setTailleInitiale(360, 640);
		super.terminerInitialisation();
	}
}
