package app.beldevo;

import android.graphics.Bitmap;

/** Frees a bitmap that is no longer needed; null or already freed bitmaps are left alone. */
public final class BitmapRecycler {
    /**
     * Only the static method is used; there are no instances.
     */
    private BitmapRecycler() {
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
