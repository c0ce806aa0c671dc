package app.models

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import app.sticker.StickerSource
import sticker.Sticker
import kotlin.math.max
import kotlin.math.sqrt

/**
 * A StickerSource backed by an optional sticker. With a null sticker, isFlipped is false and
 * contentHeight, contentWidth and angle are all 0. start and end are fractions of durationMs.
 */
class StickerItem(
    val sticker: Sticker? = null,
    private var start: Float = 0.0f,
    private var end: Float = 1.0f,
    var durationMs: Long = 1L,
    val assetPath: String = "",
    private var viewPortW: Int = 0,
    private var viewPortH: Int = 0,
    private var viewPortX: Int = 0,
    private var viewPortY: Int = 0
) : StickerSource {
    /** A picker entry: the sticker asset at path, not placed yet. */
    constructor(path: String) : this(assetPath = path)

    val path: String get() = assetPath

    /** Start and end of the sticker's time window, as fractions of durationMs. */
    var startProgress: Float
        get() = start
        set(value) { start = value }
    var endProgress: Float
        get() = end
        set(value) { end = value }
    var trimStart: Double
        get() = start.toDouble()
        set(value) { start = value.toFloat() }
    var trimEnd: Double
        get() = end.toDouble()
        set(value) { end = value.toFloat() }

    /**
     * True only when the sticker reports itself as flipped.
     */
    override val isFlipped: Boolean
        get() {
            return sticker?.isFlipped ?: false
        }

    /**
     * Each read allocates three bitmaps and overwrites viewPortW and viewPortH, so viewportWidth,
     * viewportHeight, equals and hashCode all change after the first read.
     */
    override val bitmap: Bitmap
        get() {
            // Bitmap.createBitmap throws IllegalArgumentException when viewportWidth or
            // viewportHeight is 0.
            val bitmap = viewportWidth.let { w ->
                viewportHeight.let { h ->
                    Bitmap.createBitmap(
                        w,
                        h,
                        Bitmap.Config.ARGB_8888
                    )
                }
            }
            val canvas = Canvas(bitmap)
            val matrix = Matrix()
            // Maps the sticker content (contentWidth by contentHeight) onto the viewportWidth by
            // viewportHeight bitmap.
            matrix.postScale(1.0f * viewportWidth / contentWidth, 1.0f * viewportHeight / contentHeight)
            draw(canvas, matrix)

            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            paint.isFilterBitmap = true
            // Square large enough to hold the sticker at any rotation
            val size =
                (sqrt(2.0) * (1.0f * max(viewportWidth, viewportHeight)).toDouble()).toInt()
            // Example: viewportWidth 100 and viewportHeight 50 give 1.414 * 100 = 141.42, truncated
            // to 141. From here on, viewportWidth and viewportHeight both return size.
            viewPortW = size
            viewPortH = size
            val squaredBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

            val drawColorCanvas = Canvas(squaredBitmap)
            // Centres the drawing in the square. Example: 100 wide in 141 gives left 20 and right
            // 120, because integer halves round down.
            drawColorCanvas.drawBitmap(
                bitmap, Rect(0, 0, bitmap.width, bitmap.height), Rect(
                    (squaredBitmap.width - bitmap.width) / 2,
                    (squaredBitmap.height - bitmap.height) / 2,
                    (squaredBitmap.width + bitmap.width) / 2,
                    (squaredBitmap.height + bitmap.height) / 2
                ), paint
            )

            // The pixels now live in squaredBitmap, so the first bitmap is freed early and must
            // not be read again.
            bitmap.recycle()

            val tmpMatrix = Matrix()
            tmpMatrix.reset()
            // A flipped sticker is mirrored vertically about the centre, and its angle is negated
            // below so it still turns the same way on screen.
            if (isFlipped) {
                tmpMatrix.postScale(1f, -1f, viewportWidth / 2f, viewportHeight / 2f)
            }
            // The pivot is viewportWidth / 2 and viewportHeight / 2, which is now the centre of the
            // size by size square.
            tmpMatrix.postRotate(
                if (isFlipped) {
                    0 - angle
                } else {
                    angle
                }, viewportWidth / 2f, viewportHeight / 2f
            )

            val sticker = Bitmap.createBitmap(viewportWidth, viewportHeight, Bitmap.Config.ARGB_8888)
            Canvas(sticker).drawBitmap(squaredBitmap, tmpMatrix, paint)

            squaredBitmap.recycle()
            return sticker
        }
    override val viewportWidth: Int
        get() {
            return viewPortW
        }
    override val contentHeight: Int
        get() {
            return sticker?.contentHeight() ?: 0
        }
    override val contentWidth: Int
        get() {
            return sticker?.contentWidth() ?: 0
        }
    override val angle: Float
        get() {
            return sticker?.angle() ?: 0f
        }
    /**
     * Reads end. Example: end 0.75 with durationMs 4000 gives 3000. toLong truncates
     * toward zero.
     */
    override val endTimeMs: Long
        get() {
            return (end * durationMs).toLong()
        }
    /**
     * Reads start. Example: start 0.25 with durationMs 4000 gives 1000.
     */
    override val startTimeMs: Long
        get() {
            return (start * durationMs).toLong()
        }
    override val viewportLeft: Int
        get() {
            return viewPortX
        }
    override val viewportBottom: Int
        get() {
            return viewPortY
        }
    override val viewportHeight: Int
        get() {
            return viewPortH
        }

    /**
     * The border is off only for this draw, so the output carries no border. The border and
     * control mode are then put back as they were.
     */
    override fun  draw(canvas: Canvas, matrix: Matrix) {
        sticker?.let {

            val originalControl = it.controlMode()

            val originalShowBorder = it.showBorder

            it.enableBorder(false)
            it.draw(canvas, matrix)

            it.enableBorder(originalShowBorder)
            it.setControlMode(originalControl)
        }

    }

    override fun  equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerItem) return false

        if (sticker != other.sticker) return false
        // Float compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Float.hashCode.
        if (start.compareTo(other.start) != 0) return false
        if (end.compareTo(other.end) != 0) return false
        if (durationMs != other.durationMs) return false
        if (assetPath != other.assetPath) return false
        if (viewPortW != other.viewPortW) return false
        if (viewPortH != other.viewPortH) return false
        if (viewPortX != other.viewPortX) return false
        if (viewPortY != other.viewPortY) return false

        return true
    }

    override fun  hashCode(): Int {
        var result = sticker?.hashCode() ?: 0
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + durationMs.hashCode()
        result = 31 * result + assetPath.hashCode()
        result = 31 * result + viewPortW
        result = 31 * result + viewPortH
        result = 31 * result + viewPortX
        result = 31 * result + viewPortY
        return result
    }

    override fun  toString(): String {
        return "StoryStickerModel(sticker=$sticker, _start=$start, _end=$end, _durationMs=$durationMs, assetPath=$assetPath, viewPortW=$viewPortW, viewPortH=$viewPortH, viewPortX=$viewPortX, viewPortY=$viewPortY)"
    }

}
