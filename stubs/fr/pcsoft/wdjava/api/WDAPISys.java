// Stand-in for the mobile runtime: system information (storage card on android.os.Environment).
package fr.pcsoft.wdjava.api;

import android.os.Environment;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;

public class WDAPISys {
    /** 1: card mounted for reading and writing, 2: mounted read-only, 0: no usable card. */
    public static WDObjet sysEtatCarteStockage() {
        String etat = Environment.getExternalStorageState();
        return new WDEntier4(Environment.MEDIA_MOUNTED.equals(etat) ? 1 : Environment.MEDIA_MOUNTED_READ_ONLY.equals(etat) ? 2 : 0);
    }

    /** The root folder of the storage card. */
    public static WDObjet sysRepCarteStockage() {
        return new WDChaineU(Environment.getExternalStorageDirectory().getPath());
    }
}
