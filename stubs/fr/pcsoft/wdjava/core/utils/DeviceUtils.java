// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.core.utils;

import android.os.Build;

import fr.pcsoft.wdjava.core.constants.AndroidVersion;

public final class DeviceUtils {
    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }

    public static boolean isAtLeast(AndroidVersion version) { return getSdkVersion() >= version.getNumero(); }

    /** This stand-in treats every device as none of the special ones. */
    public static boolean isDevice(DeviceModel model) { return false; }

    /** 1: media go through the MediaStore. This stand-in always answers 1. */
    public static int getStorageMode() { return 1; }
}
