// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core.utils;

public final class StringUtils {
    /** Splits a comma-separated list, as camera parameters give them. */
    public static String[] split(String s) { return s.split(","); }

    public static String replace(String s, String target, String replacement) { return s.replace(target, replacement); }

    public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
}
