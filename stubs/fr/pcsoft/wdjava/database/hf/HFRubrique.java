// Stand-in for the mobile runtime: an item of a data file, read and written in the file's record buffer.
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;

public class HFRubrique extends WDObjet {
    static final int TEXTE = 0, ENTIER = 1, BOOLEEN = 2, BINAIRE = 3;

    private final HFFichier fichier;
    final int indice, type;
    final String nom, typeSql;

    HFRubrique(HFFichier fichier, int indice, String nom, String typeSql) {
        this.fichier = fichier; this.indice = indice; this.nom = nom; this.typeSql = typeSql;
        String t = typeSql.toUpperCase();
        type = t.contains("INT") ? ENTIER : t.contains("BOOL") ? BOOLEEN : t.contains("BLOB") ? BINAIRE : TEXTE;
    }

    Object valeur() { return fichier.valeurs[indice]; }
    /** The value of a blank record: empty text, 0, no bytes. */
    Object vide() { return type == TEXTE ? "" : type == BINAIRE ? new byte[0] : (Object) 0L; }

    static String texte(Object o) {
        if (o == null) return "";
        if (o instanceof byte[]) return new String((byte[]) o, ANSI);
        return o instanceof Number ? texte(((Number) o).doubleValue()) : o.toString();
    }

    @Override public String getString() { return texte(valeur()); }
    @Override public boolean isNumerique() { return type == ENTIER || type == BOOLEEN; }
    @Override public double getDouble() {
        Object o = valeur();
        return o instanceof Number ? ((Number) o).doubleValue() : super.getDouble();
    }
    @Override public byte[] getDonneeBinaire() { return valeur() instanceof byte[] ? (byte[]) valeur() : super.getDonneeBinaire(); }
    @Override public boolean isMemoBinaire() { return type == BINAIRE; }

    /** WDObjet.NULL stores SQL NULL; otherwise the value is converted to the item's type. */
    @Override public void setValeur(WDObjet v) {
        fichier.valeurs[indice] = v == WDObjet.NULL ? null
                : type == ENTIER ? (Object) v.getLong()
                : type == BOOLEEN ? (Object) (v.getBoolean() ? 1L : 0L)
                : type == BINAIRE ? v.getDonneeBinaire() : v.getString();
    }
}
