package app.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's folders in its private storage: the unpacked template assets (story and app music
 * included), the edited images and the downloaded music.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Where the zipped template assets are copied and unpacked.
     */
    public static File getBaseDir(Context context) {
        // Each getter creates its folder when it is missing and leaves an existing one as it is.
        return dir(new File(context.getFilesDir(), "templates"));
    }

    /**
     * Folder of the app's own music: the music folders unpacked from the template assets.
     */
    public static File getMusicFolder(Context context) {
        // This is the same folder as getBaseDir, because the music folders are unpacked with the
        // template assets.
        return getBaseDir(context);
    }

    /**
     * Folder of the music downloaded from the server.
     */
    public static File getOnlineMusicFolder(Context context) {
        return dir(new File(context.getFilesDir(), "music"));
    }

    /**
     * This is the same folder as getOnlineMusicFolder.
     */
    public static File getMusicDir(Context context) {
        return getOnlineMusicFolder(context);
    }

    /**
     * Folder of the images saved by the image editor.
     */
    public static File getImageDir(Context context) {
        return dir(new File(context.getFilesDir(), "images"));
    }

    /**
     * A JPEG file name for name, with characters that don't belong in a file name replaced.
     */
    public static String toFileName(String name) {
        // For example, "My photo!" becomes "My_photo_.jpg". Each character outside the set,
        // non-ASCII letters included, becomes one underscore.
        return name.replaceAll("[^A-Za-z0-9._-]", "_") + ".jpg";
    }

    private static File dir(File dir) {
        // The result of mkdirs is not checked, so the folder is returned either way.
        dir.mkdirs();
        return dir;
    }
}
