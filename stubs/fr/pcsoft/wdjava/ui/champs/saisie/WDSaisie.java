// Stand-in for the mobile runtime: an edit field; its value is the text typed.
package fr.pcsoft.wdjava.ui.champs.saisie;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDSaisie extends WDChamp {
    @Override public void setValeur(WDObjet v) {
        valeur = new Valeur(v.getString());
        if (vue != null && !((EditText) vue).getText().toString().equals(valeur.getString())) ((EditText) vue).setText(valeur.getString());
    }
    @Override protected View creerVue(Context ctx) {
        EditText e = new EditText(ctx);
        e.setHint(libelle);
        e.setText(valeur.getString());
        e.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { valeur = new Valeur(s.toString()); }
        });
        return e;
    }
}
