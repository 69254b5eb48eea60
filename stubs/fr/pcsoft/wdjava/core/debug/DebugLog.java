// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

public final class DebugLog {
    private static final String TAG = "wdjava";

    public static void logMessage(String message) { Log.d(TAG, message); }

    public static void warning(String message) { Log.w(TAG, message); }

    public static void failAssertion(String message) { Log.e(TAG, message); }

    public static void check(boolean condition, String message) { if (!condition) failAssertion(message); }

    public static void error(String message, Throwable t) { Log.e(TAG, message, t); }

    public static void logException(String message, Throwable t) { error(message, t); }

    public static void logError(String message, Throwable t) { error(message, t); }
}
