/*
 * Tests the app's login, registration and server-query procedures end to end against the
 * NabooServer that ServerTestBase starts. Each test calls a GWDCPCOL_GlobalProcedures function and
 * then checks several things: the returned value, the text written into the msg out-parameter, and
 * the global session and agent variables. It also checks the local settings and users files and
 * the requests the server recorded. Session state carries from one call to the next through
 * GWDPNaboo_DVD.vWD_gsSessionId, so later queries in a test depend on an earlier successful login.
 */
package cc.zalvalio.dvd.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVoid;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login, registration and the server queries, run with WIN_Main open against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest extends ServerTestBase {

    /**
     * Wraps fWD_login so tests can pass plain strings through t, while msg stays the caller's own
     * object so its text can be read after the call.
     */
    private static WDObjet login(String host, String user, String pw, WDObjet msg) {
        return GWDCPCOL_GlobalProcedures.fWD_login(t(host), t(user), t(pw), msg);
    }

    @Test
    public void login_opensSessionStoresUserAndRebuildsUsersFromFriends() {
        // A stale "old" row goes into users first, so the exact three-name check below shows that
        // login replaces the file's contents instead of appending to them.
        fichier("users").getRubriqueSansCasseNiAccent("username").setValeur("old");
        WDAPIHF.hAjoute(fichier("users"));
        WDObjet msg = new WDChaineU();

        // the host without its last "/" is completed by the procedure
        assertTrue(login(url.substring(0, url.length() - 1), "Anna", "anna123", msg).getBoolean());

        // The session id is matched by pattern only, since the server chooses the value; it holds
        // the whole name=value pair sent back as the cookie.
        String session = GWDPNaboo_DVD.vWD_gsSessionId.getString();
        assertTrue(session, session.matches("PHPSESSID=[0-9a-v]+"));
        // The user typed "Anna" but settings stores "anna", so the name is lower-cased before it
        // is saved.
        assertEquals("anna|anna123", sql("SELECT settingsusername || '|' || settingspassword FROM settings WHERE settingsid=1"));
        // The logged-in user plus the friends the server returned, in this order, and nothing
        // else.
        assertEquals(List.of("anna", "ben", "carl"), WDAPIHF.listeValeurs("users", "username"));
        // The user combo on WIN_Main is refilled with the same three entries.
        assertEquals(3, main().mWD_TAB_Add.mWD_SC_NoName1.mWD_COMBO_Benutzer.getOccurrence());
        // the friend list request carried the app's agent and the session cookie
        assertEquals("/naboo/freunde_list.php", server.lastTarget());
        assertEquals(GWDPNaboo_DVD.vWD_gsAgent.getString(), server.lastHeader("user-agent"));
        assertEquals(session, server.lastHeader("cookie"));
    }

    @Test
    public void login_userWithoutFriendsAndAPasswordWithFormCharactersKeepsOnlyOwnName() {
        // her password holds form characters
        assertTrue(login(url, "dora", "dora&1+2%", new WDChaineU()).getBoolean());
        // With no friends returned, users ends up holding only her own name; the login succeeding
        // at all shows that &, + and % in the password reached the server intact.
        assertEquals(List.of("dora"), WDAPIHF.listeValeurs("users", "username"));
    }

    @Test
    public void login_refusalsAndUnreachableServerGiveFalseWithMessage() throws Exception {
        // Each row gives a user, a password and the exact msg text: an unknown user, a wrong
        // password, and an account that is not yet activated.
        String[][] cas = {
                {"zed", "x", "Benutzer unbekannt!"},
                {"anna", "wrong", "Passwort falsch!"},
                {"carl", "carl123", "Ihr Benutzerkonto wurde noch nicht aktiviert! Bitte \u00fcberpr\u00fcfen Sie Ihr Email Postfach und aktivieren Sie Ihr Konto!"}};
        for (String[] c : cas) {
            WDObjet msg = new WDChaineU();
            assertFalse(c[0], login(url, c[0], c[1], msg).getBoolean());
            assertEquals(c[2], msg.getString());
            // No refusal may leave a session behind.
            assertEquals("", GWDPNaboo_DVD.vWD_gsSessionId.getString());
        }
        WDObjet msg = new WDChaineU();
        // adresseMorte is a port where nothing listens, so the connection itself fails; settings
        // and users stay empty afterwards.
        assertFalse(login(adresseMorte(), "anna", "anna123", msg).getBoolean());
        assertEquals("Es konnte keine Verbindung mit dieser Webseite aufgebaut werden!", msg.getString());
        assertEquals("", sql("SELECT settingsusername FROM settings WHERE settingsid=1"));
        assertEquals(List.of(), WDAPIHF.listeValeurs("users", "username"));
    }

    @Test
    public void login_offlineShowsMessageAndSendsNothing() {
        // With no active network the procedure stops before any request, so the server's last
        // target stays empty; the text goes to a dialog rather than to msg.
        horsLigne();
        assertFalse(login(url, "anna", "anna123", new WDChaineU()).getBoolean());
        assertEquals(langue("Please check your internet connection!", "Bitte \u00fcberpr\u00fcfen Sie Ihre Internet Verbindung!"), message());
        assertEquals("", server.lastTarget());
    }

    @Test
    public void registrieren_createsInactiveLowerCasedAccount() {
        WDObjet msg = new WDChaineU();
        // A mixed-case name and a password with form characters; success returns true and leaves
        // msg empty.
        assertTrue(GWDCPCOL_GlobalProcedures.fWD_registrieren(t(url), t("Eve"), t("eve&1+2%"), t("eve@example.org"), msg).getBoolean());
        assertEquals("", msg.getString());
        // the new account exists under the lower-cased name and waits for activation
        assertFalse(login(url, "eve", "eve&1+2%", msg).getBoolean());
        assertEquals("Ihr Benutzerkonto wurde noch nicht aktiviert! Bitte \u00fcberpr\u00fcfen Sie Ihr Email Postfach und aktivieren Sie Ihr Konto!", msg.getString());
        server.activate("eve");
        assertTrue(login(url, "eve", "eve&1+2%", msg).getBoolean());
    }

    @Test
    public void registrieren_existingUserRegokAndUnknownReply() {
        WDObjet msg = new WDChaineU();
        assertFalse(GWDCPCOL_GlobalProcedures.fWD_registrieren(t(url), t("ben"), t("x"), t("other@example.org"), msg).getBoolean());
        assertEquals(langue("This user is already registered!", "Benutzer bereits vorhanden!"), msg.getString());

        // carl exists but is inactive, so the server resends the activation and the procedure
        // still returns false.
        assertFalse(GWDCPCOL_GlobalProcedures.fWD_registrieren(t(url), t("carl"), t("carl123"), t("carl@example.org"), msg).getBoolean());
        assertEquals(langue("User exist, email is ok, activation was redone!", "Benutzer vorhanden, Email ok, Aktivierung wurde gesendet!"), msg.getString());

        // regi.php answers "error5" next; an unrecognised reply yields the localised unknown-error
        // text (the German one ends in a space) followed by the raw reply.
        server.script("regi.php", "error5");
        assertFalse(GWDCPCOL_GlobalProcedures.fWD_registrieren(t(url), t("fred"), t("x"), t("fred@example.org"), msg).getBoolean());
        assertEquals(langue("A unknown error occurred!", "Ein unbekannter Fehler ist aufgetreten! ") + "error5", msg.getString());
    }

    @Test
    public void getFreundeListe_returnsTheServersList() {
        login("ben", "ben123");
        WDObjet liste = new WDChaineU();
        assertTrue(GWDCPCOL_GlobalProcedures.fWD_getFreundeListe(t(url), liste).getBoolean());
        // The server's list puts a semicolon after each friend name.
        assertEquals("anna;", liste.getString());
    }

    @Test
    public void getSyncro_returnsFriendsWithTheirEans() {
        // anna uploads one record straight to the server
        WDAPIHttp.HTTPRequete(url + "login.php", "", t(""), t("user=anna&pw=anna123"));
        // The regex keeps the Set-Cookie value up to the first semicolon or carriage return, and
        // that value is then sent back as the Cookie header.
        String cookie = WDAPIHttp.HTTPDonneResultat(1).getString().replaceAll("(?s).*Set-Cookie: ([^;\r]*).*", "$1");
        WDAPIHttp.HTTPRequete(url + "sync_upload.php", "", t("Cookie: " + cookie + "\r\n"), t("username=anna&barcode=4006381333931&asin=&title=T&subtitle=&description=&release=0&runtime=0&hd=0&studio="
                + "&composer=&rating=&count=0&extras=&score=&disctype=&ratio=&region=0&added=20240131&genre=&actors=&director=&language=&sublanguage=&deleted=0"));
        login("ben", "ben123");

        WDObjet liste = new WDChaineU();
        // The same text is returned and written into liste: the friend's name, a colon, each EAN
        // followed by a comma, then a semicolon per friend.
        WDObjet r = GWDCPCOL_GlobalProcedures.fWD_getSyncro(t(url), liste);
        assertEquals("anna:4006381333931,;", r.getString());
        assertEquals("anna:4006381333931,;", liste.getString());
    }

    @Test
    public void getAmazon_byAsinByEanByKeywordsAndNone() {
        login("anna", "anna123");
        WDObjet r = new WDChaineU();

        // the ASIN wins over the EAN
        assertTrue(GWDCPCOL_GlobalProcedures.fWD_getAmazon(t(url), t("B0ZZTEST02"), t("2001234000031"), t(""), r).getBoolean());
        // The -1 limit keeps trailing empty fields, so 16 counts every field of the reply.
        String[] f = r.getString().split(";", -1);
        assertEquals(16, f.length);
        assertEquals("2001234000024|B0ZZTEST02|Sternenfahrer: Die R\u00fcckkehr", f[0] + "|" + f[1] + "|" + f[2]);
        assertEquals(url + "cover/B0ZZTEST02.png", f[12]);

        assertTrue(GWDCPCOL_GlobalProcedures.fWD_getAmazon(t(url), t(""), t("2001234000031"), t(""), r).getBoolean());
        assertEquals("B0ZZTEST03", r.getString().split(";")[1]);

        // keywords go out as URL-encoded ANSI; one CRLF-ended line per hit
        assertTrue(GWDCPCOL_GlobalProcedures.fWD_getAmazon(t(url), t(""), t(""), t("R\u00fcckkehr"), r).getBoolean());
        assertEquals("B0ZZTEST02;Sternenfahrer: Die R\u00fcckkehr;2001234000024;" + url + "cover/B0ZZTEST02.png;2019-11-21\r\n", r.getString());

        // With all three criteria empty the result is a WDVoid, the "before" sentinel stays
        // unwritten and no dialog appears.
        r.setValeur("before");
        assertTrue(GWDCPCOL_GlobalProcedures.fWD_getAmazon(t(url), t(""), t(""), t(""), r) instanceof WDVoid);
        assertEquals("before", r.getString());
        assertNull(message());
    }
}
