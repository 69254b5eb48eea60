// Stand-in for the mobile runtime: which window's code is running.
package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import java.util.ArrayDeque;
import java.util.Deque;

public class WDContexte {
    private static final Deque<WDFenetre> pile = new ArrayDeque<>();

    /** The window whose code runs: the one whose event is running, else the window of the current activity. */
    public static WDFenetre getMaFenetre() {
        if (!pile.isEmpty()) return pile.peek();
        WDActivite a = WDActivite.getActiviteCourante();
        return a == null ? null : a.getFenetreActivite();
    }

    /** Runs a piece of a window's code (an event, an init code) with that window as the current one. */
    public static void executer(WDFenetre f, Runnable code) {
        pile.push(f);
        try { code.run(); } finally { pile.pop(); }
    }
}
