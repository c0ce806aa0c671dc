/*
 * Supplies a drawable as a sticker source with a fixed viewport and a time window ending at
 * endOffsetMs. bitmap renders the drawable stretched to the viewport into a new bitmap, while draw
 * paints it through the caller's matrix. Content size comes from the drawable's intrinsic size;
 * angle and flip are constant.
 */
package app.models

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import app.sticker.StickerSource

/**
 * A watermark drawn from a drawable. viewPortY is fixed at 10 and startOffsetMs at 0, so
 * viewportBottom always returns 10 and startTimeMs always returns 0.
 */
class StoryWatermarkModel(
    private val viewPortW: Int,
    private val viewPortH: Int,
    private val viewPortX: Int,
    private val endOffsetMs: Long,
    private val drawable: Drawable
) : StickerSource {
    private val viewPortY: Int = 10
    private val startOffsetMs: Long = 0
    override val endTimeMs: Long
        get() {
            return endOffsetMs
        }
    override val bitmap: Bitmap?
        get() {
            // Each read allocates a new bitmap; an OutOfMemoryError while allocating or drawing
            // gives null instead of propagating.
            var bitmap: Bitmap? = null
            try {
                bitmap = Bitmap.createBitmap(viewPortW, viewPortH, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmap)

                // This leaves the drawable's bounds at the viewport size, and draw reuses whatever
                // bounds were set last.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            } catch (e: OutOfMemoryError) {
                bitmap = null
            }

            return bitmap
        }

    override val isFlipped: Boolean
        get() {
            return false
        }

    override val viewportHeight: Int
        get() {
            return viewPortH
        }
    override val viewportBottom: Int
        get() {
            return viewPortY
        }
    override val startTimeMs: Long
        get() {
            return startOffsetMs
        }
    override val viewportWidth: Int
        get() {
            return viewPortW
        }
    /**
     * Drawables without an intrinsic size report -1 here and in contentWidth.
     */
    override val contentHeight: Int
        get() {
            return drawable.intrinsicHeight
        }
    override val viewportLeft: Int
        get() {
            return viewPortX
        }
    override val contentWidth: Int
        get() {
            return drawable.intrinsicWidth
        }
    override val angle: Float
        get() {
            return 0.0f
        }

    override fun  draw(canvas: Canvas, matrix: Matrix) {
        // save and restore keep the matrix from affecting later drawing on the caller's canvas.
        canvas.save()
        canvas.concat(matrix)
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun  equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryWatermarkModel) return false

        if (viewPortW != other.viewPortW) return false
        if (viewPortH != other.viewPortH) return false
        if (viewPortX != other.viewPortX) return false
        if (viewPortY != other.viewPortY) return false
        if (startOffsetMs != other.startOffsetMs) return false
        if (endOffsetMs != other.endOffsetMs) return false
        if (drawable != other.drawable) return false

        return true
    }

    override fun  hashCode(): Int {
        var result = viewPortW
        result = 31 * result + viewPortH
        result = 31 * result + viewPortX
        result = 31 * result + viewPortY
        result = 31 * result + startOffsetMs.hashCode()
        result = 31 * result + endOffsetMs.hashCode()
        result = 31 * result + drawable.hashCode()
        return result
    }

    override fun  toString(): String {
        return "StoryWatermarkModel(viewPortW=$viewPortW, viewPortH=$viewPortH, viewPortX=$viewPortX, viewPortY=$viewPortY, startOffsetMs=$startOffsetMs, endOffsetMs=$endOffsetMs, drawable=$drawable)"
    }

}
