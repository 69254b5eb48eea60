// Stand-in for the mobile runtime: the launcher activity that builds the project and opens its first window.
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public abstract class WDAbstractLanceur extends Activity {
    public abstract Class<? extends WDProjet> getClasseProjet();

    @Override
    protected void onCreate(Bundle etat) {
        super.onCreate(etat);
        WDProjet.setContexte(this);
        final WDProjet projet;
        try {
            projet = getClasseProjet().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        projet.declarerRessources();
        setContentView(creerSplash(projet));
        // The start-up code runs once the splash is on screen.
        getWindow().getDecorView().post(() -> {
            projet.initCollections();
            projet.trtInitProjet();
            projet.getFenetres().iterator().next().ouvrir();
            finish();
        });
    }

    /** The splash screen the generated <root package>.wdgen.WDSplashScreenGen describes. */
    private View creerSplash(WDProjet projet) {
        IWDSplashScreen s;
        try {
            s = (IWDSplashScreen) Class.forName(projet.getPackageRacine() + ".wdgen.WDSplashScreenGen").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        LinearLayout vue = new LinearLayout(this);
        vue.setOrientation(LinearLayout.VERTICAL);
        vue.setGravity(Gravity.CENTER);
        vue.setBackgroundColor(WDChamp.couleur(s.getCouleurFond()));
        for (int id : new int[]{s.getIdNomApplication(), s.getIdInfoVersion(), s.getIdMessageChargement()}) {
            if (id == 0) continue;
            TextView t = new TextView(this);
            t.setText(id);
            t.setTextColor(WDChamp.couleur(s.getCouleurLibelle()));
            t.setGravity(Gravity.CENTER);
            vue.addView(t);
        }
        if (s.isAvecAnimationChargement()) vue.addView(new ProgressBar(this));
        return vue;
    }
}
