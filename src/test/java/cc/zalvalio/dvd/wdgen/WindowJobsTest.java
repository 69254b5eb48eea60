/*
 * Drives two windows of the app end to end over WIN_Main, using the test server and database
 * helpers of ServerTestBase. The first test fills the database and exports a CSV backup. It then
 * empties the tables, browses to that file in WIN_SelectCSV and imports it back, checking merged
 * records, links, pictures, the progress bar and the returned value. The second test logs in
 * through WIN_Amazon_Liste, lists search hits for the WIN_Scan keyword and hands the chosen hit
 * back to WIN_Scan. Small helpers add records by item name, read looper columns as strings, click
 * buttons through their Android views and check a false return.
 */
package cc.zalvalio.dvd.wdgen;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Environment;
import android.widget.Button;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.HFBase;
import fr.pcsoft.wdjava.database.hf.HFFichier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntFunction;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** WIN_SelectCSV and WIN_Amazon_Liste opened over WIN_Main, the data folder on a storage card. */
@RunWith(RobolectricTestRunner.class)
public class WindowJobsTest extends ServerTestBase {
    /** Mounted before the app starts (rules wrap the base's @Before): the data folder is <card>/NabooDVD. */
    @Rule public TemporaryFolder carte = new TemporaryFolder() {
        // super.before() must run first so getRoot() exists; the storage state and directory then
        // point the shadowed external storage at that folder.
        @Override protected void before() throws Throwable {
            super.before();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowEnvironment.setExternalStorageDirectory(getRoot().toPath());
        }
    };

    /** Adds a record (blank but for the item/value pairs); gives its automatic id (0 for a link file). */
    private static long neu(String nom, Object... iv) {
        HFFichier f = fichier(nom);
        // hRaz clears the record buffer so items set for a previous record do not carry into this
        // one.
        WDAPIHF.hRaz(f);
        // Even positions hold item names, odd ones their values, turned into text whatever their
        // type; an odd count of arguments would overrun the array.
        for (int i = 0; i < iv.length; i += 2) f.getRubriqueSansCasseNiAccent((String) iv[i]).setValeur(String.valueOf(iv[i + 1]));
        WDAPIHF.hAjoute(f);
        // Names with an underscore are link files and return 0. Others read the item named after
        // the file plus id, such as mediaid for media.
        return nom.contains("_") ? 0 : f.getRubriqueSansCasseNiAccent(nom + "id").getLong();
    }

    /**
     * Collects items 1 to n as strings, since looper rows and combo entries are numbered from 1.
     */
    private static List<String> liste(int n, IntFunction<WDObjet> g) {
        List<String> l = new ArrayList<>();
        for (int i = 1; i <= n; i++) l.add(g.apply(i).getString());
        return l;
    }
    private static List<String> zeilen(WDZoneRepetee zr, String champ) { return liste(zr.getOccurrence(), i -> zr.get(i).get(champ)); }
    /**
     * Goes through the Android Button so the click runs the window's own click handling.
     */
    private static void klick(WDChamp bouton) { ((Button) bouton.getVue()).performClick(); }
    /** The window returned false (a value, not the "" of no returned value). */
    private static void falsch(WDFenetre f) {
        WDObjet v = f.getProp(EWDPropriete.PROP_VALEURRENVOYEE);
        // The returned value must be numeric and false, which rules out an empty returned value.
        assertTrue(v.isNumerique() && !v.getBoolean());
    }
    private Activity offen(WDFenetre f, WDObjet... p) {
        // ouvrirDemarree runs after ouvrir, and the activity is returned so the caller can later
        // check that it is finishing.
        f.ouvrir(p);
        ouvrirDemarree();
        return f.getActivite();
    }

    @Test
    public void selectCsv_browsesTheDataFolderAndOkImportsWhatExportWroteCancelGivesFalse() throws Exception {
        // The data folder holds a sub-folder with a TXT file and a JPEG; only the TXT should show
        // when browsing inside it.
        File donnees = new File(carte.getRoot(), "NabooDVD"), sous = new File(donnees, "sous");
        assertTrue(sous.mkdir());
        Files.write(new File(sous, "liste.txt").toPath(), new byte[0]);
        Files.write(new File(sous, "bild.jpg").toPath(), new byte[] {1, 2, 3});
        long bavaria = neu("studio", "studiodescription", "Bavaria"), drama = neu("genre", "genredescription", "Drama");
        // anna's record has a studio, a rating and an added-on date. bob's record shares the
        // studio and gets only a Drama genre link.
        long boot = neu("media", "username", "anna", "mediabarcode", "4006680012345", "mediatitle", "Das Boot", "studioid", bavaria, "ratingid", 4, "mediaaddedon", "20240131");
        long zweiter = neu("media", "username", "bob", "mediabarcode", "5050582", "mediatitle", "Zweiter", "studioid", bavaria);
        neu("media_genre", "mediaid", boot, "genreid", neu("genre", "genredescription", "War"));
        neu("media_genre", "mediaid", boot, "genreid", drama);
        neu("media_genre", "mediaid", zweiter, "genreid", drama);
        neu("media_language", "mediaid", boot, "languageid", neu("language", "languagedescription", "Deutsch"));
        // One picture points at a cover on the test server and the other at the local JPEG, so the
        // import must load both kinds.
        neu("pictures", "mediaid", boot, "picturefilename", url + "cover/B0ZZTEST01.png");
        neu("pictures", "mediaid", zweiter, "picturefilename", new File(sous, "bild.jpg").getPath());

        WDObjet jauge = jauge();
        GWDFWIN_SelectCSV f = GWDPNaboo_DVD.getInstance().mWD_WIN_SelectCSV;
        WDCombo ebenen = f.mWD_COMBO_Directories;
        WDZoneRepetee zr = f.mWD_LOOP_ITEM;
        Activity csv = f.getActivite();
        // Opens on the data folder: the combo lists its levels, the looper ".." and the sub-folder (dvd.db is no CSV/TXT)
        String[] teile = donnees.getPath().substring(1).split("/");
        assertEquals(teile.length + 1, ebenen.getOccurrence());
        for (int i = 0; i < teile.length; i++) assertEquals("  ".repeat(i + 1) + teile[i], ebenen.get(i + 2).getString());
        assertEquals(List.of("..", "sous"), zeilen(zr, "STC_ELEMENT"));

        // The export writes a single CSV backup into the data folder, whose name is read back for
        // the looper checks.
        GWDCPCOL_GlobalProcedures.fWD_export(jauge);
        String sicherung = donnees.list((d, n) -> n.endsWith(".csv"))[0];
        // edited elsewhere: LF line ends, none after the last record
        Path datei = new File(donnees, sicherung).toPath();
        // The file is rewritten in the same ANSI encoding, so only the line ends and the trailing
        // break change.
        Files.writeString(datei, Files.readString(datei, WDObjet.ANSI).replace("\r\n", "\n").strip(), WDObjet.ANSI);
        // Empties every exported table so the import alone must rebuild them.
        for (String t : "media studio genre language media_genre media_language pictures".split(" ")) HFBase.base().delete(t, null, null);
        // bob is back with an older title and his Drama link: the import updates him, finds Drama, keeps one link
        long bob = neu("media", "username", "bob", "mediabarcode", "5050582", "mediatitle", "Alt");
        neu("media_genre", "mediaid", bob, "genreid", neu("genre", "genredescription", "Drama"));
        // The Studio combo on the main window's settings tab stays empty until the import refills
        // it.
        WDCombo studios = main().mWD_TAB_NoName1.mWD_COMBO_Studio_Settings;
        assertEquals(0, studios.getOccurrence());

        // A combo level goes there, a folder row enters it, ".." goes up, a file row is highlighted
        ebenen.choisir(teile.length);
        assertEquals(List.of("..", "NabooDVD"), zeilen(zr, "STC_ELEMENT"));
        // Row 2 enters NabooDVD and the combo follows. The next row 2 enters sous, where the JPEG
        // is left out.
        zr.choisir(2);
        assertEquals("NabooDVD", ebenen.getProp(EWDPropriete.PROP_VALEURAFFICHEE).getString().trim());
        zr.choisir(2);
        assertEquals(List.of("..", "liste.txt"), zeilen(zr, "STC_ELEMENT"));
        // Row 1, which is .., climbs back to the data folder, now listing the backup after the
        // sub-folder.
        zr.choisir(1);
        assertEquals(List.of("..", "sous", sicherung), zeilen(zr, "STC_ELEMENT"));
        zr.choisir(3);
        // Choosing row 3 gives that row a background different from the other two, which keep the
        // same value.
        assertEquals(List.of("16777215", "16777215", "" + (254 + 183 * 256)), liste(3, i -> zr.get(i).getProp(EWDPropriete.PROP_COULEURFOND)));

        klick(f.mWD_BTN_NoName2);
        String b = "" + bob;
        // bob's record keeps its id and takes the exported title Zweiter in place of Alt.
        assertEquals("Zweiter", sql("SELECT mediatitle FROM media WHERE mediaid=?", b));
        // anna's rating is the shipped one (id 4), her studio the one bob's line found
        assertEquals("anna Das Boot 20240131 4 Bavaria", sql("SELECT username||' '||mediatitle||' '||mediaaddedon||' '||ratingid||' '||studiodescription "
                + "FROM media JOIN studio USING (studioid) WHERE mediaid<>?", b));
        // Ordering by mediaid=? puts bob last. anna gets Drama and War back, and bob keeps a
        // single Drama link, though both the CSV and his existing link name it.
        assertEquals("Drama,War|Drama", sql("SELECT group_concat(genredescription) FROM (SELECT mediaid, genredescription FROM media_genre JOIN genre "
                + "USING (genreid) ORDER BY 2) GROUP BY mediaid ORDER BY mediaid=?", b));
        assertEquals("Deutsch", sql("SELECT languagedescription FROM media_language JOIN language USING (languageid)"));
        // These are the first bytes of each picture: the served cover first, then the three bytes
        // of the local JPEG, since bob's row sorts last.
        assertEquals("89504E47|010203", sql("SELECT substr(hex(picturespicture), 1, 8) FROM pictures ORDER BY mediaid=?", b));
        // Progress ends at 100, and the settings combo is refilled with the one studio.
        assertEquals(100, f.mWD_PROGBAR_Progress.getProp(EWDPropriete.PROP_VALEUR).getInt());
        assertEquals(List.of("Bavaria"), liste(studios.getOccurrence(), studios::get));
        assertEquals("Fertig!", message());
        // A finished import returns true and closes the window.
        assertTrue(f.getProp(EWDPropriete.PROP_VALEURRENVOYEE).getBoolean());
        assertTrue(csv.isFinishing());

        csv = offen(f);
        // The other button cancels: false is returned and the window closes.
        klick(f.mWD_BTN_NoName1);
        falsch(f);
        assertTrue(csv.isFinishing());
    }

    @Test
    public void amazonListe_logsInListsTheHitsOkSearchesTheChosenOneOnScanCancelAndBackGiveFalse() {
        // The settings row supplies the user name and password that WIN_Amazon_Liste logs in with.
        HFBase.base().execSQL("UPDATE settings SET settingsusername=?, settingspassword=?", new Object[] {"anna", "anna123"});
        GWDPNaboo_DVD p = GWDPNaboo_DVD.getInstance();
        GWDFWIN_Amazon_Liste f = p.mWD_WIN_Amazon_Liste;
        // WIN_Scan is opened first with an EAN and a keyword, so the effect of the choice can be
        // seen in its fields.
        offen(p.mWD_WIN_Scan);
        GWDFWIN_Scan scan = p.getWIN_Scan();
        scan.mWD_EDT_EAN.setValeur("2001234000017");
        scan.mWD_EDT_Keyword.setValeur("ivo brandt");
        // There is no session before the list opens, so opening it must log in.
        assertEquals("", GWDPNaboo_DVD.vWD_gsSessionId.getString());

        // The list opens with the keyword as parameter, and the login leaves a PHPSESSID value in
        // the global session id.
        Activity liste = offen(f, t("ivo brandt"));
        String session = GWDPNaboo_DVD.vWD_gsSessionId.getString();
        assertTrue(session, session.startsWith("PHPSESSID="));
        assertEquals(List.of("Sternenfahrer: Die R\u00fcckkehr", "Schatten \u00fcber Wellbach"), zeilen(f.mWD_LOOP_ASIN, "STC_MedienTitel"));
        assertEquals(List.of("Erscheinungsdatum: 2019", "Erscheinungsdatum: 2015"), zeilen(f.mWD_LOOP_ASIN, "STC_LOOPER_Sub"));
        // The second hit's image holds the downloaded cover, which starts with the PNG signature.
        byte[] cover = f.mWD_LOOP_ASIN.get(2).get("IMG_MedienBild").getDonneeBinaire();
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(cover, 4));
        assertTrue(f.mWD_BTN_OK.getVue().isEnabled());

        // OK with no row chosen shows a message in the current language and leaves the list open.
        klick(f.mWD_BTN_OK);
        assertEquals(langue("Please select a DVD/BluRay!", "Bitte w\u00e4hlen Sie eine DVD/BluRay aus!"), message());
        assertFalse(liste.isFinishing());
        // After row 2 is chosen, OK puts its ASIN in WIN_Scan, empties EAN and keyword, requests
        // that ASIN from the server and closes the list.
        f.mWD_LOOP_ASIN.choisir(2);
        klick(f.mWD_BTN_OK);
        assertEquals(List.of("B0ZZTEST04", "", ""), List.of(scan.mWD_EDT_Asin.getString(), scan.mWD_EDT_EAN.getString(), scan.mWD_EDT_Keyword.getString()));
        assertEquals("/naboo/request.php?asin=B0ZZTEST04", server.lastTarget());
        assertTrue(liste.isFinishing());

        // Session kept (no new login); no hit: the placeholder row, OK greyed; Cancel and the back key return false
        liste = offen(f, t("zzz"));
        assertEquals(session, GWDPNaboo_DVD.vWD_gsSessionId.getString());
        assertEquals(List.of("Keine Suchergebnisse"), zeilen(f.mWD_LOOP_ASIN, "STC_MedienTitel"));
        assertFalse(f.mWD_BTN_OK.getVue().isEnabled());
        klick(f.mWD_BTN_NoName1);
        falsch(f);
        assertTrue(liste.isFinishing());
        liste = offen(f, t("zzz"));
        liste.onBackPressed();
        falsch(f);
        assertTrue(liste.isFinishing());
    }
}
