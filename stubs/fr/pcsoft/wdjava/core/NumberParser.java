// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core;

public final class NumberParser {
    /** The number a text holds; 0 when it holds none. */
    public static double parseDouble(String s) {
        try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    public static int parseInt(String s) { return (int) parseDouble(s); }
}
