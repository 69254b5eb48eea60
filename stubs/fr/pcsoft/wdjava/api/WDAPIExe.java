// Stand-in for the mobile runtime: information on the running application.
package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.content.pm.PackageManager;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class WDAPIExe {
    /** "VERSION": the package's versionName, else the version the project declares. */
    public static WDObjet exeInfo(String info) {
        // Other requests throw in this stub, while the runtime's exeInfo answers more kinds than
        // the version.
        if (!info.equalsIgnoreCase("VERSION")) throw new IllegalArgumentException("exeInfo: " + info);
        Context c = WDProjet.getContexte();
        String version = null;
        try {
            version = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed as a package: the project's version below
        }
        return new WDChaineU(version != null ? version : WDProjet.getProjetCourant().getVersionApplication());
    }
}
