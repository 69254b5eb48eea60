// Stand-in for the mobile runtime: a tab control, shown as the group of the controls it holds.
package fr.pcsoft.wdjava.ui.champs.onglet;

import fr.pcsoft.wdjava.ui.champs.superchamp.WDSuperChamp;

public class WDOnglet extends WDSuperChamp {
}
