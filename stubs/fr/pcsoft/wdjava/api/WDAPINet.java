// Stand-in for the mobile runtime: network state from Android's ConnectivityManager.
package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;

public class WDAPINet {
    @SuppressWarnings("deprecation")
    public static WDObjet internetConnecte() {
        ConnectivityManager cm = (ConnectivityManager) WDProjet.getContexte().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        return new WDObjet.Valeur(ni != null && ni.isConnected() ? 1 : 0);
    }
}
