/*
 * Starts the app as it would start on a device, pointed at a local NabooServer. Before each test
 * it serves the stub data on a free port, builds the launcher activity, and runs the start-up code
 * it posts so that the window it opens is built too. It then stores the server's base URL in
 * settings record 1, where the procedures read it. Every activity controller built goes into
 * fenetres, so teardown can destroy them all in reverse order before stopping the server. The
 * static helpers wrap HF file access, SQL reads, dialogs, connectivity and logging in.
 */
package cc.zalvalio.dvd.wdgen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.hf.HFBase;
import fr.pcsoft.wdjava.database.hf.HFFichier;
import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import naboo.server.NabooServer;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app started as on a device (launcher, then WIN_Main), its settings pointing at a NabooServer on loopback. */
abstract class ServerTestBase {
    NabooServer server;
    /**
     * Base URL ending in "/"; ServerJobsTest strips that slash to check that login adds it back.
     */
    String url;
    /**
     * Every built activity in opening order; jauge adds to it as well, so teardown covers windows
     * that tests open.
     */
    private final List<ActivityController<?>> fenetres = new ArrayList<>();

    @Before
    public void demarrer() throws Exception {
        // Port 0 lets the system pick a free port, so parallel runs and leftovers from earlier
        // runs don't collide.
        server = NabooServer.start(0, new File("stubs/naboo/data"));
        url = server.getBaseUrl();
        fenetres.add(Robolectric.buildActivity(GWDPNaboo_DVD.WDLanceur.class).setup());
        ouvrirDemarree();
        HFFichier s = fichier("settings");
        // Reads settings record 1 into the buffer so that hModifie writes the new server URL back
        // to that same record.
        WDAPIHF.hLitRecherche(s, WDAPIHF.getRubriqueSansCasseNiAccent("settingsid"), new WDEntier4(1), 0x80000L);
        s.getRubriqueSansCasseNiAccent("settingsserverurl").setValeur(url);
        WDAPIHF.hModifie(s);
    }

    @After
    public void arreter() throws Exception {
        // Walking backwards tears down the last opened window first and the launcher last.
        for (int i = fenetres.size() - 1; i >= 0; i--) fenetres.get(i).pause().stop().destroy();
        server.stop();
    }

    /** Runs the posted start-up code and builds the window activity it started. */
    void ouvrirDemarree() {
        // Idling the main looper runs the posted start-up code so that its start intent exists;
        // getNextStartedActivity consumes that intent, so each call builds the next window
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            fenetres.add(Robolectric.buildActivity(c, i).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens WIN_SelectCSV over WIN_Main and gives the name of its gauge. */
    WDObjet jauge() {
        // Opening WIN_SelectCSV only starts its activity, and ouvrirDemarree builds it; the gauge
        // is returned by name because procedures and tests reach it by name.
        GWDPNaboo_DVD.getInstance().mWD_WIN_SelectCSV.ouvrir();
        ouvrirDemarree();
        return new WDChaineU("PROGBAR_Progress");
    }

    static GWDFWIN_Main main() { return GWDPNaboo_DVD.getInstance().getWIN_Main(); }

    static HFFichier fichier(String nom) { return WDAPIHF.getFichierSansCasseNiAccent(nom); }

    static WDObjet t(String s) { return new WDChaineU(s); }

    static String langue(String en, String de) { return fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString(en, de); }

    /** The first column of a query's rows, joined by "|". */
    static String sql(String requete, String... args) {
        List<String> l = new ArrayList<>();
        // The args bind to ? placeholders, and try-with-resources closes the cursor; no rows gives
        // "".
        try (Cursor c = HFBase.base().rawQuery(requete, args)) {
            while (c.moveToNext()) l.add(c.getString(0));
        }
        return String.join("|", l);
    }

    /** The message of the last dialog shown, or null. */
    static String message() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    static void horsLigne() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** A base URL where nothing listens. */
    static String adresseMorte() throws Exception {
        // The socket takes a free port and is closed on return, leaving that port with no
        // listener.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/naboo/";
        }
    }

    /** Logs in through the app; fails the test if the server refuses. */
    static void login(String user, String pw) {
        WDObjet msg = new WDChaineU();
        // The URL comes from the settings field, as it does in the app, not from the url field.
        if (!GWDCPCOL_GlobalProcedures.fWD_login(fichier("settings").getRubriqueSansCasseNiAccent("settingsserverurl"), t(user), t(pw), msg).getBoolean())
            throw new AssertionError("login " + user + ": " + msg.getString());
    }
}
