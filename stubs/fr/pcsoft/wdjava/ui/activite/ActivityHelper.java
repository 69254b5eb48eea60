// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

public final class ActivityHelper {
    private static Activity current;

    /** Set by whoever shows the activities (in this stand-in, the caller or a test). */
    public static void setCurrentActivity(Activity activity) { current = activity; }

    public static Activity getCurrentActivity() { return current; }
}
