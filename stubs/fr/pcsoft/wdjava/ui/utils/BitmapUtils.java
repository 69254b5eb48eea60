// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapUtils {
    /** The bitmap turned clockwise by angle degrees; the other arguments are not used by this stand-in. */
    public static Bitmap rotate(Bitmap bitmap, int angle, int a, int b, int c) {
        Matrix m = new Matrix();
        m.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
