package app.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

/**
 * A bitmap layer drawn over the frame, scaled to the whole target. setBitmap copies the pixels
 * (as a GL texture upload did), so the caller may change or free its bitmap afterwards.
 */
open class OverlayRenderer {
    private var texture: Bitmap? = null
    /**
     * SRC replaces the target pixels, alpha included, so a reused layer keeps nothing of the
     * previous bitmap.
     */
    private val copyPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC) }
    private val drawPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** Copies bitmap into the layer; with recycle the source is freed after the copy. */
    fun setBitmap(bitmap: Bitmap?, recycle: Boolean = false) {
        // A null or recycled bitmap leaves the current layer as it is.
        if (bitmap == null || bitmap.isRecycled) return
        synchronized(this) {
            var target = texture
            // The layer is reused at the same size and only replaced when the size changes.
            if (target == null || target.width != bitmap.width || target.height != bitmap.height) {
                target?.recycle()
                target = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                texture = target
            }
            Canvas(target!!).drawBitmap(bitmap, 0f, 0f, copyPaint)
        }
        // The source is freed only after the copy, outside the lock.
        if (recycle) bitmap.recycle()
    }

    /** Draws the layer over the canvas, scaled to its size. */
    fun draw(canvas: Canvas) {
        synchronized(this) {
            val layer = texture ?: return
            // A null source rect takes the whole layer, which is stretched to the canvas with
            // filtering.
            canvas.drawBitmap(layer, null, Rect(0, 0, canvas.width, canvas.height), drawPaint)
        }
    }

    /**
     * After release, draw does nothing until the next setBitmap.
     */
    fun release() {
        synchronized(this) {
            texture?.recycle()
            texture = null
        }
    }
}
