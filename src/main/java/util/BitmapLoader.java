package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file into a mutable bitmap.
 */
public final class BitmapLoader {

    /**
     * The image at path, or null when it cannot be decoded.
     */
    public Bitmap load(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }
}
