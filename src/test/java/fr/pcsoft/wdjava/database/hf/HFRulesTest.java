/*
 * Checks the HFSQL file layer the procedures rely on, using the app's files opened in a fresh
 * temporary folder for each test. It covers exact searches on composite keys and item and file
 * names found whatever their case and accents. It also covers filters on a key range or a
 * condition, deleting records while reading, and values that survive reopening the files. Helpers
 * fill the record buffer, add the record and return its automatic id, and build two-part key
 * values from text components.
 */
package fr.pcsoft.wdjava.database.hf;

import static org.junit.Assert.*;

import cc.zalvalio.dvd.wdgen.GWDPNaboo_DVD;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.IWDConstanteGen;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HFRulesTest {
    @Rule public TemporaryFolder dossier = new TemporaryFolder();

    @Before public void ouvrir() {
        // The project object is built first; hChangeRep with * then points every file at this
        // test's folder.
        new GWDPNaboo_DVD();
        WDAPIHF.hChangeRep(new WDChaineU("*"), dossier.getRoot().getPath());
    }

    private static HFFichier f(String nom) { return WDAPIHF.getFichierSansCasseNiAccent(nom); }
    private static HFCle k(String nom) { return WDAPIHF.getRubriqueSansCasseNiAccent(nom); }
    /**
     * Builds the value of a two-part key from its components in key order.
     */
    private static WDObjet cle(String fichier, String cle, String a, String b) { return WDAPIHF.hConstruitValCle(f(fichier), k(cle), new String[] {a, b}); }
    /**
     * Clears the buffer before filling, so each added record has only these three items set.
     */
    private static long media(String user, String barcode, boolean changed) {
        WDAPIHF.hRaz(f("media"));
        f("media").getRubriqueSansCasseNiAccent("username").setValeur(user);
        f("media").getRubriqueSansCasseNiAccent("mediabarcode").setValeur(barcode);
        f("media").getRubriqueSansCasseNiAccent("mediachanged").setValeur(changed);
        WDAPIHF.hAjoute(f("media"));
        return f("media").getRubriqueSansCasseNiAccent("mediaid").getLong();
    }
    /**
     * Sets only the two key items before adding; other items are left as the buffer holds them.
     */
    private static void lien(String fichier, String item, int mediaid, int id) {
        f(fichier).getRubriqueSansCasseNiAccent("mediaid").setValeur(mediaid);
        f(fichier).getRubriqueSansCasseNiAccent(item).setValeur(id);
        WDAPIHF.hAjoute(f(fichier));
    }

    @Test
    public void exactSearchMatchesEveryComponentOfACompositeKeyAndNamesIgnoreCaseAndAccents() {
        long a1 = media("anna", "111", false), a2 = media("anna", "222", false), b1 = media("bob", "111", false);
        // Automatic ids count up by one per added record.
        assertEquals(List.of(a1 + 1, a1 + 2), List.of(a2, b1));

        // The file, key and item names differ in case and accents from the declared ones and still
        // resolve. 0x80000L is the option value used for every exact search here.
        WDAPIHF.hLitRecherche(f("Média"), k("MEDIAKEY"), cle("media", "mediakey", "anna", "222"), 0x80000L);
        assertTrue(WDAPIHF.hTrouve(f("media")).getBoolean());
        assertEquals(a2, f("MEDIA").getRubriqueSansCasseNiAccent("MédiaID").getLong());
        // bob and 222 both exist but never together, so the exact search fails and leaves the file
        // out of bounds.
        WDAPIHF.hLitRecherche(f("media"), k("mediakey"), cle("media", "mediakey", "bob", "222"), 0x80000L);
        assertFalse(WDAPIHF.hTrouve(f("media")).getBoolean());
        assertTrue(WDAPIHF.hEnDehors(f("media")).getBoolean());

        lien("media_genre", "genreid", 1, 5); lien("media_genre", "genreid", 1, 7); lien("media_genre", "genreid", 2, 5);
        // Links 1-5, 1-7 and 2-5 exist. 2-5 is found, while 2-7 fails even though 7 is linked to
        // media 1.
        WDAPIHF.hLitRecherche(f("media_genre"), k("media_genrekey"), cle("media_genre", "media_genrekey", "2", "5"), 0x80000L);
        assertTrue(WDAPIHF.hTrouve(f("media_genre")).getBoolean());
        WDAPIHF.hLitRecherche(f("media_genre"), k("media_genrekey"), cle("media_genre", "media_genrekey", "2", "7"), 0x80000L);
        assertFalse(WDAPIHF.hTrouve(f("media_genre")).getBoolean());
    }

    @Test
    public void filtersKeepTheKeyRangeAndTheConditionAndADeleteInTheLoopStillReachesEveryRecordOnce() {
        lien("media_actors", "actorsid", 1, 3); lien("media_actors", "actorsid", 2, 1); lien("media_actors", "actorsid", 1, 1); lien("media_actors", "actorsid", 1, 2);
        // Using the minimum and maximum characters as the second component spans every actorsid of
        // mediaid 1.
        WDObjet min = cle("media_actors", "media_actorskey", "1", IWDConstanteGen.WL_CARACT_MIN.getString());
        WDObjet max = cle("media_actors", "media_actorskey", "1", IWDConstanteGen.WL_CARACT_MAX.getString());
        WDAPIHF.hFiltre(f("media_actors"), k("media_actorskey"), min, max);
        List<Integer> vus = new ArrayList<>();
        // Each record is deleted before the next read, yet the filtered loop still reaches actors
        // 1, 2 and 3 of media 1, once each and in key order.
        WDAPIHF.hLitPremier(f("media_actors"), k("media_actorskey"));
        while (!WDAPIHF.hEnDehors(f("media_actors")).getBoolean()) {
            vus.add(f("media_actors").getRubriqueSansCasseNiAccent("actorsid").getInt());
            WDAPIHF.hSupprime(f("media_actors"));
            WDAPIHF.hLitSuivant(f("media_actors"), k("media_actorskey"));
        }
        // With the filter off, only the record of media 2 is left.
        WDAPIHF.hDesactiveFiltre(f("media_actors"));
        assertEquals(List.of(1, 2, 3), vus);
        assertEquals(1, WDAPIHF.hNbEnr(f("media_actors")).getInt());
        WDAPIHF.hLitPremier(f("media_actors"), k("media_actorskey"));
        assertEquals(2, f("media_actors").getRubriqueSansCasseNiAccent("mediaid").getInt());

        // Only a1 and a4 belong to anna and are marked changed.
        long a1 = media("anna", "1", true); media("bob", "2", true); media("anna", "3", false); long a4 = media("anna", "4", true);
        // The condition is built by appending a boolean to text and uses item names in mixed case.
        // The key range from minimum to maximum character keeps every id.
        WDAPIHF.hFiltre(f("media"), k("mediaid"), IWDConstanteGen.WL_CARACT_MIN, IWDConstanteGen.WL_CARACT_MAX,
                new WDChaineU("media.userName='anna' AND media.mediaChanged=").opPlus(true).getString());
        List<Long> ids = new ArrayList<>();
        for (WDAPIHF.hLitPremier(f("media"), k("mediaid")); !WDAPIHF.hEnDehors(f("media")).getBoolean(); WDAPIHF.hLitSuivant(f("media"), k("mediaid")))
            ids.add(f("media").getRubriqueSansCasseNiAccent("mediaid").getLong());
        assertEquals(List.of(a1, a4), ids);
    }

    @Test
    public void writtenDataSurvivesReopeningTheFiles() {
        long id = media("anna", "111", true);
        // The release year is set to NULL, the runtime is given as text and the title has an
        // umlaut; hModifie writes them into the record just added.
        f("media").getRubriqueSansCasseNiAccent("mediareleaseyear").setValeur(WDObjet.NULL);
        f("media").getRubriqueSansCasseNiAccent("mediaruntime").setValeur(new WDChaineU("95"));
        f("media").getRubriqueSansCasseNiAccent("mediatitle").setValeur("Über 7");
        WDAPIHF.hModifie(f("media"));
        f("pictures").getRubriqueSansCasseNiAccent("mediaid").setValeur((int) id);
        // The picture bytes include 0 and 0xFF, so any loss of binary content would show.
        f("pictures").getRubriqueSansCasseNiAccent("picturespicture").setValeur(new byte[] {0, (byte) 0xFF, 10});
        WDAPIHF.hAjoute(f("pictures"));

        // Calling hChangeRep again reopens the files, so the reads below come from what was
        // stored.
        WDAPIHF.hChangeRep(new WDChaineU("*"), dossier.getRoot().getPath());
        WDAPIHF.hLitRecherche(f("media"), k("mediaid"), new WDChaineU(Long.toString(id)), 0x80000L);
        assertTrue(WDAPIHF.hTrouve(f("media")).getBoolean());
        HFFichier m = f("media");
        assertEquals("Über 7", m.getRubriqueSansCasseNiAccent("mediatitle").getString());
        // The NULL year reads back as an empty string, the runtime given as text equals the number
        // 95, and the boolean keeps its value.
        assertEquals("", m.getRubriqueSansCasseNiAccent("mediareleaseyear").getString());
        assertTrue(m.getRubriqueSansCasseNiAccent("mediaruntime").opEgal(95));
        assertTrue(m.getRubriqueSansCasseNiAccent("mediachanged").getBoolean());
        // The only picture record is the first by key and keeps its bytes exactly.
        WDAPIHF.hLitPremier(f("pictures"), k("pictureskey"));
        assertArrayEquals(new byte[] {0, (byte) 0xFF, 10}, f("pictures").getRubriqueSansCasseNiAccent("picturespicture").getDonneeBinaire());
    }
}
