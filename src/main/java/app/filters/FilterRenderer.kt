package app.filters

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import render.EffectRenderer

/**
 * Renders an image through a filter, as the GL image renderer did: the image is turned to its EXIF
 * orientation (ORIENTATION_NORMAL = as stored), flipped as asked and filtered. The result is read
 * back through an OffscreenBuffer, which (like a GL read-back) delivers the rows bottom first, so a
 * vertical flip here gives the image upright.
 */
class FilterRenderer(val filter: EffectRenderer) {
    private var image: Bitmap? = null
    private var orientation = ExifInterface.ORIENTATION_NORMAL
    private var flipHorizontal = false
    private var flipVertical = false
    var output: Bitmap? = null
        private set

    fun setImage(bitmap: Bitmap) {
        image = bitmap
    }

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    fun setFlipHorizontal(flip: Boolean) {
        flipHorizontal = flip
    }

    fun setFlipVertical(flip: Boolean) {
        flipVertical = flip
    }

    fun render() {
        // Calling render before setImage throws.
        val source = image ?: throw IllegalStateException("No image set")
        val matrix = Matrix()
        // Orientations other than these three get no rotation, so flip and transpose values are
        // treated as upright.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }
        // The flip comes after the rotation, so it acts on the turned image's axes.
        matrix.postScale(if (flipHorizontal) -1f else 1f, if (flipVertical) -1f else 1f)
        // An identity matrix still makes a copy, so the filter never writes into the caller's
        // bitmap. A non-identity copy is made again when it is not mutable ARGB_8888. A 400×300
        // image with ROTATE_90 comes out 300×400.
        val turned = if (matrix.isIdentity) source.copy(Bitmap.Config.ARGB_8888, true)
        else Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
            .let { if (it.isMutable && it.config == Bitmap.Config.ARGB_8888) it else it.copy(Bitmap.Config.ARGB_8888, true) }
        filter.apply(turned)
        // The previous output is recycled, so a reference kept from an earlier render must not be
        // drawn.
        output?.recycle()
        output = turned
    }

    /**
     * The output is recycled, but the input is only dropped, since it belongs to the caller.
     */
    fun release() {
        output?.recycle()
        output = null
        image = null
    }
}
