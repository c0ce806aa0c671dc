package app.beldevo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.filters.FilterRenderer

/**
 * The width x height target an image render is read back from. Like a GL pixel buffer, capture
 * delivers the rows bottom first (the renderer flips vertically to compensate).
 */
class OffscreenBuffer(val width: Int, val height: Int) {
    private var renderer: FilterRenderer? = null

    fun attach(renderer: FilterRenderer) {
        this.renderer = renderer
    }

    fun capture(): Bitmap {
        // Capturing before attach or after release throws IllegalStateException.
        val rendered = renderer?.output ?: throw IllegalStateException("Nothing rendered")
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val matrix = Matrix()
        // Example: a 540x960 render into a 1080x1920 buffer scales by 2 and -2; the translate by
        // height moves the flipped image back into view.
        matrix.setScale(width.toFloat() / rendered.width, -height.toFloat() / rendered.height)
        matrix.postTranslate(0f, height.toFloat())
        // Same-size renders skip the matrix, so no filtering touches the pixels.
        if (rendered.width == width && rendered.height == height) {
            // Same size: the rows are copied bottom first, without resampling.
            val row = IntArray(width)
            for (y in 0 until height) {
                rendered.getPixels(row, 0, width, 0, height - 1 - y, width, 1)
                result.setPixels(row, 0, width, 0, y, width, 1)
            }
        } else {
            Canvas(result).drawBitmap(rendered, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        }
        return result
    }

    fun release() {
        renderer = null
    }
}
