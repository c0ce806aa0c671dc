/*
 * Gives tests device media: addPhotos writes six solid-colour JPEGs under the app's cache
 * directory, and addAudio records a track the test made, both as rows in static lists. Each call
 * then registers Provider under the MediaStore authority and grants the image and audio read
 * permissions. Provider answers queries on the external image and audio URIs from those lists.
 * Because the lists are static, rows live across calls in the same JVM until addPhotos clears the
 * photo rows.
 */
package com.alroren.storymaker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's part in the tests: photos (and music) in the media provider, which Robolectric
 * leaves empty, and the media permissions granted. Photos are solid colours, one per photo.
 */
public final class DeviceMedia {
    /**
     * Photo i is filled with COLORS[i], so a test can match a preview pixel against this list; its
     * length sets the number of photos.
     */
    public static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    /**
     * One row per photo, in Provider's image column order: id, path, bucket id, bucket name, date
     * added.
     */
    private static final List<Object[]> images = new ArrayList<>();
    /**
     * Each row holds title, path and duration in ms. Nothing here clears this list, so tracks from
     * earlier calls stay listed.
     */
    private static final List<Object[]> audio = new ArrayList<>();

    private DeviceMedia() {
    }

    /** Writes six photos in two albums ("Camera", "Trips") and registers them with the provider. */
    public static List<File> addPhotos(Application app) throws IOException {
        // Clearing first keeps repeated calls from listing the photos twice.
        images.clear();
        List<File> files = new ArrayList<>();
        File root = new File(app.getCacheDir(), "device");
        for (int i = 0; i < COLORS.length; i++) {
            // Photos 0 to 2 go to Camera, photos 3 to 5 to Trips.
            String album = i < 3 ? "Camera" : "Trips";
            File file = new File(root, album + "/photo" + i + ".jpg");
            file.getParentFile().mkdirs();
            // 240 by 320 gives a 3:4 portrait photo.
            Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawColor(COLORS[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            // Ids run 1 to 6, and date added runs 1000 to 1005. The bucket id is the album name's
            // hashCode as text, so each album's photos share one bucket id.
            images.add(new Object[]{i + 1L, file.getAbsolutePath(), album.hashCode() + "", album, 1_000L + i});
            files.add(file);
        }
        register(app);
        return files;
    }

    /** Registers a music track (a file the test made) with the provider. */
    public static void addAudio(Application app, String title, File file, long durationMs) {
        audio.add(new Object[]{title, file.getAbsolutePath(), durationMs});
        register(app);
    }

    private static void register(Application app) {
        // This runs after every add, so the provider is set up again under the MediaStore
        // authority each time.
        Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
    }

    /** Answers the app's queries from the rows above, with the columns that it asks for. */
    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any other URI gets the image columns with no rows.
            boolean isAudio = uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            boolean isImage = uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            String[] columns = isAudio
                    ? new String[]{MediaStore.Audio.AudioColumns.TITLE, MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.DURATION}
                    : new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATE_ADDED};
            MatrixCursor cursor = new MatrixCursor(columns);
            // Rows come back in the order added. Projection, selection, arguments and sort order
            // are ignored, so the app sees every row with these fixed columns.
            for (Object[] row : isAudio ? audio : isImage ? images : new ArrayList<Object[]>()) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
