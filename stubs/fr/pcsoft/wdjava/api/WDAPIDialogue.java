// Stand-in for the mobile runtime: message boxes.
package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;
import android.util.Log;
import fr.pcsoft.wdjava.ui.activite.WDActivite;

public class WDAPIDialogue {
    public static void info(String message) { boite(null, message); }
    public static void erreur(String message) { boite("Error", message); }

    /** Shows the message in a dialog on the current activity; logs it when no activity is shown. */
    private static void boite(String titre, String message) {
        WDActivite a = WDActivite.getActiviteCourante();
        if (a == null || a.isFinishing()) { Log.i("WDAPIDialogue", message); return; }
        new AlertDialog.Builder(a).setTitle(titre).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
