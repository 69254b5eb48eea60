// Stand-in for the mobile runtime: date and time functions. A date is the text "YYYYMMDD", a time "HHMMSSCC".
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalTime;

public class WDAPIDate {
    private static final String[] DATE = {"YYYY", "MM", "DD"}, HEURE = {"HH", "MM", "SS", "CC"};

    public static WDObjet dateSys() {
        LocalDate d = LocalDate.now();
        WDDate r = new WDDate();
        r.setValeur(String.format("%04d%02d%02d", d.getYear(), d.getMonthValue(), d.getDayOfMonth()));
        return r;
    }

    public static WDObjet heureSys() {
        LocalTime t = LocalTime.now();
        return new WDChaineU(String.format("%02d%02d%02d%02d", t.getHour(), t.getMinute(), t.getSecond(), t.getNano() / 10_000_000));
    }

    /** True for eight digits that form a calendar date. */
    public static WDObjet dateValide(WDObjet date) {
        String s = date.getString();
        if (!s.matches("\\d{8}")) return new WDBooleen(false);
        try {
            LocalDate.of(Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(4, 6)), Integer.parseInt(s.substring(6)));
            return new WDBooleen(true);
        } catch (DateTimeException e) {
            return new WDBooleen(false);
        }
    }

    /** The mask with YYYY, MM and DD replaced by the date's digits; other characters are copied. */
    public static WDObjet dateVersChaine(WDObjet date, String masque) { return new WDChaineU(formate(date.getString(), masque, DATE)); }

    /** The mask with HH, MM, SS and CC replaced by the time's digits; other characters are copied. */
    public static WDObjet heureVersChaine(WDObjet heure, String masque) { return new WDChaineU(formate(heure.getString(), masque, HEURE)); }

    /**
     * Reads the digits at the places the mask gives YYYY, MM and DD, whatever the other characters are, so "2000.01.31"
     * reads through "YYYY-MM-DD". "" when a place holds no digits.
     */
    public static WDObjet chaineVersDate(String texte, String masque) {
        StringBuilder r = new StringBuilder();
        for (String j : DATE) {
            int i = masque.indexOf(j);
            String p = i >= 0 && i + j.length() <= texte.length() ? texte.substring(i, i + j.length()) : "";
            if (!p.matches("\\d+")) { r.setLength(0); break; }
            r.append(p);
        }
        WDDate d = new WDDate();
        d.setValeur(r.toString());
        return d;
    }

    private static String formate(String valeur, String masque, String[] jetons) {
        StringBuilder r = new StringBuilder();
        for (int i = 0; i < masque.length(); ) {
            int debut = 0;
            String jeton = null;
            for (String j : jetons) {
                if (masque.startsWith(j, i)) { jeton = j; break; }
                debut += j.length();
            }
            if (jeton == null) { r.append(masque.charAt(i++)); continue; }
            r.append(debut + jeton.length() <= valeur.length() ? valeur.substring(debut, debut + jeton.length()) : "");
            i += jeton.length();
        }
        return r.toString();
    }
}
