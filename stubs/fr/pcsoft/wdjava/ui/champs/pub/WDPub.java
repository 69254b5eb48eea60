// Stand-in for the mobile runtime: an ad control, a plain box in its place (no ad service).
package fr.pcsoft.wdjava.ui.champs.pub;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDPub extends WDChamp {
    @Override protected View creerVue(Context ctx) {
        TextView t = new TextView(ctx);
        t.setBackgroundColor(Color.LTGRAY);
        t.setGravity(Gravity.CENTER);
        t.setText("Ad");
        return t;
    }
}
