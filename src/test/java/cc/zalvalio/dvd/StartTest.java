/*
 * Runs the launcher twice against fresh external storage. It checks that the first start builds
 * the project, sets up the data folder and database, corrects the seeded settings and opens Main.
 * The second start then makes a new project instance that sees the parameters saved by the first.
 */
package cc.zalvalio.dvd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import cc.zalvalio.dvd.wdgen.GWDFWIN_Main;
import cc.zalvalio.dvd.wdgen.GWDPNaboo_DVD;
import fr.pcsoft.wdjava.api.WDAPIHF;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A new empty folder serves as the storage card for each run, so the first start really finds
     * no data folder and no saved parameters.
     */
    @Rule public TemporaryFolder carte = new TemporaryFolder();

    /**
     * Idling the main looper lets the launcher's queued start-up work finish before the caller
     * checks anything.
     */
    private GWDPNaboo_DVD.WDLanceur demarrer() {
        GWDPNaboo_DVD.WDLanceur l = Robolectric.buildActivity(GWDPNaboo_DVD.WDLanceur.class).setup().get();
        ShadowLooper.idleMainLooper();
        return l;
    }

    @Test
    public void startPreparesProjectAndDataThenOpensMainAndRestartSeesSavedParameters() {
        // Storage must be mounted and pointed at the temporary folder before the launcher runs;
        // otherwise the data folder would not be <temp>/NabooDVD.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(carte.getRoot().toPath());

        GWDPNaboo_DVD.WDLanceur l = demarrer();
        GWDPNaboo_DVD projet = GWDPNaboo_DVD.getInstance();
        assertNotNull(projet);
        assertSame(projet.mWD_WIN_Main, projet.getFenetre("WIN_Main"));
        // The long design-time image path with its suffix and the short name "movie.png" each
        // resolve to the drawable generated for them.
        assertEquals(R.drawable.eshop_btn_std_3_np3_8_8_10_10_selector_animh1t0h6t150h1t0h6t150h1t0,
                projet.getIdRessource("D:\\WdMobile24\\DVD\\Templates\\WM\\180 eShop\\eShop_Btn_Std.png?E5_A1A6A1A6A1_3NP_8_8_10_10"));
        assertEquals(R.drawable.movie_5, projet.getIdRessource("movie.png"));
        File donnees = new File(carte.getRoot(), "NabooDVD");
        assertEquals(donnees.getPath(), GWDPNaboo_DVD.vWD_sVerzeichnis.getString());
        assertTrue(new File(donnees, "dvd.db").isFile());
        // The seeded settings record is corrected: nation 0 becomes 1, the old http address its https form.
        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("settings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingsid"), new fr.pcsoft.wdjava.core.types.WDEntier4(1), 524288L);
        assertEquals(1, WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsnation").getInt());
        assertEquals("https://www.vendor.example/naboo/", WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl").getString());
        // First run: nothing saved yet.
        assertTrue(GWDPNaboo_DVD.vWD_gbMakeUpdate.getBoolean());
        assertEquals(0, GWDPNaboo_DVD.vWD_gnUsed.getInt());
        // The launcher's only job is to open Main's activity, whose class name carries the nested
        // $WDActiviteFenetre, and then finish itself.
        Intent suivante = shadowOf(l).getNextStartedActivity();
        assertEquals(GWDFWIN_Main.class.getName() + "$WDActiviteFenetre", suivante.getComponent().getClassName());
        assertTrue(l.isFinishing());

        // Same process, new launch: a fresh project instance reads back what the first run saved,
        // so the use count goes from 0 to 1 and no update is asked for.
        demarrer();
        assertNotSame(projet, GWDPNaboo_DVD.getInstance());
        assertEquals(1, GWDPNaboo_DVD.vWD_gnUsed.getInt());
        assertEquals(1, GWDPNaboo_DVD.vWD_gbRememberSyncro.getInt());
        assertEquals("3.0.1.0", GWDPNaboo_DVD.vWD_gsVersion.getString());
        assertFalse(GWDPNaboo_DVD.vWD_gbMakeUpdate.getBoolean());
    }
}
