// Stand-in for the mobile runtime: the string functions. Positions are 1-based.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import java.util.ArrayList;
import java.util.List;

public class WDAPIChaine {
    /** What extraitChaine gives past the last piece: the callers loop until they meet it. */
    private static final String FIN_DE_LISTE = "\u0004";
    /** position option: compare without regard to case. */
    private static final int SANS_CASSE = 4;

    private static WDObjet texte(String s) { return new WDChaineU(s); }
    private static WDObjet nombre(long n) { return new WDObjet.Valeur(n); }

    /** Length: bytes for an ANSI string or a buffer, characters otherwise. */
    public static WDObjet taille(WDObjet s) {
        return nombre(s instanceof WDChaineA ? s.getDonneeBinaire().length : s.getString().length());
    }

    public static WDObjet gauche(WDObjet s, int n) {
        String t = s.getString();
        return texte(t.substring(0, Math.max(0, Math.min(n, t.length()))));
    }

    public static WDObjet droite(WDObjet s, int n) {
        String t = s.getString();
        return texte(t.substring(t.length() - Math.max(0, Math.min(n, t.length()))));
    }

    public static WDObjet milieu(WDObjet s, int debut, int longueur) {
        String t = s.getString();
        int d = Math.min(Math.max(debut, 1) - 1, t.length());
        return texte(t.substring(d, Math.min(t.length(), d + Math.max(0, longueur))));
    }

    public static WDObjet extraitChaine(WDObjet s, int rang, WDObjet separateur) { return extraitChaine(s, rang, separateur, 0); }

    /** The rang-th piece between separators, counted from the start, or from the end when sens is 1; FIN_DE_LISTE past the last. */
    public static WDObjet extraitChaine(WDObjet s, int rang, WDObjet separateur, int sens) {
        List<String> morceaux = new ArrayList<>();
        String t = s.getString(), sep = separateur.getString();
        int i = 0;
        for (int j; !sep.isEmpty() && (j = t.indexOf(sep, i)) >= 0; i = j + sep.length()) morceaux.add(t.substring(i, j));
        morceaux.add(t.substring(i));
        if (rang < 1 || rang > morceaux.size()) return texte(FIN_DE_LISTE);
        return texte(morceaux.get(sens == 1 ? morceaux.size() - rang : rang - 1));
    }

    public static WDObjet position(WDObjet s, WDObjet cherche) { return position(s, cherche, 1, 0); }
    public static WDObjet position(WDObjet s, WDObjet cherche, int debut) { return position(s, cherche, debut, 0); }

    /** The position of the first occurrence at or after debut (below 1 counts as 1), 0 when absent. */
    public static WDObjet position(WDObjet s, WDObjet cherche, int debut, int options) {
        String t = s.getString(), c = cherche.getString();
        if (options == SANS_CASSE) { t = t.toLowerCase(); c = c.toLowerCase(); }
        if (c.isEmpty()) return nombre(0);
        return nombre(t.indexOf(c, Math.max(debut, 1) - 1) + 1);
    }

    public static WDObjet remplace(WDObjet s, WDObjet ancien, WDObjet nouveau) {
        String a = ancien.getString();
        return texte(a.isEmpty() ? s.getString() : s.getString().replace(a, nouveau.getString()));
    }

    /** Without the blanks (spaces, tabs, line breaks) at both ends. */
    public static WDObjet sansEspace(WDObjet s) { return texte(s.getString().replaceAll("^[ \t\r\n]+|[ \t\r\n]+$", "")); }

    public static WDObjet majuscule(WDObjet s) { return texte(s.getString().toUpperCase()); }
    public static WDObjet minuscule(WDObjet s) { return texte(s.getString().toLowerCase()); }

    /** The number the text starts with (0 if none). */
    public static WDObjet val(WDObjet s) { return new WDObjet.Valeur(WDObjet.toNumber(s.getString())); }

    /** Non-overlapping occurrences. */
    public static WDObjet chaineOccurrence(WDObjet s, WDObjet cherche) {
        String t = s.getString(), c = cherche.getString();
        int n = 0;
        for (int i = c.isEmpty() ? -1 : t.indexOf(c); i >= 0; i = t.indexOf(c, i + c.length())) n++;
        return nombre(n);
    }

    public static WDObjet repete(WDObjet s, int fois) { return texte(s.getString().repeat(Math.max(0, fois))); }

    public static WDObjet caract(int code) { return texte(String.valueOf((char) code)); }

    /** The folder path ending with "/" (an empty path stays empty). */
    public static WDObjet completeRep(String rep) { return texte(rep.isEmpty() || rep.endsWith("/") ? rep : rep + "/"); }

    /** Text to single-byte ANSI bytes. */
    public static WDObjet UnicodeVersAnsi(WDObjet s) { return new WDBuffer(s.getString().getBytes(WDObjet.ANSI)); }

    /** ANSI bytes (of a buffer, a binary result or an ANSI string) to text. */
    public static WDObjet ansiVersUnicode(WDObjet s) { return texte(new String(s.getDonneeBinaire(), WDObjet.ANSI)); }
}
