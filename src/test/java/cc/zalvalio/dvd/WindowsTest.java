/*
 * Drives windows of the started app inside Robolectric. It covers opening About in German and
 * closing it with Ok, SetCaption's title and control visibility by plane and network state, the
 * back key on SelectCSV, and the scan button against a local NabooServer. Each test starts from a
 * fresh launch in the first language, with Main built but not made visible.
 */
package cc.zalvalio.dvd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import cc.zalvalio.dvd.wdgen.GWDFWIN_About;
import cc.zalvalio.dvd.wdgen.GWDFWIN_Main;
import cc.zalvalio.dvd.wdgen.GWDFWIN_Scan;
import cc.zalvalio.dvd.wdgen.GWDFWIN_SelectCSV;
import cc.zalvalio.dvd.wdgen.GWDPNaboo_DVD;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import naboo.server.NabooServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WindowsTest {
    private GWDPNaboo_DVD projet;
    private Activity main;

    /** Starts the app through its launcher, then shows the window it opens (WIN_Main). */
    @Before
    public void demarrer() {
        // The language is set before the launcher runs, so Main is built with its first-language
        // texts, such as "DVD Main".
        WDAPIVM.nation(1);
        Activity l = Robolectric.buildActivity(GWDPNaboo_DVD.WDLanceur.class).setup().get();
        ShadowLooper.idleMainLooper();
        projet = GWDPNaboo_DVD.getInstance();
        // The activity is built from the intent the launcher started, which ties it to the
        // project's WIN_Main object.
        main = Robolectric.buildActivity(GWDFWIN_Main.WDActiviteFenetre.class, shadowOf(l).getNextStartedActivity()).setup().get();
    }

    /** SetCaption: the procedure has no caller in the app yet (the collection class is package-private). */
    private static void setCaption() throws Exception {
        java.lang.reflect.Method m = Class.forName("cc.zalvalio.dvd.wdgen.GWDCPCOL_GlobalProcedures").getMethod("fWD_setCaption");
        m.setAccessible(true);
        // getMethod finds the public static method, but the class is package-private, so
        // setAccessible is needed before invoke; null is passed because the method is static.
        m.invoke(null);
    }

    private static <T extends Activity> T suivante(Activity depuis, Class<T> c) {
        // Takes the next intent the given activity started and builds the activity it targets, so
        // each window opened from Main needs its own call.
        return Robolectric.buildActivity(c, shadowOf(depuis).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aboutOpensInTheCurrentLanguageAtItsPlacesAndOkClosesIt() {
        // Switching to language 2 after Main is built still gives About German texts, because
        // About is opened only now.
        WDAPIVM.nation(2);
        projet.mWD_WIN_About.ouvrir();
        Activity about = suivante(main, GWDFWIN_About.WDActiviteFenetre.class);
        WDFenetre f = projet.getWIN_About();
        assertEquals("Über", about.getTitle().toString());
        assertTrue(((TextView) f.getChamp("STC_About").getVue()).getText().toString().startsWith("Vielen Dank für Ihr Vertrauen in Naboo DVD.\n"));
        Button ok = (Button) f.getChamp("BTN_Wait").getVue();
        assertEquals("Ok", ok.getText().toString());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ok.getLayoutParams();
        float d = about.getResources().getDisplayMetrics().density;
        // Layout params are in pixels: the button's design x of 101 and width of 160 are
        // multiplied by the density.
        assertEquals(Math.round(101 * d), lp.leftMargin);
        assertEquals(Math.round(160 * d), lp.width);
        // The background image path resolves, without regard to case, to the drawable the project associated with it.
        assertEquals(R.drawable.eshop_btn_std_3_np3_8_8_10_10_selector_animh1t0h6t150h1t0h6t150h1t0, shadowOf(ok.getBackground()).getCreatedFromResId());
        // Ok finishes only About; Main stays open.
        ok.performClick();
        assertTrue(about.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void setCaptionTitlesMainByPlaneAndConnectionAndShowsTheAdOnlyWhereTheCodeSays() throws Exception {
        GWDFWIN_Main f = projet.getWIN_Main();
        setCaption();
        // On plane 1 with a network, the title gets a trailing space, the ad shows and the plane-2
        // tab stays hidden.
        assertEquals("DVD Main ", main.getTitle().toString());
        assertEquals(View.VISIBLE, f.mWD_ADV_AdMob.getVue().getVisibility());
        assertEquals(View.GONE, f.getChamp("TAB_Add").getVue().getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and Main on plane 2, the title reads "DVD New (offline)", the ad
        // is hidden and the plane-2 tab replaces the plane-6 one.
        shadowOf(cm).setActiveNetworkInfo(null);
        f.setProp(EWDPropriete.PROP_PLAN, 2);
        setCaption();
        assertEquals("DVD New (offline)", main.getTitle().toString());
        assertEquals(View.GONE, f.mWD_ADV_AdMob.getVue().getVisibility());
        assertEquals(View.VISIBLE, f.getChamp("TAB_Add").getVue().getVisibility());
        assertEquals(View.GONE, f.getChamp("TAB_NoName1").getVue().getVisibility());
    }

    @Test
    public void backKeyRunsTheWindowsBackButton() {
        GWDFWIN_Main f = projet.getWIN_Main();
        // Main is put on plane 6 first, so the later value of 1 shows that the back key ran
        // SelectCSV's back button, which resets the plane and closes the window.
        f.setProp(EWDPropriete.PROP_PLAN, 6);
        projet.mWD_WIN_SelectCSV.ouvrir();
        Activity csv = suivante(main, GWDFWIN_SelectCSV.WDActiviteFenetre.class);
        csv.onBackPressed();
        assertEquals(1, f.getProp(EWDPropriete.PROP_PLAN).getInt());
        assertTrue(csv.isFinishing());
    }

    @Test
    public void scanSearchAsksTheServerWithTheSettingsAddressAndTheTypedAsin() throws Exception {
        NabooServer serveur = NabooServer.start(0, null);
        try {
            // Record 1 is read, changed and saved before Scan opens, because the button rereads
            // record 1 when clicked.
            WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("settings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingsid"), new WDEntier4(1), 0x80000L);
            WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl").setValeur(serveur.getBaseUrl());
            WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("settings"));
            projet.mWD_WIN_Scan.ouvrir();
            suivante(main, GWDFWIN_Scan.WDActiviteFenetre.class);
            GWDFWIN_Scan scan = projet.getWIN_Scan();
            ((EditText) scan.mWD_EDT_Asin.getVue()).setText("B00TEST123");
            ((Button) scan.getChamp("BTN_suchen").getVue()).performClick();
            // Only the ASIN was typed, so the request carries it as the asin query parameter on
            // /naboo/request.php.
            assertEquals("/naboo/request.php?asin=B00TEST123", serveur.lastTarget());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            serveur.stop();
        }
    }
}
