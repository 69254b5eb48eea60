// Stand-in for the mobile runtime: HTTP requests over java.net.HttpURLConnection.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WDAPIHttp {
    private static int timeout = 20000;
    private static String entetes = "";
    private static byte[] corps = new byte[0];

    public static void HTTPTimeout(WDObjet millisecondes) { timeout = millisecondes.getInt(); }

    public static WDObjet HTTPRequete(String url) { return HTTPRequete(url, "", WDObjet.NULL, null); }

    public static WDObjet HTTPRequete(String url, String agent, WDObjet entete) { return HTTPRequete(url, agent, entete, null); }

    /** GET without post data, POST with it; the agent and each "Name: value" line of the header text are sent. */
    public static WDObjet HTTPRequete(String url, String agent, WDObjet entete, WDObjet donnees) {
        entetes = "";
        corps = new byte[0];
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setInstanceFollowRedirects(true);
            if (!agent.isEmpty()) c.setRequestProperty("User-Agent", agent);
            for (String ligne : entete.getString().split("\r\n")) {
                int i = ligne.indexOf(':');
                if (i > 0) c.setRequestProperty(ligne.substring(0, i).trim(), ligne.substring(i + 1).trim());
            }
            if (donnees != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) { out.write(donnees.getDonneeBinaire()); }
            }
            int code = c.getResponseCode();
            // The lines in the order and spelling the server sent them, the status line first.
            StringBuilder h = new StringBuilder();
            for (int i = 0; c.getHeaderField(i) != null; i++)
                h.append(c.getHeaderFieldKey(i) == null ? "" : c.getHeaderFieldKey(i) + ": ").append(c.getHeaderField(i)).append("\r\n");
            entetes = h.toString();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            if (in != null) try (InputStream is = in) { corps = is.readAllBytes(); }
            return new WDObjet.Valeur(code < 400 ? 1 : 0);
        } catch (Exception e) {
            return new WDObjet.Valeur(0);
        }
    }

    /** 1: the reply's header lines as text, 2: its body (text, or bytes through getDonneeBinaire). */
    public static WDObjet HTTPDonneResultat(int quoi) {
        return quoi == 1 ? new WDObjet.Valeur(entetes) : new WDObjet.Valeur(corps);
    }
}
