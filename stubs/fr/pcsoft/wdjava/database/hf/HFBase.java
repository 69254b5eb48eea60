// Stand-in for the mobile runtime: the analysis (an SQL script among the app's assets) and the data folder's SQLite database that holds every data file.
package fr.pcsoft.wdjava.database.hf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import fr.pcsoft.wdjava.core.application.WDProjet;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HFBase {
    private static String repertoire = "";
    private static SQLiteDatabase base;
    private static List<String> script;
    private static Map<String, HFFichier> fichiers;

    private HFBase() {}

    private static String nomAnalyse() { return WDProjet.getProjetCourant().getNomAnalyse(); }

    /** The statements of the analysis script <analysis name>.sql among the assets. */
    private static List<String> script() {
        if (script == null) {
            try (InputStream in = WDProjet.getContexte().getAssets().open(nomAnalyse() + ".sql")) {
                script = new ArrayList<>();
                for (String s : new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "").split(";\\s*\\n"))
                    if (!s.isBlank()) script.add(s.trim());
            } catch (IOException e) {
                throw new IllegalStateException("Analysis " + nomAnalyse() + " not found", e);
            }
        }
        return script;
    }

    private static void executer(SQLiteDatabase d) {
        d.beginTransaction();
        try {
            for (String s : script()) d.execSQL(s);
            d.setTransactionSuccessful();
        } finally {
            d.endTransaction();
        }
    }

    /** The data files of the analysis, described by running its script on an in-memory database. */
    private static Map<String, HFFichier> fichiers() {
        if (fichiers == null) {
            SQLiteDatabase d = SQLiteDatabase.create(null);
            executer(d);
            Map<String, HFFichier> m = new LinkedHashMap<>();
            try (Cursor c = d.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite%' AND name <> 'android_metadata'", null)) {
                while (c.moveToNext()) m.put(HFFichier.normaliser(c.getString(0)), new HFFichier(d, c.getString(0)));
            }
            d.close();
            fichiers = m;
        }
        return fichiers;
    }

    public static HFFichier fichier(String nom) {
        HFFichier f = fichiers().get(HFFichier.normaliser(nom));
        if (f == null) throw new IllegalArgumentException("No data file " + nom + " in analysis " + nomAnalyse());
        return f;
    }

    /** Closes the data files; the next access opens them in that folder ("" = the app's files dir). */
    public static void changerRepertoire(String rep) {
        repertoire = rep;
        if (base != null) base.close();
        base = null;
        for (HFFichier f : fichiers().values()) f.reinit();
    }

    /** The database <analysis name>.db of the data folder, opened (and its missing files created) when the folder changed. */
    public static SQLiteDatabase base() {
        File rep = repertoire.isEmpty() ? WDProjet.getContexte().getFilesDir() : new File(repertoire);
        String chemin = new File(rep, nomAnalyse() + ".db").getPath();
        if (base == null || !base.getPath().equals(chemin)) {
            if (base != null) base.close();
            base = SQLiteDatabase.openOrCreateDatabase(chemin, null);
            creerSiInexistant();
        }
        return base;
    }

    private static Set<String> colonnes(String table) {
        Set<String> s = new HashSet<>();
        try (Cursor c = base().rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) s.add(HFFichier.normaliser(c.getString(1)));
        }
        return s;
    }

    /** Creates the data files missing from the folder by running the analysis script (its statements leave what exists). */
    public static void creerSiInexistant() {
        for (HFFichier f : fichiers().values()) {
            if (colonnes(f.table).isEmpty()) { executer(base()); return; }
        }
    }

    /** Brings the existing data files to the analysis: items the analysis has and a file lacks are added. */
    public static void modifierStructure() {
        for (HFFichier f : fichiers().values()) {
            Set<String> c = colonnes(f.table);
            for (HFRubrique r : f.rubriques) {
                if (!c.isEmpty() && !c.contains(HFFichier.normaliser(r.nom))) base().execSQL("ALTER TABLE " + f.table + " ADD COLUMN " + r.nom + " " + r.typeSql);
            }
        }
    }
}
