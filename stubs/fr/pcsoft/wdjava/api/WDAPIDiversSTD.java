// Stand-in for the mobile runtime: URL encoding.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import java.nio.charset.StandardCharsets;

public class WDAPIDiversSTD {
    /** Percent-encodes all but letters, digits and "-_.~": the bytes of an ANSI string or buffer, the UTF-8 of a text. */
    public static WDObjet urlEncode(WDObjet s) {
        byte[] b = s instanceof WDChaineA || s.isMemoBinaire() ? s.getDonneeBinaire() : s.getString().getBytes(StandardCharsets.UTF_8);
        StringBuilder r = new StringBuilder();
        for (byte x : b) {
            char c = (char) (x & 0xff);
            if (c < 128 && (Character.isLetterOrDigit(c) || "-_.~".indexOf(c) >= 0)) r.append(c);
            else r.append(String.format("%%%02X", x & 0xff));
        }
        return new WDChaineU(r.toString());
    }
}
