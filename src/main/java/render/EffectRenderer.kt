package render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.Paint
import android.graphics.Rect

/**
 * A filter of the story and image editors, worked out on the CPU: a colour matrix over every
 * pixel, then an optional pass over the pixels (sharpen, vignette). This is the filter object
 * the GL renderer drew with a shader; the host has no GPU, so frames are filtered as bitmaps.
 */
open class EffectRenderer {
    /**
     * Kept between draw calls and reused while the source size stays the same; release frees it.
     */
    private var scratch: Bitmap? = null

    /** The colour transform of this filter; null leaves the colours as they are. */
    open fun colorMatrix(): ColorMatrix? = null

    /** A pass over the ARGB pixels after the colour matrix; the base filter has none. */
    open fun filterPixels(pixels: IntArray, width: Int, height: Int): Boolean = false

    /** Filters a mutable bitmap in place. */
    open fun apply(bitmap: Bitmap) {
        val w = bitmap.width
        val h = bitmap.height
        // One int per pixel, so a 1080x1920 frame needs about 2 million ints (about 8 MB).
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val matrix = colorMatrix()
        if (matrix != null) applyMatrix(matrix, pixels)
        val changed = filterPixels(pixels, w, h)
        // Pixels are written back only when a step ran, so a filter with neither step leaves the
        // bitmap untouched.
        if (matrix != null || changed) bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    /** Draws source through this filter onto the canvas, scaled to the canvas size. */
    fun draw(source: Bitmap, canvas: Canvas) {
        var buffer = scratch
        // A recycled buffer, or one of another size, is replaced, and the old one is recycled
        // first.
        if (buffer == null || buffer.isRecycled || buffer.width != source.width || buffer.height != source.height) {
            buffer?.recycle()
            buffer = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            scratch = buffer
        }
        val pixels = IntArray(source.width * source.height)
        source.getPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
        // Filtering works on this copy, so source itself is only read.
        buffer!!.setPixels(pixels, 0, source.width, 0, 0, source.width, source.height)
        apply(buffer)
        // The buffer is stretched to the canvas size whatever the two aspect ratios are.
        canvas.drawBitmap(buffer, null, Rect(0, 0, canvas.width, canvas.height), Paint(Paint.FILTER_BITMAP_FLAG))
    }

    /** Frees the scratch bitmap that draw keeps between frames. */
    open fun release() {
        scratch?.recycle()
        scratch = null
    }

    fun clear() = release()

    open fun destroy() = release()

    companion object {
        /** Applies a 4x5 colour matrix to each pixel, clamping every channel to 0..255. */
        fun applyMatrix(matrix: ColorMatrix, pixels: IntArray) {
            val m = matrix.array
            for (i in pixels.indices) {
                val c = pixels[i]
                val a = (c ushr 24) and 0xff
                val r = (c shr 16) and 0xff
                val g = (c shr 8) and 0xff
                val b = c and 0xff
                // Each output channel is one row of the 4x5 matrix: four channel weights plus an
                // offset in 0..255 units.
                val nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4])
                val ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9])
                val nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14])
                val na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19])
                pixels[i] = (na shl 24) or (nr shl 16) or (ng shl 8) or nb
            }
        }

        // Rounds to the nearest value, so 127.6 becomes 128; NaN fails both tests and becomes 0.
        fun clamp(v: Float): Int = if (v < 0f) 0 else if (v > 255f) 255 else (v + 0.5f).toInt()
    }
}
