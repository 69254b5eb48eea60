// Stand-in for the mobile runtime: file and folder functions (java.io.File).
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class WDAPIFichier {
    /** fExtraitChemin parts: drive, folder (with its trailing separator), name, extension (with its dot). */
    private static final int fDisque = 1, fRepertoire = 2, fFichier = 4, fExtension = 8;
    /** fRep attribute bit: list the folders (without it, the files). */
    private static final int frRepertoire = 16;

    private static Iterator<String> listage = Collections.emptyIterator();

    /**
     * Lists a folder one entry at a time: "folder/pattern" starts a listing of the folders (attribute bit 16)
     * or the files matching the pattern and returns the first name; "" returns the next name; "" at the end.
     * Names come without their folder, sorted.
     */
    public static WDObjet fRep(String chemin, int attributs) {
        if (!chemin.isEmpty()) {
            int i = Math.max(chemin.lastIndexOf('/'), chemin.lastIndexOf('\\')) + 1;
            String motif = chemin.substring(i);
            String regex = motif.equals("*.*") ? ".*" : motif.replace(".", "\\.").replace("*", ".*").replace("?", ".");
            List<String> noms = new ArrayList<>();
            File[] entrees = new File(i == 0 ? "." : chemin.substring(0, i)).listFiles();
            if (entrees != null) for (File f : entrees) {
                if (f.isDirectory() == ((attributs & frRepertoire) != 0) && f.getName().toLowerCase(Locale.ROOT).matches(regex.toLowerCase(Locale.ROOT))) noms.add(f.getName());
            }
            noms.sort(String.CASE_INSENSITIVE_ORDER);
            listage = noms.iterator();
        }
        return new WDChaineU(listage.hasNext() ? listage.next() : "");
    }

    /** The parts of a path chosen by the sum of fDisque, fRepertoire, fFichier, fExtension, in path order. */
    public static WDObjet fExtraitChemin(String chemin, int parties) {
        int d = chemin.length() >= 2 && chemin.charAt(1) == ':' ? 2 : 0;
        int n = Math.max(d, Math.max(chemin.lastIndexOf('/'), chemin.lastIndexOf('\\')) + 1);
        int e = chemin.lastIndexOf('.') >= n ? chemin.lastIndexOf('.') : chemin.length();
        StringBuilder r = new StringBuilder();
        if ((parties & fDisque) != 0) r.append(chemin, 0, d);
        if ((parties & fRepertoire) != 0) r.append(chemin, d, n);
        if ((parties & fFichier) != 0) r.append(chemin, n, e);
        if ((parties & fExtension) != 0) r.append(chemin, e, chemin.length());
        return new WDChaineU(r.toString());
    }

    /** The text of a file: ANSI, or UTF-8 when it starts with the UTF-8 mark; "" when it cannot be read. */
    public static WDObjet fChargeTexte(String chemin) {
        byte[] b = lire(chemin);
        if (b.length >= 3 && (b[0] & 0xFF) == 0xEF && (b[1] & 0xFF) == 0xBB && (b[2] & 0xFF) == 0xBF)
            return new WDChaineU(new String(b, 3, b.length - 3, StandardCharsets.UTF_8));
        return new WDChaineU(new String(b, WDObjet.ANSI));
    }

    /** The bytes of a file (none when it cannot be read). */
    public static WDObjet fChargeBuffer(String chemin) { return new WDObjet.Valeur(lire(chemin)); }

    /** Writes the bytes of the text (ANSI for an ANSI string); false when the file cannot be written. */
    public static WDObjet fSauveTexte(String chemin, WDObjet texte) {
        try {
            Files.write(new File(chemin).toPath(), texte.getDonneeBinaire());
            return new WDBooleen(true);
        } catch (IOException e) {
            return new WDBooleen(false);
        }
    }

    public static WDObjet fFichierExiste(String chemin) { return new WDBooleen(new File(chemin).isFile()); }
    public static WDObjet fRepertoireExiste(String chemin) { return new WDBooleen(new File(chemin).isDirectory()); }
    /** Creates the folder and its missing parents. */
    public static WDObjet fRepCree(String chemin) { File f = new File(chemin); return new WDBooleen(f.mkdirs() || f.isDirectory()); }

    private static byte[] lire(String chemin) {
        try {
            return Files.readAllBytes(new File(chemin).toPath());
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
