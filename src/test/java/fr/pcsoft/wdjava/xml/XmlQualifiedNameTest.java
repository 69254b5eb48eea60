/*
 * Checks that XmlQualifiedName equality ignores the prefix and the case of both namespace and
 * local name, with equal hashCodes, and that this still holds under a Turkish default locale.
 */
package fr.pcsoft.wdjava.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Locale;

import org.junit.Test;

public class XmlQualifiedNameTest {
    @Test
    public void equalIgnoringCaseAndPrefixWithSameHash() {
        XmlQualifiedName a = new XmlQualifiedName("urn:Dvd", "Item", "a");
        XmlQualifiedName b = new XmlQualifiedName("URN:dvd", "item", "b");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new XmlQualifiedName("urn:dvd", "items"));
    }

    @Test
    public void equalNamesHashAlikeUnderTurkishLocale() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            XmlQualifiedName a = new XmlQualifiedName("ITEM"), b = new XmlQualifiedName("item");
            assertEquals(a, b);
            assertEquals(a.hashCode(), b.hashCode());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
