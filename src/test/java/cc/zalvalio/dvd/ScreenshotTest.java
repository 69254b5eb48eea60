/*
 * Launches the app as a user would, optionally saves a server address given as the system property
 * "server", then opens Main, draws its whole screen to target/WIN_Main.png and prints the control
 * tree. It checks the design-time layout in pixels and that the picture is not blank.
 */
package cc.zalvalio.dvd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import cc.zalvalio.dvd.wdgen.GWDFWIN_Main;
import cc.zalvalio.dvd.wdgen.GWDPNaboo_DVD;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The start command of the README: starts the app through its launcher, saves what the opened window shows, prints its controls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ScreenshotTest {
    @Test
    public void startShowsMainWindowOnScreen() throws Exception {
        Activity lanceur = Robolectric.buildActivity(GWDPNaboo_DVD.WDLanceur.class).setup().get();
        // Runs the tasks queued on the main looper, so the launcher's start-up work and its start
        // of Main are done before going on.
        ShadowLooper.idleMainLooper();
        String serveur = System.getProperty("server");
        // The address is written to settings record 1 before Main opens, so the window and the
        // scan button read it from the saved record.
        if (serveur != null) {
            // The user's setting: the address of the Naboo server the app talks to.
            WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("settings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingsid"), new WDEntier4(1), 0x80000L);
            WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl").setValeur(serveur);
            WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("settings"));
        }
        // Builds Main from the intent the launcher started; visible() lays out and attaches the
        // views, so the decor view has a real size to draw.
        Activity a = Robolectric.buildActivity(GWDFWIN_Main.WDActiviteFenetre.class, shadowOf(lanceur).getNextStartedActivity()).setup().visible().get();
        WDFenetre f = GWDPNaboo_DVD.getInstance().getWIN_Main();
        View ecran = a.getWindow().getDecorView();
        // The bitmap is exactly the decor view's size; with a zero width or height createBitmap
        // would throw.
        Bitmap b = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
        ecran.draw(new Canvas(b));
        File png = new File("target", f.getNom() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        if (serveur != null) System.out.println("Server address set to " + WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingsserverurl").getString());
        System.out.println("Window " + f.getNom() + " \"" + a.getTitle() + "\", screenshot " + png.getAbsolutePath());
        lister(f, "  ");
        // The window shows at its design size: the ad box along the bottom, the tabs off plane 1.
        View pub = f.getChamp("ADV_AdMob").getVue();
        float d = a.getResources().getDisplayMetrics().density;
        assertEquals("DVD Main", a.getTitle().toString());
        assertEquals(View.VISIBLE, pub.getVisibility());
        // Design units are dp: at density 2.0 the ad's top must be 1180 px and its width 720 px.
        assertEquals(Math.round(590 * d), pub.getTop());
        assertEquals(Math.round(360 * d), pub.getWidth());
        assertEquals(View.GONE, f.getChamp("TAB_Add").getVue().getVisibility());
        assertTrue(png.length() > 0);
        // The picture holds what the user sees: the bar, the window and its controls in several colours.
        Set<Integer> couleurs = new HashSet<>();
        // Samples every fourth pixel in both directions, a sixteenth of the picture. More than
        // three distinct colours rules out a blank or single-colour frame.
        for (int y = 0; y < b.getHeight(); y += 4) for (int x = 0; x < b.getWidth(); x += 4) couleurs.add(b.getPixel(x, y));
        assertTrue(couleurs.size() > 3);
    }

    /** Prints each control field of the window (and of its containers) with where it shows. */
    private static void lister(Object parent, String retrait) throws IllegalAccessException {
        // getDeclaredFields sees only fields declared by this exact class, and only mWD_ fields
        // holding a WDChamp are listed; each one is then searched the same way, indented two more
        // spaces.
        for (Field c : parent.getClass().getDeclaredFields()) {
            if (!c.getName().startsWith("mWD_") || !WDChamp.class.isAssignableFrom(c.getType())) continue;
            c.setAccessible(true);
            WDChamp champ = (WDChamp) c.get(parent);
            View v = champ.getVue();
            Class<?> k = champ.getClass();
            while (!k.getName().startsWith("fr.")) k = k.getSuperclass();
            System.out.println(retrait + champ.getNom() + " (" + k.getSimpleName() + ")"
                    + (v == null ? "" : " at " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + (v.getVisibility() == View.VISIBLE ? "" : " hidden")));
            lister(champ, retrait + "  ");
        }
    }
}
