package fr.pcsoft.wdjava.api;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The value and string rules the procedures' loops, file formats and request bodies rest on. */
@RunWith(RobolectricTestRunner.class)
public class ValueRulesTest {
    private static WDObjet u(String s) { return new WDChaineU(s); }

    @Test
    public void listLoopsEndAndPathsKeepOneSeparator() {
        // The folder loop reads pieces until the end-of-list marker.
        List<String> pieces = new ArrayList<>();
        for (int i = 2; i < 8; i++) {
            WDObjet p = WDAPIChaine.extraitChaine(u("/sdcard/NabooDVD/"), i, u("/"));
            if (!p.opDiff("\u0004")) break;
            pieces.add(p.getString());
        }
        assertEquals(Arrays.asList("sdcard", "NabooDVD", ""), pieces);
        // Going down adds one "/" only where missing; going up cuts the last folder, counted from the end.
        WDObjet chemin = new WDChaineU();
        chemin.setValeur(WDAPIChaine.completeRep("/sdcard/NabooDVD"));
        chemin.setValeur(chemin.opPlus(new WDChaineOptionnelle("/")).opPlus(u("Sub")).opPlus(new WDChaineOptionnelle("/")));
        assertEquals("/sdcard/NabooDVD/Sub/", chemin.getString());
        assertEquals("Sub", WDAPIChaine.extraitChaine(chemin, 2, u("/"), 1).getString());
        // Counts and positions drive the reply loops: ";" per friend, CRLF hits searched from a 1-based start.
        assertEquals(2, WDAPIChaine.chaineOccurrence(u("anna:111,222,;ben:333,;"), u(";")).getInt());
        assertEquals(4, WDAPIChaine.position(u("a;b\r\nc;d\r\n"), u("\r\n"), 0).getInt());
        assertEquals(9, WDAPIChaine.position(u("a;b\r\nc;d\r\n"), u("\r\n"), 5).getInt());
        assertEquals(0, WDAPIChaine.position(u("a;b\r\nc;d\r\n"), u("\r\n"), 10).getInt());
        assertTrue(WDAPIChaine.position(u("Steven Spielberg"), u("spielberg"), 1, 4).opSup(0));
        assertFalse(WDAPIChaine.position(u("Steven Spielberg"), u("spielberg")).opSup(0));
    }

    @Test
    public void exportedDateReadsBackThroughImportMask() {
        WDObjet ecrit = WDAPIDate.dateVersChaine(u("20000131"), "YYYY.MM.DD");
        assertEquals("2000.01.31", ecrit.getString());
        WDObjet lu = new WDChaineU();
        lu.setValeur(WDAPIDate.chaineVersDate(ecrit.getString(), "YYYY-MM-DD"));
        assertEquals("20000131", lu.getString());
        assertTrue(WDAPIDate.dateValide(lu).getBoolean());
        assertFalse(WDAPIDate.dateValide(WDAPIDate.chaineVersDate("", "YYYY-MM-DD")).getBoolean());
        assertFalse(WDAPIDate.dateValide(u("20000231")).getBoolean());
        WDDate d = new WDDate();
        d.setValeur(WDAPIDate.chaineVersDate("2011-05-03", "YYYY-MM-DD"));
        assertEquals(2011, d.getProp(EWDPropriete.PROP_ANNEE).getInt());
        assertTrue(WDAPIDate.heureVersChaine(WDAPIDate.heureSys(), "HHMM").getString().matches("\\d{4}"));
    }

    @Test
    public void ansiValuesKeepTheirBytes() {
        WDObjet image = new WDBuffer();
        image.setValeur(new byte[] {(byte) 0x81, (byte) 0xff, 0});
        WDObjet corps = new WDChaineA();
        corps.setValeur(WDAPIChaine.UnicodeVersAnsi(u("picture=")).opPlus(image));
        assertArrayEquals(new byte[] {'p', 'i', 'c', 't', 'u', 'r', 'e', '=', (byte) 0x81, (byte) 0xff, 0}, corps.getDonneeBinaire());
        WDObjet csv = new WDChaineA();
        csv.setValeur(csv.opPlus(u("Müller €")).opPlus(";"));
        assertArrayEquals(new byte[] {'M', (byte) 0xfc, 'l', 'l', 'e', 'r', ' ', (byte) 0x80, ';'}, csv.getDonneeBinaire());
        assertEquals("Müller €;", WDAPIChaine.ansiVersUnicode(new WDObjet.Valeur(csv.getDonneeBinaire())).getString());
        assertEquals("F%FCr%20Elise", WDAPIDiversSTD.urlEncode(WDAPIChaine.UnicodeVersAnsi(u("Für Elise"))).getString());
        assertEquals("F%C3%BCr%20Elise", WDAPIDiversSTD.urlEncode(u("Für Elise")).getString());
    }

    @Test
    public void numbersMixWithTextAndBooleans() {
        assertEquals(3.5, new WDEntier4(7).opDiv(2).getDouble(), 0);
        assertTrue(new WDEntier4(8).opDiv(2).opEgal(WDAPIMath.partieEntiere(new WDEntier4(8).opDiv(2))));
        assertFalse(new WDEntier4(7).opDiv(2).opEgal(WDAPIMath.partieEntiere(new WDEntier4(7).opDiv(2))));
        WDObjet n = new WDEntier4();
        n.setValeur(u("12abc"));
        assertEquals(12, n.getInt());
        n.setValeur(new WDEntier4(16).opDiv(new WDEntier4(5)));
        assertEquals(3, n.getInt());
        assertEquals(16, WDAPIChaine.val(u("16:9")).getInt());
        assertTrue(u("10").opSup(9));
        WDObjet b = new WDBooleen(true);
        assertEquals("1", WDAPINum.numeriqueVersChaine(b, "d").getString());
        b.setValeur(WDAPIChaine.extraitChaine(u("x;0"), 2, u(";")));
        assertFalse(b.getBoolean());
        WDObjet t = new WDTableauSimple(1, new int[] {0}, 0, 8);
        for (int id = 10; id < 13; id++) {
            WDAPIVM.dimension(t, new int[] {WDAPIVM.dimension(t).opPlus(1).getInt()});
            t.get(WDAPIVM.dimension(t)).setValeur(id);
        }
        assertEquals(3, WDAPIVM.dimension(t).getInt());
        assertEquals(11, t.get(new WDEntier4(2)).getInt());
        WDAPITableau.tableauSupprimeTout(t);
        assertEquals(0, WDAPIVM.dimension(t).getInt());
    }

    @Test
    public void nationChoosesTheText() {
        assertEquals("Hello", WDChaineMultilangue.getString("Hello", "Hallo"));
        WDAPIVM.nation(2);
        try {
            assertEquals("Hallo", WDChaineMultilangue.getString("Hello", "Hallo"));
            assertEquals("My Pocket", WDChaineMultilangue.getString("My Pocket", ""));
        } finally {
            WDAPIVM.nation(1);
        }
    }
}
