/*
 * Defines a two-member structure, an image byte buffer and a Unicode file-name string, that the
 * runtime can reach by name or by position. getMembreByName matches lowercase member names and
 * sends anything else to the superclass. getMembreByIndex fills a member descriptor for positions
 * 0 and 1 and shifts higher positions down for the superclass. Both the project and the element
 * set resolve to the GWDPNaboo_DVD singleton.
 */
package cc.zalvalio.dvd.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.poo.WDStructure;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCSTBild extends WDStructure {
	public WDObjet mWD_bufBild;

	public WDObjet mWD_sDateiName;

	public GWDCSTBild() {
		super();
		// Both members are created here, so they are never null once the constructor has run.
		mWD_bufBild = new WDBuffer();
		mWD_sDateiName = new WDChaineU();
	}

	public WDProjet getProjet() {
		return GWDPNaboo_DVD.getInstance();
	}

	public IWDEnsembleElement getEnsemble() {
		return GWDPNaboo_DVD.getInstance();
	}

	protected WDObjet getMembreByName(String nom) {
		// Matching uses exact, case-sensitive equals on the lowercase names, so "bufBild" would
		// not match here and would fall through to the superclass instead.
		if (nom.equals("bufbild")) {
			return mWD_bufBild;
		} else if (nom.equals("sdateiname")) {
			return mWD_sDateiName;
		}

		return super.getMembreByName(nom);
	}

	protected boolean getMembreByIndex(int indice, WDClasse.Membre descripteurMembre) {
		switch (indice) {
		case 0:
			descripteurMembre.m_refMembre = mWD_bufBild;
			descripteurMembre.m_strNomMembre = "mWD_bufBild";
			descripteurMembre.m_bStatique = false;
			descripteurMembre.m_strNomMembreWL = "bufBild";
			descripteurMembre.m_bSerialisable = true;
			descripteurMembre.m_strNomSerialisation = null;
			descripteurMembre.m_strMapping = null;
			return true;
		case 1:
			descripteurMembre.m_refMembre = mWD_sDateiName;
			descripteurMembre.m_strNomMembre = "mWD_sDateiName";
			descripteurMembre.m_bStatique = false;
			descripteurMembre.m_strNomMembreWL = "sDateiName";
			descripteurMembre.m_bSerialisable = true;
			descripteurMembre.m_strNomSerialisation = null;
			descripteurMembre.m_strMapping = null;
			return true;
		}
		// Positions past this structure's two members are renumbered for the superclass: position
		// 2 becomes superclass position 0, and position 5 becomes 3.
		return super.getMembreByIndex(indice - 2, descripteurMembre);
	}

	protected WDPropriete getProprieteByName(String nomPropriete) {
		return super.getProprieteByName(nomPropriete);
	}

	protected WDPropriete getProprieteByIndex(int indice) {
		// This structure adds no properties, so property positions pass to the superclass
		// unchanged.
		return super.getProprieteByIndex(indice + 0);
	}

	public int getModeContexteHF() {
		return 1;
	}
}
