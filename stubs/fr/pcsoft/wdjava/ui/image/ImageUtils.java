// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.IOException;

import fr.pcsoft.wdjava.ui.utils.BitmapUtils;

public final class ImageUtils {
    /** The clockwise rotation, in degrees, that the EXIF orientation of an image file asks for. */
    public static int readOrientation(String path) throws IOException {
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90: return 90;
            case ExifInterface.ORIENTATION_ROTATE_180: return 180;
            case ExifInterface.ORIENTATION_ROTATE_270: return 270;
            default: return 0;
        }
    }

    public static Bitmap applyOrientation(Bitmap bitmap, int degrees) { return degrees == 0 ? bitmap : BitmapUtils.rotate(bitmap, degrees, 0, 0, 0); }
}
