package cc.zalvalio.dvd.wdgen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.database.hf.HFBase;
import fr.pcsoft.wdjava.database.hf.HFFichier;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RefreshAmazonData and the two sync directions, run with WIN_Main open against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest extends ServerTestBase {

    /** Every byte value once, so a lossy text conversion on the way shows. */
    private static final byte[] BILD = new byte[256];
    static { for (int i = 0; i < 256; i++) BILD[i] = (byte) i; }

    /** Adds a media record and gives its id. */
    private static long media(String user, String barcode, String asin, String title, boolean changed, boolean deleted) {
        // hRaz clears the record buffer first, so fields left over from a previously read or added
        // media record are not saved with this one.
        HFFichier m = fichier("media");
        WDAPIHF.hRaz(m);
        m.getRubriqueSansCasseNiAccent("username").setValeur(user);
        m.getRubriqueSansCasseNiAccent("mediabarcode").setValeur(barcode);
        m.getRubriqueSansCasseNiAccent("mediaasin").setValeur(asin);
        m.getRubriqueSansCasseNiAccent("mediatitle").setValeur(title);
        m.getRubriqueSansCasseNiAccent("mediachanged").setValeur(changed);
        m.getRubriqueSansCasseNiAccent("mediadeleted").setValeur(deleted);
        WDAPIHF.hAjoute(m);
        // mediaid is read after hAjoute, so it is the id the add assigned.
        return m.getRubriqueSansCasseNiAccent("mediaid").getLong();
    }

    /** Adds a row to a lookup file (e.g. "genre") and links it to the media through the link file (e.g. "media_genre"). */
    private static long lien(long media, String lookup, String lienFichier, String cleLookup, String texte) {
        // The lookup row keeps its text in the column named lookup plus "description", for example
        // genredescription.
        HFFichier l = fichier(lookup);
        WDAPIHF.hRaz(l);
        l.getRubriqueSansCasseNiAccent(lookup + "description").setValeur(texte);
        WDAPIHF.hAjoute(l);
        long id = l.getRubriqueSansCasseNiAccent(cleLookup).getLong();
        // With a null link file only the lookup row is added; the caller then stores the returned
        // id in a media field, as for studio and composer.
        if (lienFichier != null) {
            HFFichier k = fichier(lienFichier);
            k.getRubriqueSansCasseNiAccent("mediaid").setValeur(media);
            k.getRubriqueSansCasseNiAccent(cleLookup).setValeur(id);
            WDAPIHF.hAjoute(k);
        }
        return id;
    }

    private static String liste(String lienFichier, String lookup, String cle, long media) {
        // Joins on the shared key column and sorts by description, so genres added as Krimi then
        // Drama read back as "Drama|Krimi"; the media id is bound as a string.
        return sql("SELECT " + lookup + "description FROM " + lienFichier + " JOIN " + lookup + " USING (" + cle + ") WHERE mediaid=? ORDER BY 1", "" + media);
    }

    /**
     * Gives "" once the media row is gone, which the deletion checks rely on.
     */
    private static String champ(String item, long media) { return sql("SELECT " + item + " FROM media WHERE mediaid=?", "" + media); }

    /** Anna's record 4006381333931 with a lookup of each kind, every list, a date and a picture. */
    private static long annasRecord() {
        // Marked changed, so the upload picks it up.
        long id = media("anna", "4006381333931", "B0ZZTEST09", "Nachtzug", true, false);
        HFFichier m = fichier("media");
        // Re-reads the new record into the buffer so hModifie updates it instead of adding
        // another.
        WDAPIHF.hLitRecherche(m, WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"), t("" + id), 0x80000L);
        m.getRubriqueSansCasseNiAccent("mediasubtitle").setValeur("Teil 2");
        m.getRubriqueSansCasseNiAccent("mediadescription").setValeur("Ein Zug f\u00e4hrt & h\u00e4lt = nie.");
        m.getRubriqueSansCasseNiAccent("mediareleaseyear").setValeur(1999);
        m.getRubriqueSansCasseNiAccent("mediaruntime").setValeur(95);
        m.getRubriqueSansCasseNiAccent("mediahd").setValeur(true);
        m.getRubriqueSansCasseNiAccent("mediaregion").setValeur(2);
        m.getRubriqueSansCasseNiAccent("mediaaddedon").setValeur("20240131");
        m.getRubriqueSansCasseNiAccent("studioid").setValeur(lien(id, "studio", null, "studioid", "Kometa Studios"));
        m.getRubriqueSansCasseNiAccent("composerid").setValeur(lien(id, "composer", null, "composerid", "Ida Klang"));
        m.getRubriqueSansCasseNiAccent("extrasid").setValeur(lien(id, "extras", null, "extrasid", "Making-of"));
        m.getRubriqueSansCasseNiAccent("scoreid").setValeur(lien(id, "score", null, "scoreid", "5"));
        // The trailing space is kept on purpose and is checked on the server and again after
        // download.
        m.getRubriqueSansCasseNiAccent("ratioid").setValeur(lien(id, "ratio", null, "ratioid", "16:9 "));
        // ratingid 4 and disctypeid 2 refer to rows this test does not create; the server later
        // shows them as "Freigegeben ab 16 Jahren" and "Blu-Ray".
        m.getRubriqueSansCasseNiAccent("ratingid").setValeur(4);
        m.getRubriqueSansCasseNiAccent("disctypeid").setValeur(2);
        WDAPIHF.hModifie(m);
        lien(id, "genre", "media_genre", "genreid", "Krimi");
        lien(id, "genre", "media_genre", "genreid", "Drama");
        lien(id, "actors", "media_actors", "actorsid", "Lea Korn");
        lien(id, "actors", "media_actors", "actorsid", "J\u00f6rg Ost");
        lien(id, "director", "media_director", "directorid", "Ivo Brandt");
        lien(id, "language", "media_language", "languageid", "Deutsch");
        // The Englisch id is kept because sublanguage links point into the same language table.
        long en = lien(id, "language", "media_language", "languageid", "Englisch");
        HFFichier sub = fichier("media_sublanguage");
        sub.getRubriqueSansCasseNiAccent("mediaid").setValeur(id);
        sub.getRubriqueSansCasseNiAccent("languageid").setValeur(en);
        WDAPIHF.hAjoute(sub);
        HFFichier p = fichier("pictures");
        p.getRubriqueSansCasseNiAccent("mediaid").setValeur(id);
        // Every byte value once, so any lossy text conversion on the way would change the bytes.
        p.getRubriqueSansCasseNiAccent("picturespicture").setValeur(BILD);
        p.getRubriqueSansCasseNiAccent("picturefilename").setValeur("front cover.jpg");
        WDAPIHF.hAjoute(p);
        return id;
    }

    private static byte[] bild(long media) {
        HFFichier p = fichier("pictures");
        WDAPIHF.hLitRecherche(p, WDAPIHF.getRubriqueSansCasseNiAccent("mediaid"), t("" + media), 0x80000L);
        // Gives null when the media has no picture row.
        return WDAPIHF.hTrouve(p).getBoolean() ? p.getRubriqueSansCasseNiAccent("picturespicture").getDonneeBinaire() : null;
    }

    private static void settingsUser(String user, String pw) {
        // Sets credentials without logging in, so refreshAmazonData has to log in by itself.
        HFFichier s = fichier("settings");
        s.getRubriqueSansCasseNiAccent("settingsusername").setValeur(user);
        s.getRubriqueSansCasseNiAccent("settingspassword").setValeur(pw);
        WDAPIHF.hModifie(s);
    }

    @Test
    public void refreshAmazonData_logsInAndRewritesTheUsersRecordsWithAnAsin() {
        WDObjet jauge = jauge();
        settingsUser("anna", "anna123");
        // The ASIN is stored lower-case, yet the record is still refreshed and gets the B0ZZTEST01
        // cover.
        long a = media("anna", "old", "b0zztest01", "alt", false, false);
        long sansAsin = media("anna", "x2", "", "ohne", false, false);
        long ben = media("ben", "x3", "B0ZZTEST02", "bens", false, false);

        GWDCPCOL_GlobalProcedures.fWD_refreshAmazonData(jauge);

        assertNotEquals("", GWDPNaboo_DVD.vWD_gsSessionId.getString());
        // Even the barcode "old" is replaced with the server's EAN, along with the title, the
        // lookup ids, the flags and the studio text.
        assertEquals("2001234000017|Der stille Leuchtturm|1|3|1|2011|104|2|Nordlicht Film|Ein W\u00e4rter findet auf einer einsamen Insel ein altes Logbuch.",
                sql("SELECT mediabarcode||'|'||mediatitle||'|'||disctypeid||'|'||ratingid||'|'||mediahd||'|'||mediareleaseyear||'|'||mediaruntime"
                        + "||'|'||mediaregion||'|'||studiodescription||'|'||mediadescription FROM media JOIN studio USING (studioid) WHERE mediaid=?", "" + a));
        assertEquals("Mara Velden", liste("media_director", "director", "directorid", a));
        assertEquals("Jon Ashby|Lea Korn|Tim Ostrow", liste("media_actors", "actors", "actorsid", a));
        assertEquals("Deutsch|Englisch", liste("media_language", "language", "languageid", a));
        assertEquals("Drama|Mystery + Thriller", liste("media_genre", "genre", "genreid", a));
        // The picture row keeps the cover URL as its file name, and its bytes equal a fresh
        // download of that URL.
        assertEquals(url + "cover/B0ZZTEST01.png", sql("SELECT picturefilename FROM pictures WHERE mediaid=?", "" + a));
        WDAPIHttp.HTTPRequete(url + "cover/B0ZZTEST01.png");
        assertArrayEquals(WDAPIHttp.HTTPDonneResultat(2).getDonneeBinaire(), bild(a));
        // only the settings user's records with an ASIN are asked for
        assertEquals("ohne", champ("mediatitle", sansAsin));
        assertEquals("bens", champ("mediatitle", ben));
        assertTrue(main().mWD_TAB_Add.mWD_COMBO_Genre.getOccurrence() >= 2);
        // The gauge ends at 100 and a "Fertig!" dialog closes the run.
        assertEquals(100, WDIndirection.get("PROGBAR_Progress", 4).getInt());
        assertEquals("Fertig!", message());
    }

    @Test
    public void refreshAmazonData_asksAgainWhileTheServerIsBusy() {
        WDObjet jauge = jauge();
        login("anna", "anna123");
        long a = media("anna", "old", "B0ZZTEST04", "alt", false, false);
        // request.php answers error89 three times before the normal reply, so the procedure keeps
        // asking until it gets a real answer.
        server.script("request.php", "error89", "error89", "error89");

        GWDCPCOL_GlobalProcedures.fWD_refreshAmazonData(jauge);

        assertEquals("Schatten \u00fcber Wellbach", champ("mediatitle", a));
        assertEquals("Fertig!", message());
    }

    @Test
    public void refreshAmazonData_stopsOnLoginFailureError99AndEmptyReply() {
        WDObjet jauge = jauge();
        long a = media("anna", "old", "B0ZZTEST01", "alt", false, false);

        // A wrong stored password stops the run with the login message.
        settingsUser("anna", "wrong");
        GWDCPCOL_GlobalProcedures.fWD_refreshAmazonData(jauge);
        assertEquals("Passwort falsch!", message());

        login("anna", "anna123");
        // error99 shows the login-data message and clears the session.
        server.script("request.php", "error99");
        GWDCPCOL_GlobalProcedures.fWD_refreshAmazonData(jauge);
        assertEquals("Mit den Login Daten stimmt etwas nicht", message());
        assertEquals("", GWDPNaboo_DVD.vWD_gsSessionId.getString());

        login("anna", "anna123");
        // An empty reply is treated as an unreachable server, and the record keeps its old title.
        server.script("request.php", "");
        GWDCPCOL_GlobalProcedures.fWD_refreshAmazonData(jauge);
        assertEquals("Server kann nicht erreicht werden!", message());
        assertEquals("alt", champ("mediatitle", a));
    }

    @Test
    public void syncroUpload_sendsChangedRecordsWithListsAndPicturesThenDeletesTheDeletedOnes() {
        WDObjet jauge = jauge();
        login("anna", "anna123");
        long a = annasRecord();
        // Not changed, so it is not sent; the server holds no record for 111 afterwards.
        long same = media("anna", "111", "", "unchanged", false, false);
        // Changed and deleted: it is sent with deleted=1 and then removed locally.
        long gone = media("anna", "222", "", "weg", true, true);
        // Another user's changed record is not sent.
        media("ben", "333", "", "bens", true, false);

        // Success returns something other than a WDBooleen, while a refusal returns false.
        WDObjet r = GWDCPCOL_GlobalProcedures.fWD_syncro_Upload(jauge, new WDBooleen(false));

        assertFalse(r instanceof WDBooleen);
        Map<String, String> f = server.record("anna", "4006381333931");
        // hd true goes out as 1, and rating and disctype go out as their descriptions rather than
        // their ids.
        assertEquals("B0ZZTEST09|Nachtzug|Teil 2|Ein Zug f\u00e4hrt & h\u00e4lt = nie.|1999|95|1|Kometa Studios|Ida Klang|Freigegeben ab 16 Jahren|Making-of|5|Blu-Ray|16:9 |2|20240131|0",
                String.join("|", f.get("asin"), f.get("title"), f.get("subtitle"), f.get("description"), f.get("release"), f.get("runtime"), f.get("hd"),
                        f.get("studio"), f.get("composer"), f.get("rating"), f.get("extras"), f.get("score"), f.get("disctype"), f.get("ratio"),
                        f.get("region"), f.get("added"), f.get("deleted")));
        // Link lists are comma-joined in the order they were added, and the picture goes by its
        // file name.
        assertEquals("Krimi,Drama|Lea Korn,J\u00f6rg Ost|Ivo Brandt|Deutsch,Englisch|Englisch|front cover.jpg",
                String.join("|", f.get("genre"), f.get("actors"), f.get("director"), f.get("language"), f.get("sublanguage"), f.get("pictures")));
        assertEquals("1", server.record("anna", "222").get("deleted"));
        assertNull(server.record("anna", "111"));
        assertNull(server.record("ben", "333"));
        // A sent record is no longer marked changed.
        assertEquals("0", champ("mediachanged", a));
        assertEquals("", champ("mediatitle", gone));
        assertEquals("unchanged", champ("mediatitle", same));
        assertEquals("/naboo/syn_user_update.php", server.lastTarget());
        assertEquals(100, WDIndirection.get("PROGBAR_Progress", 4).getInt());
    }

    @Test
    public void syncroUpload_stopsWithFalseOnARefusal() throws Exception {
        WDObjet jauge = jauge();
        login("anna", "anna123");
        long a = media("anna", "111", "", "eins", true, false);

        // The error4 reply is shown verbatim in a dialog, and the record stays marked changed so a
        // later run sends it again.
        server.script("sync_upload.php", "error4");
        assertFalse(GWDCPCOL_GlobalProcedures.fWD_syncro_Upload(jauge, new WDBooleen(false)).getBoolean());
        assertEquals("error4", message());
        assertEquals("1", champ("mediachanged", a));
        assertEquals("/naboo/sync_upload.php", server.lastTarget());

        // an unreachable server stops it too, the record still marked changed
        HFBase.base().execSQL("UPDATE settings SET settingsserverurl=?", new Object[] {adresseMorte()});
        assertFalse(GWDCPCOL_GlobalProcedures.fWD_syncro_Upload(jauge, new WDBooleen(false)).getBoolean());
        assertEquals(langue("The website could not be reached!", "Webseite konnte nicht erreicht werden!"), message());
        assertEquals("1", champ("mediachanged", a));
        HFBase.base().execSQL("UPDATE settings SET settingsserverurl=?", new Object[] {url});

        // error2 from syn_user_update.php is shown as the already-registered text.
        server.script("syn_user_update.php", "error2");
        assertFalse(GWDCPCOL_GlobalProcedures.fWD_syncro_Upload(jauge, new WDBooleen(true)).getBoolean());
        assertEquals(langue("This user is already registered!", "Benutzer bereits vorhanden!"), message());
    }

    @Test
    public void uploadThenFriendsDownload_carriesTheRecordListsAndPictureAcross() {
        WDObjet jauge = jauge();
        login("anna", "anna123");
        annasRecord();
        GWDCPCOL_GlobalProcedures.fWD_syncro_Upload(jauge, new WDBooleen(false));
        // ben's device: none of anna's data
        for (String f : new String[] {"media", "pictures", "media_genre", "media_actors", "media_director", "media_language", "media_sublanguage",
                "studio", "composer", "extras", "score", "ratio", "genre", "actors", "director", "language"})
            WDAPIHF.hSupprimeTout(fichier(f));
        login("ben", "ben123");

        // the changes since ben's last sync (all of anna's), then everything again
        GWDCPCOL_GlobalProcedures.fWD_syncro_Download(jauge, new WDBooleen(false));
        GWDCPCOL_GlobalProcedures.fWD_syncro_Download(jauge, new WDBooleen(true));

        String id = sql("SELECT mediaid FROM media WHERE userName='anna' AND mediabarcode='4006381333931'");
        long b = Long.parseLong(id);
        assertEquals("B0ZZTEST09|Nachtzug|Teil 2|Ein Zug f\u00e4hrt & h\u00e4lt = nie.|1999|95|1|2|20240131|0",
                sql("SELECT mediaasin||'|'||mediatitle||'|'||mediasubtitle||'|'||mediadescription||'|'||mediareleaseyear||'|'||mediaruntime||'|'||mediahd"
                        + "||'|'||mediaregion||'|'||mediaaddedon||'|'||mediadeleted FROM media WHERE mediaid=?", id));
        assertEquals("Kometa Studios|Ida Klang|Freigegeben ab 16 Jahren|Making-of|5|Blu-Ray|16:9 ",
                sql("SELECT studiodescription||'|'||composerdescription||'|'||ratingdescription||'|'||extrasdescription||'|'||scoredescription"
                        + "||'|'||disctypedescription||'|'||ratiodescription FROM media JOIN studio USING (studioid) JOIN composer USING (composerid)"
                        + " JOIN rating USING (ratingid) JOIN extras USING (extrasid) JOIN score USING (scoreid) JOIN disctype USING (disctypeid)"
                        + " JOIN ratio USING (ratioid) WHERE mediaid=?", id));
        assertEquals("Drama|Krimi", liste("media_genre", "genre", "genreid", b));
        assertEquals("J\u00f6rg Ost|Lea Korn", liste("media_actors", "actors", "actorsid", b));
        assertEquals("Ivo Brandt", liste("media_director", "director", "directorid", b));
        assertEquals("Deutsch|Englisch", liste("media_language", "language", "languageid", b));
        assertEquals("Englisch", liste("media_sublanguage", "language", "languageid", b));
        assertEquals("front cover.jpg", sql("SELECT picturefilename FROM pictures WHERE mediaid=?", id));
        assertArrayEquals(BILD, bild(b));
        // the second run updated the record in place
        assertEquals("1", sql("SELECT count(*) FROM media"));
        assertEquals("1", sql("SELECT count(*) FROM pictures"));
        // The last request names the friend whose data was fetched.
        assertEquals("/naboo/syn_update_ip.php?freund=anna", server.lastTarget());
        assertEquals(2, main().mWD_TAB_Add.mWD_COMBO_Genre.getOccurrence());
    }

    @Test
    public void friendsDownload_friendNameWithAFormCharacter() {
        WDObjet jauge = jauge();
        // The & in the user name must survive as a form value and as a query parameter.
        login("max&co", "max123");
        media("max&co", "777", "", "Maxens Film", true, false);
        GWDCPCOL_GlobalProcedures.fWD_syncro_Upload(jauge, new WDBooleen(false));
        WDAPIHF.hSupprimeTout(fichier("media"));
        login("moritz", "moritz123");

        GWDCPCOL_GlobalProcedures.fWD_syncro_Download(jauge, new WDBooleen(false));

        assertEquals("Maxens Film", sql("SELECT mediatitle FROM media WHERE username='max&co' AND mediabarcode='777'"));
        // The friend's name is URL-encoded in the query, so & goes out as %26.
        assertEquals("/naboo/syn_update_ip.php?freund=max%26co", server.lastTarget());
    }

    @Test
    public void syncroDownload_unreachableServerAndNothingNew() throws Exception {
        WDObjet jauge = jauge();
        login("ben", "ben123");

        // Nothing new for ben, so the last request is the info call and no dialog appears.
        GWDCPCOL_GlobalProcedures.fWD_syncro_Download(jauge, new WDBooleen(false));
        assertEquals("/naboo/syn_info.php", server.lastTarget());
        assertNull(message());

        HFFichier s = fichier("settings");
        // Only the in-memory settings field changes, with no hModifie, yet the procedure still
        // uses the dead address.
        s.getRubriqueSansCasseNiAccent("settingsserverurl").setValeur(adresseMorte());
        GWDCPCOL_GlobalProcedures.fWD_syncro_Download(jauge, new WDBooleen(true));
        assertEquals(langue("The website could not be reached!", "Webseite konnte nicht erreicht werden!"), message());
    }
}
