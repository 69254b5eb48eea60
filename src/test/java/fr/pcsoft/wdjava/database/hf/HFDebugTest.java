package fr.pcsoft.wdjava.database.hf;

import cc.zalvalio.dvd.wdgen.GWDPNaboo_DVD;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import android.database.Cursor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HFDebugTest {
    @Test public void t() throws Exception {
        new GWDPNaboo_DVD();
        java.io.File d = java.nio.file.Files.createTempDirectory("hf").toFile();
        WDAPIHF.hChangeRep(new WDChaineU("*"), d.getPath());
        HFFichier f = WDAPIHF.getFichierSansCasseNiAccent("media_actors");
        int[][] r = {{1,3},{2,1},{1,1},{1,2}};
        for (int[] x : r) { f.getRubriqueSansCasseNiAccent("mediaid").setValeur(x[0]); f.getRubriqueSansCasseNiAccent("actorsid").setValeur(x[1]); WDAPIHF.hAjoute(f); System.out.println("pos " + java.util.Arrays.toString(f.valeurs)); }
        try (Cursor c = HFBase.base().rawQuery("SELECT rowid,* FROM media_actors", null)) { while (c.moveToNext()) System.out.println(c.getLong(0) + " " + c.getString(1) + " " + c.getString(2)); }
        System.out.println("path " + HFBase.base().getPath());
        WDAPIHF.hChangeRep(new WDChaineU("*"), d.getPath());
        try (Cursor c = HFBase.base().rawQuery("SELECT rowid,* FROM media_actors", null)) { while (c.moveToNext()) System.out.println("after " + c.getLong(0) + " " + c.getString(1) + " " + c.getString(2)); }
    }
}
