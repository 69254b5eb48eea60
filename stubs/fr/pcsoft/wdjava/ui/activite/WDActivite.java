// Stand-in for the mobile runtime: the activity that shows one window.
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import java.util.ArrayList;
import java.util.List;

public abstract class WDActivite extends Activity {
    /** The live window activities, the one in front last. */
    private static final List<WDActivite> activites = new ArrayList<>();

    public WDActivite() {}
    /** The window this activity shows (generated: the project's window object). */
    protected abstract WDFenetre getFenetre();
    public WDFenetre getFenetreActivite() { return getFenetre(); }
    /** The live window activities of the running application (a test's application replaces the previous one's). */
    public static List<WDActivite> getActivites() {
        Application app = ActivityThread.currentApplication();
        activites.removeIf(a -> a.getApplication() != app);
        return new ArrayList<>(activites);
    }
    /** The activity in front that is not finishing (else the last one), or null. */
    public static WDActivite getActiviteCourante() {
        List<WDActivite> activites = getActivites();
        for (int i = activites.size() - 1; i >= 0; i--) if (!activites.get(i).isFinishing()) return activites.get(i);
        return activites.isEmpty() ? null : activites.get(activites.size() - 1);
    }

    @Override protected void onCreate(Bundle etat) {
        super.onCreate(etat);
        activites.add(this);
        getFenetre().ouvrirDans(this, etat != null);
    }
    @Override protected void onResume() { super.onResume(); activites.remove(this); activites.add(this); }
    @Override public void onBackPressed() {
        WDFenetre f = getFenetre();
        WDContexte.executer(f, f::toucheRetour);
    }
    @Override protected void onDestroy() {
        super.onDestroy();
        activites.remove(this);
        if (!isChangingConfigurations()) getFenetre().fermee(this);
    }
}
