/*
 * Scales one bitmap to the stored width and height with filtering, appends the scaled copy to the
 * owning worker queue's bitmap list, then recycles the source bitmap.
 */
package app.story.gl;

import android.graphics.Bitmap;

import com.ixtedex.surface.BitmapQueue;

public final class BitmapScaleTask implements Runnable {
    public final BitmapQueue.FrameWorker owner;
    public final Bitmap bitmap;
    public final int width;
    public final int height;

    public BitmapScaleTask(BitmapQueue.FrameWorker owner, int id, Bitmap bitmap, int width, int height) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BitmapQueue queue = this.owner.queue;
        Bitmap scaled = Bitmap.createScaledBitmap(this.bitmap, this.width, this.height, true);
        queue.bitmaps.add(scaled);
        // The source is recycled only after the scaled copy exists, so it must not be read again
        // by anyone once this task has run.
        this.bitmap.recycle();
    }
}
