/*
 * Checks the file procedures that the app's browsing, backup and picture code rely on. These are
 * listing a folder one entry per call, picking parts of a path, and saving and reloading ANSI
 * text. fRep keeps its listing between calls. The first call with a pattern starts it, and each
 * call with an empty pattern returns the next name until an empty string ends it.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.types.WDChaineA;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WDAPIFichierTest {
    @Rule public TemporaryFolder dossier = new TemporaryFolder();

    private static List<String> lister(String debut, int attributs) {
        List<String> noms = new ArrayList<>();
        // The loop stops on the first empty name, so a listing with no matching entry gives an
        // empty list.
        for (String n = WDAPIFichier.fRep(debut, attributs).getString(); !n.isEmpty(); n = WDAPIFichier.fRep("", attributs).getString()) noms.add(n);
        return noms;
    }

    @Test
    public void fRepListsFoldersOrFilesByNameOneAtATimeThenEmpty() throws Exception {
        File d = dossier.getRoot();
        new File(d, "beta").mkdir();
        new File(d, "Alpha").mkdir();
        new File(d, "z.csv").createNewFile();
        new File(d, "a.TXT").createNewFile();
        new File(d, "noext").createNewFile();
        String motif = d.getPath() + "/*.*";
        // The two attribute values split the same folder: 55 gives only the folders and 39 only
        // the files, each in name order.
        assertEquals(List.of("Alpha", "beta"), lister(motif, 55));
        assertEquals(List.of("a.TXT", "noext", "z.csv"), lister(motif, 39));
        // Once a listing has ended, a further continuing call still returns an empty string.
        assertEquals("", WDAPIFichier.fRep("", 39).getString());
        // A missing folder gives an empty list rather than an error.
        assertEquals(List.of(), lister(d.getPath() + "/missing/*.*", 55));
    }

    @Test
    public void fExtraitCheminGivesTheChosenParts() {
        // With 8, only the part from the last dot of the file name comes back. The dot in
        // Naboo.DVD is therefore not taken for an extension when the file has none.
        assertEquals(".csv", WDAPIFichier.fExtraitChemin("/sd/Naboo.DVD/backup.2024.csv", 8).getString());
        assertEquals("backup.2024.csv", WDAPIFichier.fExtraitChemin("/sd/Naboo.DVD/backup.2024.csv", 12).getString());
        assertEquals("", WDAPIFichier.fExtraitChemin("/sd/Naboo.DVD/backup", 8).getString());
        assertEquals("cover.jpg", WDAPIFichier.fExtraitChemin("cover.jpg", 12).getString());
        // Backslash paths are split too; 3 gives the drive and folder, with the trailing separator
        // kept.
        assertEquals("D:\\pics\\", WDAPIFichier.fExtraitChemin("D:\\pics\\cover.jpg", 3).getString());
    }

    @Test
    public void savedAnsiTextLoadsBackAsTextAndBytes() {
        String chemin = new File(dossier.getRoot(), "export.csv").getPath();
        WDChaineA texte = new WDChaineA();
        texte.setValeur("Bärenstark;Größe\r\n");
        WDAPIFichier.fSauveTexte(chemin, texte);
        assertTrue(WDAPIFichier.fFichierExiste(chemin).getBoolean());
        // The file holds windows-1252 bytes, one per character, and loads back both as those bytes
        // and as the same text.
        assertArrayEquals("Bärenstark;Größe\r\n".getBytes(java.nio.charset.Charset.forName("windows-1252")), WDAPIFichier.fChargeBuffer(chemin).getDonneeBinaire());
        assertEquals("Bärenstark;Größe\r\n", WDAPIFichier.fChargeTexte(chemin).getString());
        // A folder path does not count as an existing file.
        assertFalse(WDAPIFichier.fFichierExiste(dossier.getRoot().getPath()).getBoolean());
    }
}
