// Stand-in for the mobile runtime: a data file of the analysis (an SQLite table) with its record buffer, current record, browse and filter.
package fr.pcsoft.wdjava.database.hf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import fr.pcsoft.wdjava.core.IWDConstanteGen;
import fr.pcsoft.wdjava.core.WDObjet;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HFFichier {
    final String table;
    final HFRubrique[] rubriques;
    /** The automatic identifier (INTEGER PRIMARY KEY), null for a file without one. */
    final HFRubrique auto;
    private final Map<String, HFRubrique> parNom = new HashMap<>();
    /** Keys of several items: the analysis index of that name, its items in order. */
    private final Map<String, String[]> cles = new HashMap<>();

    final Object[] valeurs;
    private long position;
    private boolean trouve;
    private List<Long> parcours;
    private int rang;
    private String[] filtreCles, filtreMin, filtreMax;
    private String condition;

    /** Reads the description of a table from the analysis database. */
    HFFichier(SQLiteDatabase analyse, String table) {
        this.table = table;
        List<HFRubrique> l = new ArrayList<>();
        HFRubrique a = null;
        try (Cursor c = analyse.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                HFRubrique r = new HFRubrique(this, l.size(), c.getString(1), c.getString(2));
                l.add(r);
                parNom.put(normaliser(r.nom), r);
                if (c.getInt(5) == 1) a = r;
            }
        }
        rubriques = l.toArray(new HFRubrique[0]);
        auto = a;
        try (Cursor c = analyse.rawQuery("SELECT name FROM sqlite_master WHERE type='index' AND sql IS NOT NULL AND tbl_name=?", new String[] {table})) {
            while (c.moveToNext()) {
                List<String> k = new ArrayList<>();
                try (Cursor i = analyse.rawQuery("PRAGMA index_info(" + c.getString(0) + ")", null)) {
                    while (i.moveToNext()) k.add(i.getString(2));
                }
                cles.put(normaliser(c.getString(0)), k.toArray(new String[0]));
            }
        }
        valeurs = new Object[rubriques.length];
        reinit();
    }

    static String normaliser(String nom) {
        return Normalizer.normalize(nom, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    public HFRubrique getRubriqueSansCasseNiAccent(String nom) {
        HFRubrique r = parNom.get(normaliser(nom));
        if (r == null) throw new IllegalArgumentException("No item " + nom + " in data file " + table);
        return r;
    }

    private String[] colonnes(HFCle cle) {
        String[] k = cles.get(cle.nom);
        return k != null ? k : new String[] {getRubriqueSansCasseNiAccent(cle.nom).nom};
    }

    /** A blank record buffer, no current record, no browse, no filter (the state of a freshly opened file). */
    void reinit() {
        raz();
        position = -1; trouve = false; parcours = new ArrayList<>(); filtreCles = null;
    }

    public void raz() { for (HFRubrique r : rubriques) valeurs[r.indice] = r.vide(); }
    public boolean isTrouve() { return trouve; }
    public boolean isEnDehors() { return !trouve; }

    static Object valeur(Cursor c, int i) {
        switch (c.getType(i)) {
            case Cursor.FIELD_TYPE_NULL: return null;
            case Cursor.FIELD_TYPE_INTEGER: return c.getLong(i);
            case Cursor.FIELD_TYPE_FLOAT: return c.getDouble(i);
            case Cursor.FIELD_TYPE_BLOB: return c.getBlob(i);
            default: return c.getString(i);
        }
    }

    /** Loads the record of that rowid into the buffer; false if it no longer exists. */
    private boolean lire(long id) {
        try (Cursor c = HFBase.base().rawQuery("SELECT * FROM " + table + " WHERE rowid=?", new String[] {Long.toString(id)})) {
            if (!c.moveToFirst()) return false;
            for (HFRubrique r : rubriques) valeurs[r.indice] = valeur(c, c.getColumnIndexOrThrow(r.nom));
        }
        position = id;
        return true;
    }

    private static List<Long> ids(String sql, List<String> args) {
        List<Long> l = new ArrayList<>();
        try (Cursor c = HFBase.base().rawQuery(sql, args.toArray(new String[0]))) {
            while (c.moveToNext()) l.add(c.getLong(0));
        }
        return l;
    }

    /** The texts of a key value: the components of a hConstruitValCle value, else the value's text. */
    private static String[] composantes(WDObjet valeur) {
        return valeur instanceof HFValCle ? ((HFValCle) valeur).composantes : new String[] {valeur.getString()};
    }

    /** Exact search: the first record (in key order) whose key items equal the value's components. */
    public void rechercher(HFCle cle, WDObjet valeur) {
        String[] k = colonnes(cle);
        List<String> args = List.of(composantes(valeur));
        List<Long> l = ids("SELECT rowid FROM " + table + " WHERE " + String.join("=? AND ", k) + "=? ORDER BY " + String.join(",", k) + ",rowid LIMIT 1", args);
        trouve = !l.isEmpty() && lire(l.get(0));
        if (!trouve) position = -1;
    }

    /** Reads the records (those the filter keeps) in the order of the key; hLitSuivant walks that list. */
    public void premier(HFCle cle) {
        String[] k = colonnes(cle);
        List<String> args = new ArrayList<>();
        String where = filtreCles == null ? "" : " WHERE " + borne(filtreCles, filtreMin, 0, true, args) + " AND " + borne(filtreCles, filtreMax, 0, false, args)
                + (condition == null || condition.isEmpty() ? "" : " AND (" + condition + ")");
        parcours = ids("SELECT rowid FROM " + table + where + " ORDER BY " + String.join(",", k) + ",rowid", args);
        rang = -1;
        suivant();
    }

    /** The next record of the browse; a record deleted since is skipped. */
    public void suivant() {
        do rang++; while (rang < parcours.size() && !lire(parcours.get(rang)));
        trouve = rang < parcours.size();
    }

    /** One end of a key range: key >= bound (low) or key <= bound (high); WL_CARACT_MIN/MAX leave the rest of the key open. */
    private static String borne(String[] k, String[] v, int i, boolean bas, List<String> args) {
        if (i >= k.length || i >= v.length) return "1";
        String min = IWDConstanteGen.WL_CARACT_MIN.getString(), max = IWDConstanteGen.WL_CARACT_MAX.getString();
        if (v[i].equals(bas ? min : max)) return "1";
        if (v[i].equals(bas ? max : min)) return "0";
        args.add(v[i]);
        args.add(v[i]);
        return "(" + k[i] + (bas ? ">" : "<") + "? OR (" + k[i] + "=? AND " + borne(k, v, i + 1, bas, args) + "))";
    }

    public void filtrer(HFCle cle, WDObjet min, WDObjet max, String condition) {
        filtreCles = colonnes(cle);
        filtreMin = composantes(min);
        filtreMax = composantes(max);
        this.condition = condition;
    }

    public void desactiverFiltre() { filtreCles = null; }

    private ContentValues contenu() {
        ContentValues cv = new ContentValues();
        for (HFRubrique r : rubriques) {
            Object o = valeurs[r.indice];
            if (r == auto) continue;
            if (o == null) cv.putNull(r.nom);
            else if (o instanceof Long) cv.put(r.nom, (Long) o);
            else if (o instanceof Double) cv.put(r.nom, (Double) o);
            else if (o instanceof byte[]) cv.put(r.nom, (byte[]) o);
            else cv.put(r.nom, (String) o);
        }
        return cv;
    }

    /** Adds the buffer as a new record; the database gives the automatic identifier, which goes into the buffer. */
    public void ajouter() {
        position = HFBase.base().insertOrThrow(table, null, contenu());
        if (auto != null) valeurs[auto.indice] = position;
    }

    public void modifier() { HFBase.base().update(table, contenu(), "rowid=?", new String[] {Long.toString(position)}); }
    public void supprimer() { HFBase.base().delete(table, "rowid=?", new String[] {Long.toString(position)}); }
    public void supprimerTout() { HFBase.base().delete(table, null, null); position = -1; }
    public long nbEnr() { return DatabaseUtils.queryNumEntries(HFBase.base(), table); }

    /** The values of an item over the whole file, in the order of the automatic identifier (rowid without one). */
    public List<String> valeurs(String rubrique) {
        HFRubrique r = getRubriqueSansCasseNiAccent(rubrique);
        List<String> l = new ArrayList<>();
        try (Cursor c = HFBase.base().rawQuery("SELECT " + r.nom + " FROM " + table + " ORDER BY " + (auto != null ? auto.nom : "rowid"), null)) {
            while (c.moveToNext()) l.add(HFRubrique.texte(valeur(c, 0)));
        }
        return l;
    }
}
