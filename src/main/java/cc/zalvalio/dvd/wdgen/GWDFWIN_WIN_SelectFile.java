/*
 * Declares the WIN_WIN_SelectFile window, a plain 360 x 640 window with no controls and an English
 * or German title; its activity class returns the single object the project instance keeps for it.
 */
package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFWIN_WIN_SelectFile extends WDFenetre {
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() {
			return GWDPNaboo_DVD.getInstance().getWIN_WIN_SelectFile();
		}
	}

	public void initialiserObjet() {
		super.setNom("WIN_WIN_SelectFile");
		super.setTitre(WDChaineMultilangue.getString("Select a file", "Datei wählen"));
		super.setTailleInitiale(360, 640);
		super.terminerInitialisation();
	}
}
