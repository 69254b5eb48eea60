// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.app;

import android.os.Handler;
import android.os.Looper;

public final class AppContext {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** The handler of the main thread. */
    public static Handler getHandler() { return HANDLER; }
}
