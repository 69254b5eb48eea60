/*
 * Checks the value-only procedures of the global procedure collection by calling them directly and
 * comparing their results. These cover EAN check-digit calculation and validation, aspect-ratio
 * reduction, and copying the EXIF orientation from one JPEG to another. The EAN and ratio cases
 * need no files. The orientation case writes two small JPEGs into a temporary folder, tags one,
 * and reads the tag back from the other.
 */
package cc.zalvalio.dvd.wdgen;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The procedures that compute with values only (in this package: the procedure collection is package-private). */
@RunWith(RobolectricTestRunner.class)
public class ValuesAndProceduresTest {
    /**
     * A new folder is made for each test, so the JPEGs written by jpeg never outlive the test that
     * made them.
     */
    @Rule public TemporaryFolder dossier = new TemporaryFolder();

    /**
     * Wraps a text in a Unicode string value, the argument form the EAN procedures are given here.
     */
    private static WDObjet code(String s) { return new WDChaineU(s); }

    @Test
    public void eanCalcCrcAppendsCheckDigitCuttingAnOldOne() {
        // With the standard EAN weights 1 and 3 alternating from the left, the twelve digits sum
        // to 89, so the check digit is 10 minus 9, giving 1.
        assertEquals("4006381333931", GWDCPCOL_GlobalProcedures.fWD_eAN_CalcCRC(code("400638133393")).getString());
        // A length passed as second argument cuts the code before the digit is appended. Passed as
        // 0 with thirteen digits, it comes back set to 12, and the wrong last digit 5 is replaced
        // by 1.
        WDObjet type = new WDEntier4(0);
        assertEquals("4006381333931", GWDCPCOL_GlobalProcedures.fWD_eAN_CalcCRC(code("4006381333935"), type).getString());
        assertEquals(12, type.getInt());
        // The seven digits weighted 3 and 1 from the left sum to 86, so the EAN-8 check digit is
        // 4.
        assertEquals("96385074", GWDCPCOL_GlobalProcedures.fWD_eAN_CalcCRC(code("9638507")).getString());
        assertEquals("96385074", GWDCPCOL_GlobalProcedures.fWD_eAN_CalcCRC(code("96385070"), new WDEntier4(7)).getString());
        // A remainder of 0 gives the digit 0, not 10.
        assertEquals("0000000000000", GWDCPCOL_GlobalProcedures.fWD_eAN_CalcCRC(code("000000000000"), new WDEntier4(12)).getString());
        // An empty code yields a boolean false rather than a string, while a five-digit code, of
        // neither EAN length, yields an empty string.
        WDObjet vide = GWDCPCOL_GlobalProcedures.fWD_eAN_CalcCRC(code(""));
        assertTrue(vide instanceof WDBooleen);
        assertFalse(vide.getBoolean());
        assertEquals("", GWDCPCOL_GlobalProcedures.fWD_eAN_CalcCRC(code("12345")).getString());
    }

    @Test
    public void eanCheckAcceptsOnlyValidEan8AndEan13() {
        assertTrue(GWDCPCOL_GlobalProcedures.fWD_eAN_Check(code("4006381333931")).getBoolean());
        assertTrue(GWDCPCOL_GlobalProcedures.fWD_eAN_Check(code("96385074")).getBoolean());
        assertFalse(GWDCPCOL_GlobalProcedures.fWD_eAN_Check(code("4006381333932")).getBoolean());
        assertFalse(GWDCPCOL_GlobalProcedures.fWD_eAN_Check(code("400638133393")).getBoolean());
        assertFalse(GWDCPCOL_GlobalProcedures.fWD_eAN_Check(code("")).getBoolean());
    }

    @Test
    public void getRatioReducesBySizesGreatestCommonDivisor() {
        WDObjet largeur = new WDEntier4(), hauteur = new WDEntier4();
        // 1920 and 1080 share the divisor 120, leaving 16 by 9 in the two output values, which
        // come back as text-readable numbers.
        assertTrue(GWDCPCOL_GlobalProcedures.fWD_getRatio(new WDEntier4(1920), new WDEntier4(1080), largeur, hauteur).getBoolean());
        assertEquals("16", largeur.getString());
        assertEquals("9", hauteur.getString());
        // A zero side makes the procedure return false; the outputs are not checked in that case.
        assertFalse(GWDCPCOL_GlobalProcedures.fWD_getRatio(new WDEntier4(0), new WDEntier4(1080), largeur, hauteur).getBoolean());
    }

    @Test
    public void setOrientationCopiesExifOrientation() throws Exception {
        File source = jpeg("source.jpg"), cible = jpeg("cible.jpg");
        // The source gets orientation 6 written and saved into its file before the copy, while the
        // target keeps no orientation of its own.
        ExifInterface exif = new ExifInterface(source.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();

        // The procedure returns the text 1 when it copied the tag, and 0 when the source file does
        // not exist.
        assertEquals("1", GWDCPCOL_GlobalProcedures.SetOrientationJava(source.getPath(), cible.getPath()));
        assertEquals("6", new ExifInterface(cible.getPath()).getAttribute(ExifInterface.TAG_ORIENTATION));
        assertEquals("0", GWDCPCOL_GlobalProcedures.SetOrientationJava(new File(dossier.getRoot(), "absent.jpg").getPath(), cible.getPath()));
    }

    /**
     * Writes an 8 by 8 bitmap as a JPEG so ExifInterface has a real JPEG file to read and rewrite.
     */
    private File jpeg(String nom) throws Exception {
        File f = dossier.newFile(nom);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
