/*
 * Checks two list controls whose views are built on a real Activity. A repeating zone with two
 * attributes is filled with five rows inside WDContexte.executer and sorted on two keys. The test
 * then checks the row count, that no row is selected, and each row's label both in the data and in
 * the built views. It also checks that a click runs selectionLigne with the clicked row and that
 * changing one attribute updates only that row's view. A combo checks that a choice made on its
 * Spinner runs selectionLigne once, while setValeur and emptying and refilling the list run it not
 * at all.
 */
package fr.pcsoft.wdjava.ui.champs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ListsRulesTest {
    /**
     * construireVue needs a started Activity as the context to build its views in.
     */
    private final Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * One window shared by the controls and the label; executer runs the filling and sorting code
     * as this window's code.
     */
    private final WDFenetre fen = new WDFenetre();

    /** A looper like WIN_SelectCSV's: a type attribute of its own, an item attribute shown by a label. */
    class Zr extends WDZoneRepetee {
        /**
         * type has no associated control, so it only takes part in sorting; item is shown through
         * the stc label.
         */
        final WDAttributZR type = new WDAttributZR(), item = new WDAttributZR();
        final WDLibelle stc = new WDLibelle();
        final List<String> choix = new ArrayList<>();
        Zr() {
            setFenetre(fen); setNom("LOOP"); setParamAffichage(0, 0, 1, 300, 40);
            type.setNom("ATT_TYPE"); item.setNom("ATT_ITEM"); item.setChampAssocie(stc);
            stc.setFenetre(fen); stc.setTailleInitiale(200, 20);
            // Registering the label under "STC" is what lets a row be read back as
            // get(i).get("STC").
            ajouterAttributZR(type); ajouterAttributZR(item); ajouterChamp("STC", stc);
            activerEcouteurSelection();
            terminerInitialisation();
        }
        @Override public void selectionLigne() {
            WDObjet i = WDAPIZoneRepetee.zoneRepeteeSelect(this);
            // Records the selected row, 1-based, with its item value: a click on the fourth row
            // view gives "4:a.txt".
            choix.add(i.getString() + ":" + item.get(i).getString());
        }
    }

    @Test
    public void looperSortsByTwoKeysShowsEachRowsValuesAndAClickedRowIsTheSelection() {
        Zr zr = new Zr();
        zr.construireVue(activite);
        // Rows are {type, item}, added out of order on both keys so that the sort has to use each
        // of them.
        String[][] lignes = {{"C", "b.csv"}, {"B", "zdir"}, {"C", "a.txt"}, {"A", ".."}, {"B", "adir"}};
        WDContexte.executer(fen, () -> {
            for (String[] l : lignes) WDAPIZoneRepetee.zoneRepeteeAjouteLigne(zr, new WDChaineU(l[0]), new WDChaineU(l[1]));
            // Ascending on ATT_TYPE, then on ATT_ITEM (tab-separated keys): A ".." comes first,
            // then B adir and zdir, then C a.txt and b.csv, which is the order attendu expects.
            WDAPIZoneRepetee.zoneRepeteeTrie("+ATT_TYPE\t+ATT_ITEM");
        });
        // The looper's view holds the row list as its first child, and each row view's first child
        // is the label's TextView.
        ViewGroup liste = (ViewGroup) ((ViewGroup) zr.getVue()).getChildAt(0);
        String[] attendu = {"..", "adir", "zdir", "a.txt", "b.csv"};
        assertEquals(5, WDAPIZoneRepetee.zoneRepeteeOccurrence(zr).getInt());
        // -1 means that adding and sorting left no row selected.
        assertEquals(-1, WDAPIZoneRepetee.zoneRepeteeSelect(zr).getInt());
        for (int i = 0; i < 5; i++) {
            // Rows are read 1-based through get but 0-based as child views, hence i + 1.
            assertEquals(attendu[i], zr.get(i + 1).get("STC").getString());
            assertEquals(attendu[i], ((TextView) ((ViewGroup) liste.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        // Child 3 is the fourth row, a.txt, so selectionLigne must see row 4.
        liste.getChildAt(3).performClick();
        assertEquals(List.of("4:a.txt"), zr.choix);
        // Row 2 (adir) gets a new item value: its view at child 1 must show it, while row 1's view
        // keeps "..".
        zr.get(2).get("ATT_ITEM").setValeur("bdir");
        assertEquals("bdir", ((TextView) ((ViewGroup) liste.getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals("..", ((TextView) ((ViewGroup) liste.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void comboChoiceOnItsViewRunsTheSelectionCodeButAssignmentsAndRefillsDoNot() {
        List<Integer> choix = new ArrayList<>();
        WDCombo c = new WDCombo() {
            { setFenetre(fen); activerEcouteurSelection(); }
            // getInt gives the selected row, 1-based: choosing Spinner position 2 records 3.
            @Override public void selectionLigne() { choix.add(getInt()); }
        };
        Spinner s = (Spinner) c.construireVue(activite);
        // The leading spaces stay part of the items, as the displayed-value check below shows.
        for (String e : new String[]{"My Pocket", "  Android", "  Download"}) WDAPIListe.listeAjoute(c, e);
        // Value 2 selects the second item, which the 0-based Spinner shows at position 1.
        c.setValeur(2);
        // Runs whatever the Spinner posted to the main looper, so a selection event caused by
        // setValeur would already be in choix when it is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("  Android", c.getProp(EWDPropriete.PROP_VALEURAFFICHEE).getString());
        assertEquals(1, s.getSelectedItemPosition());
        // Position 2 is the third item. Only this choice must be recorded, as [3], with nothing
        // from the earlier setValeur(2).
        s.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(3), choix);
        WDAPIListe.listeSupprimeTout(c);
        WDAPIListe.listeAjoute(c, "My Pocket");
        // listeOccurrence is 1 after the refill, so this selects the only item; choix must stay at
        // [3] and the occurrence count at 1.
        c.setValeur(WDAPIListe.listeOccurrence(c));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(3), choix);
        assertEquals(1, c.getProp(EWDPropriete.PROP_OCCURRENCE).getInt());
    }
}
