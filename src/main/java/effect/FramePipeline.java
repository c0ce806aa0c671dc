package effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Hands finished frames to the screen: draw copies a frame into the front buffer, which the view
 * shows with drawTo. The two sides run on different threads and share the buffer under its lock.
 */
public final class FramePipeline {
    private Bitmap front;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public synchronized void init() {
        // After init, drawTo returns false until the next frame arrives.
        front = null;
    }

    public synchronized void draw(Bitmap frame) {
        // A null or recycled frame is ignored, so the previous frame stays on screen.
        if (frame == null || frame.isRecycled()) {
            return;
        }
        if (front == null || front.getWidth() != frame.getWidth() || front.getHeight() != frame.getHeight()) {
            // On the first frame or a size change, a mutable ARGB_8888 copy is made so that later
            // frames of the same size can be written into it.
            front = frame.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            // For a frame of the same size, pixels go into the existing buffer. Both sides hold
            // the lock, so drawTo never sees a partly written frame.
            int[] pixels = new int[frame.getWidth() * frame.getHeight()];
            frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
            front.setPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        }
    }

    /**
     * Draws the last frame scaled to the view's width x height (the canvas may be larger, e.g. a
     * whole window drawn into one bitmap); false when no frame was drawn yet.
     */
    public synchronized boolean drawTo(Canvas canvas, int width, int height) {
        if (front == null) {
            return false;
        }
        // A null source rect draws the whole buffer, stretched to width x height.
        canvas.drawBitmap(front, null, new Rect(0, 0, width, height), paint);
        return true;
    }
}
