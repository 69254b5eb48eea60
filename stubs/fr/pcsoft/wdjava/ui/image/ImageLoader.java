// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageLoader {
    public static Bitmap loadFromFile(String path, BitmapFactory.Options options, Context context) { return BitmapFactory.decodeFile(path, options); }

    public static Bitmap loadFromBytes(byte[] data, BitmapFactory.Options options) { return BitmapFactory.decodeByteArray(data, 0, data.length, options); }
}
