package app.story.gl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * An offscreen target of width x height that the renderer draws a frame into (the GL renderer
 * used a framebuffer with a texture): a bitmap and a canvas on it.
 */
public final class ViewportSize {
    public int width;
    public int height;
    public Bitmap bitmap;
    public Canvas canvas;

    /** Makes the target width x height; its content is cleared when the size changes. */
    public void update(int width, int height) {
        // With the same size and a live bitmap nothing is reallocated, so the content stays.
        if (bitmap != null && this.width == width && this.height == height) {
            return;
        }
        // createBitmap rejects zero or negative sizes, so each side is at least 1.
        this.width = Math.max(width, 1);
        this.height = Math.max(height, 1);
        if (bitmap != null) {
            // The old bitmap is freed before the new one is made, and the canvas is replaced along
            // with it.
            bitmap.recycle();
        }
        bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    public void resize(int width, int height) {
        update(width, height);
    }

    /** Clears the target to transparent before a frame is drawn. */
    public void clear() {
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
    }

    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
        }
        // With bitmap null, the next update always allocates again.
        bitmap = null;
        canvas = null;
    }
}
