// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core.application;

import android.app.ActivityThread;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;

/** The running application. */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() { return INSTANCE; }

    /** The application context of the current process. */
    public Context getContext() { return ActivityThread.currentApplication(); }

    public PackageManager getPackageManager() { return getContext().getPackageManager(); }

    public ContentResolver getContentResolver() { return getContext().getContentResolver(); }

    /** This stand-in keeps no application listeners. */
    public void addListener(Object listener) {
    }

    /** This stand-in knows of no other user of the camera. */
    public boolean isCameraBusy() { return false; }

    /** This stand-in asks for no permission and refuses none. */
    public void checkPermission(String a, String b, String c) throws PermissionException {
    }
}
