/*
 * Treats the path as an image first, reading only its bounds, and decodes a downsampled bitmap;
 * when no bounds are found it falls back to the video frame at time zero, giving null on failure.
 */
package media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

/** Decodes one timeline frame: an image file, or else the first frame of a video, near the given size. */
public final class FrameDecoder {
    private FrameDecoder() {
    }

    public static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sample = 1;
            // Picks the largest power of two keeping both sides at or above the target, e.g.
            // 4000x3000 into 500x500 gives sample 4 (1000x750).
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
