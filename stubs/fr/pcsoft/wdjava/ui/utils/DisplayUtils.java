// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.ui.utils;

import android.app.Activity;

public final class DisplayUtils {
    /** The rotation of the display of an activity, in degrees (0, 90, 180 or 270). */
    public static int getRotation(Activity activity) { return activity.getWindowManager().getDefaultDisplay().getRotation() * 90; }
}
