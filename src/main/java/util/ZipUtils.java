package util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the zipped template assets and writes bitmaps to files.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Unpacks every entry of the zip at zipPath under destDir, keeping the entries' folders.
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        // One 8 KB buffer, reused for every entry.
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // An entry may come before its folder entry, or without one, so its parent is made
                // here.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    // read returns -1 at the end of the current entry, not of the whole zip.
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    /**
     * Writes the bitmap to path in the given format; false when it could not be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            // Quality 100. PNG is lossless and ignores it.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
