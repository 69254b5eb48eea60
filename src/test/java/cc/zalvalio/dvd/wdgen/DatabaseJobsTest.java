/*
 * Checks the data jobs against a real dvd.db on a temporary storage card. The first start creates
 * the twenty tables and saves the corrected settings and seed rows, and a second start keeps user
 * changes without seeding again. The export test fills media with its lookups and links, runs
 * fWD_export with SelectCSV's gauge, and compares the CSV byte for byte. A failed export to a
 * missing folder is then shown to be reported while the gauge keeps its count.
 */
package cc.zalvalio.dvd.wdgen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.hf.HFFichier;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DatabaseJobsTest {
    @Rule public TemporaryFolder carte = new TemporaryFolder();
    private File donnees;

    /**
     * Runs before each test, so every test gets an empty card and <card>/NabooDVD as its data
     * folder.
     */
    @Before public void carteMontee() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(carte.getRoot().toPath());
        donnees = new File(carte.getRoot(), "NabooDVD");
    }

    private static void demarrer() {
        // The launcher activity is not kept; idling the main looper lets its start-up work,
        // database set-up included, finish first.
        Robolectric.buildActivity(GWDPNaboo_DVD.WDLanceur.class).setup();
        ShadowLooper.idleMainLooper();
    }
    private static HFFichier f(String nom) { return WDAPIHF.getFichierSansCasseNiAccent(nom); }
    /**
     * The item's setter is chosen by the value's runtime type: Integer becomes an int, Boolean a
     * boolean, and any other value is cast to String.
     */
    private static void set(String fichier, String item, Object v) {
        WDObjet r = f(fichier).getRubriqueSansCasseNiAccent(item);
        if (v instanceof Integer) r.setValeur((int) v); else if (v instanceof Boolean) r.setValeur((boolean) v); else r.setValeur((String) v);
    }
    /** Adds a record (blank but for the given item/value pairs) and returns its automatic id (0 for a file without one). */
    private static int ajoute(String fichier, Object... iv) {
        // hRaz blanks the record buffer first, so items not given are empty; iv must alternate
        // item name and value. Link files, whose names contain "_", and users return 0; any other
        // file returns its <name>id item after the add, for example genreid for "genre".
        WDAPIHF.hRaz(f(fichier));
        for (int i = 0; i < iv.length; i += 2) set(fichier, (String) iv[i], iv[i + 1]);
        WDAPIHF.hAjoute(f(fichier));
        return fichier.contains("_") || fichier.equals("users") ? 0 : f(fichier).getRubriqueSansCasseNiAccent(fichier + "id").getInt();
    }
    /**
     * For example, nom("genre", "Drama") adds a genre with genredescription "Drama" and returns
     * its new genreid.
     */
    private static int nom(String fichier, String description) { return ajoute(fichier, fichier + "description", description); }

    @Test
    public void firstStartCreatesTheDataFilesAndSavesTheCorrectedSettingsASecondStartLeavesThem() {
        demarrer();
        File base = new File(donnees, "dvd.db");
        assertTrue(base.isFile());
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(base.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            // Sorted table names, with SQLite's own tables and android_metadata left out, so
            // exactly these twenty data files must exist.
            assertEquals("actors,composer,director,disctype,extras,genre,language,media,media_actors,media_director,media_genre,media_language,"
                    + "media_sublanguage,pictures,rating,ratio,score,settings,studio,users", DatabaseUtils.stringForQuery(d, "SELECT group_concat(name) FROM "
                    + "(SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite%' AND name <> 'android_metadata' ORDER BY name)", null));
            // The corrected nation 1 and https address are in the file on disk, not only in the
            // record buffer.
            assertEquals("1 https://www.vendor.example/naboo/", DatabaseUtils.stringForQuery(d, "SELECT settingsnation || ' ' || settingsserverurl FROM settings WHERE settingsid=1", null));
            // Ordered by ratingid, so ratingid 4 is the fourth age rating, the one the export
            // later prints.
            assertEquals("Freigegeben ab 0 Jahren,Freigegeben ab 6 Jahren,Freigegeben ab 12 Jahren,Freigegeben ab 16 Jahren,Freigegeben ab 18 Jahren",
                    DatabaseUtils.stringForQuery(d, "SELECT group_concat(ratingdescription) FROM (SELECT ratingdescription FROM rating ORDER BY ratingid)", null));
            assertEquals("1 DVD,2 Blu-Ray", DatabaseUtils.stringForQuery(d, "SELECT group_concat(disctypeid || ' ' || disctypedescription) FROM (SELECT * FROM disctype ORDER BY disctypeid)", null));
        }
        // What the user changes between the starts stays.
        set("settings", "settingsusername", "anna");
        WDAPIHF.hModifie(f("settings"));
        ajoute("users", "username", "anna");

        demarrer();
        WDAPIHF.hLitRecherche(f("settings"), WDAPIHF.getRubriqueSansCasseNiAccent("settingsid"), new WDEntier4(1), 524288L);
        assertTrue(WDAPIHF.hTrouve(f("settings")).getBoolean());
        assertEquals("anna", f("settings").getRubriqueSansCasseNiAccent("settingsusername").getString());
        assertEquals(1, f("settings").getRubriqueSansCasseNiAccent("settingsnation").getInt());
        // One settings row, one user and five ratings after the second start, which means nothing
        // was seeded or copied twice.
        assertEquals(List.of(1L, 1L, 5L), List.of(WDAPIHF.hNbEnr(f("settings")).getLong(), WDAPIHF.hNbEnr(f("users")).getLong(), WDAPIHF.hNbEnr(f("rating")).getLong()));
    }

    @Test
    public void exportWritesOneLinePerMediaWithItsLookupsAndListsMovesTheGaugeAndNamesTheFile() throws Exception {
        demarrer();
        int bavaria = nom("studio", "Bavaria"), drama = nom("genre", "Drama"), war = nom("genre", "War");
        // Every item is filled. The description holds CR LF, double quotes and a semicolon to
        // exercise the CSV escaping, and mediahd true must export as 1. disctypeid 2 maps to
        // Blu-Ray in the seed rows.
        int anna = ajoute("media", "username", "anna", "mediabarcode", "4006680012345", "mediaasin", "B000TEST01", "mediatitle", "Das Boot",
                "mediasubtitle", "Director's Cut", "mediadescription", "Line1\r\nSays \"hi\"; ok", "mediareleaseyear", 1981, "mediaruntime", 208,
                "mediahd", true, "studioid", bavaria, "composerid", nom("composer", "Klaus Doldinger"), "ratingid", 4, "mediacount", 1,
                "extrasid", nom("extras", "Making-of"), "scoreid", nom("score", "8"), "disctypeid", 2, "ratioid", nom("ratio", "16:9"),
                "mediaregion", 2, "mediaaddedon", "20240131");
        // The second has no composer, rating, extras, score, disc type, ratio or date, and a link to a genre that is gone.
        int bob = ajoute("media", "username", "bob", "mediabarcode", "5050582", "mediatitle", "Zweiter", "studioid", bavaria);
        // Genre links are added War then Drama, yet the export lists Drama before War. bob's link
        // to the missing genre 99 is dropped, leaving [Drama].
        ajoute("media_genre", "mediaid", anna, "genreid", war);
        ajoute("media_genre", "mediaid", anna, "genreid", drama);
        ajoute("media_genre", "mediaid", bob, "genreid", 99);
        ajoute("media_genre", "mediaid", bob, "genreid", drama);
        ajoute("media_actors", "mediaid", anna, "actorsid", nom("actors", "Jürgen Prochnow"));
        ajoute("media_director", "mediaid", anna, "directorid", nom("director", "Wolfgang Petersen"));
        int deutsch = nom("language", "Deutsch"), english = nom("language", "English");
        ajoute("media_language", "mediaid", anna, "languageid", english);
        ajoute("media_language", "mediaid", anna, "languageid", deutsch);
        ajoute("media_sublanguage", "mediaid", anna, "languageid", english);
        ajoute("pictures", "mediaid", anna, "picturefilename", "boot.jpg");

        // Builds SelectCSV so that the gauge named PROGBAR_Progress exists when the export looks
        // it up by name.
        Robolectric.buildActivity(GWDFWIN_SelectCSV.WDActiviteFenetre.class).setup();
        GWDCPCOL_GlobalProcedures.fWD_export(new WDChaineU("PROGBAR_Progress"));

        File[] sorties = donnees.listFiles((d, n) -> n.endsWith(".csv"));
        assertEquals(1, sorties.length);
        // Exactly one CSV, named NabooBackup_ followed by twelve digits.
        assertTrue(sorties[0].getName(), sorties[0].getName().matches("NabooBackup_\\d{12}\\.csv"));
        // One CRLF-ended line per media with ";" between fields. CR LF becomes &#1310, a quote
        // &#34 and a semicolon &#59, and the added-on date is written year.month.day with dots.
        // Missing lookups give empty fields and missing numbers 0. The language, sublanguage and
        // picture lists keep a comma after their last entry, while genres, actors and directors do
        // not. The file is read in WDObjet.ANSI, so the ü of the actor's name must match in that
        // charset.
        assertEquals("anna;4006680012345;0;B000TEST01;Das Boot;Director's Cut;Line1&#1310Says &#34hi&#34&#59 ok;1981;208;1;Bavaria;Klaus Doldinger;"
                + "Freigegeben ab 16 Jahren;1;Making-of;8;Blu-Ray;16:9;2;2024.01.31;[Drama,War];[Jürgen Prochnow];[Wolfgang Petersen];[Deutsch,English,];[English,];[boot.jpg,]\r\n"
                + "bob;5050582;0;;Zweiter;;;0;0;0;Bavaria;;;0;;;;;0;;[Drama];[];[];[];[];[]\r\n",
                new String(Files.readAllBytes(sorties[0].toPath()), WDObjet.ANSI));
        GWDFWIN_SelectCSV fenetre = GWDPNaboo_DVD.getInstance().mWD_WIN_SelectCSV;
        // The gauge's maximum is the media count, 2, and its value goes back to 0 after a
        // successful export.
        assertEquals(2, fenetre.mWD_PROGBAR_Progress.getProp(EWDPropriete.PROP_BORNEMAX).getInt());
        assertEquals(0, fenetre.mWD_PROGBAR_Progress.getProp(EWDPropriete.PROP_VALEUR).getInt());
        assertEquals("Datei " + sorties[0].getPath() + " wurde gespeichert!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A folder that is gone: the failure is told and the gauge keeps its place
        GWDPNaboo_DVD.vWD_sVerzeichnis.setValeur(new File(carte.getRoot(), "weg").getPath());
        GWDCPCOL_GlobalProcedures.fWD_export(new WDChaineU("PROGBAR_Progress"));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith(" konnte nicht gespeichert werden!"));
        // The gauge is left at 2, the media count, instead of being reset to 0 as after the
        // success above.
        assertEquals(2, fenetre.mWD_PROGBAR_Progress.getProp(EWDPropriete.PROP_VALEUR).getInt());
    }
}
