package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image file into a mutable bitmap.
 */
public final class BitmapLoader {

    /**
     * The image at path, or null when it cannot be read or decoded. The file is read as a stream
     * (decodeFile's file-descriptor path is not open to the host the tests run on).
     */
    public Bitmap load(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Mutable, so callers can draw on the decoded bitmap.
        options.inMutable = true;
        try (InputStream in = new FileInputStream(path)) {
            // decodeStream returns null, not an exception, for data it cannot decode.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
