package lottiedata

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import app.models.ScaleMode
import com.airbnb.lottie.ImageAssetDelegate
import editor.EditorData
import java.io.File
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min

/** The photo that fills one slot of the template: a file, content uri or asset path. */
class LottieImage(val path: String, val width: Int, val height: Int, val isFixed: Boolean) {

    /**
     * The photo in a width x height slot, as the editor's scale mode (EditorData.scaleMode) puts it:
     * centred and covering the slot (CENTER_CROP), centred and whole, leaving the rest transparent
     * for the background (CENTER_INSIDE), or stretched to it (FIT_XY); null when it cannot be read.
     */
    fun decode(context: Context): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(context)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        // The bounds pass found no size, because the photo could not be opened or is not an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // The sample doubles while the result still covers the slot. For example, a 4000x3000
        // photo in a 1000x700 slot gives sample 4 (1000x750), since 8 would give only 500 wide.
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2
        val photo = open(context)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        // max(..., 1) keeps createBitmap from throwing on a zero-size slot.
        val slot = Bitmap.createBitmap(max(width, 1), max(height, 1), Bitmap.Config.ARGB_8888)
        val fitX = slot.width.toFloat() / photo.width
        val fitY = slot.height.toFloat() / photo.height
        // The mode is read at decode time. Photos already decoded and kept by assetDelegate keep
        // the mode they were decoded with.
        val (scaleX, scaleY) = when (EditorData.Holder.current.scaleMode) {
            ScaleMode.CENTER_CROP -> max(fitX, fitY).let { it to it }
            ScaleMode.CENTER_INSIDE -> min(fitX, fitY).let { it to it }
            ScaleMode.FIT_XY -> fitX to fitY
        }
        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY)
        // This centres the scaled photo. With CENTER_CROP the offsets are negative and the
        // overflow falls outside the slot.
        matrix.postTranslate((slot.width - photo.width * scaleX) / 2f, (slot.height - photo.height * scaleY) / 2f)
        Canvas(slot).drawBitmap(photo, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        // Only the scaled copy in slot is kept.
        photo.recycle()
        return slot
    }

    private fun open(context: Context): InputStream? = try {
        when {
            // content: and file: URIs go through the ContentResolver. A plain existing file path
            // is read directly, and anything else is taken as an asset path.
            path.startsWith("content:") || path.startsWith("file:") ->
                context.contentResolver.openInputStream(Uri.parse(path))
            File(path).isFile -> File(path).inputStream()
            else -> context.assets.open(path.removePrefix("file:///android_asset/"))
        }
    } catch (e: Exception) {
        // Any open failure becomes null, which decode treats as an unreadable photo.
        null
    }

    companion object {
        /**
         * Gives the Lottie image assets the story's photos: asset "image_N" (or the N-th asset when
         * the id has no number) gets images[N]. A slot without a readable photo keeps the
         * template's own image. Decoded photos are kept, so each is read once.
         */
        fun assetDelegate(context: Context, images: List<LottieImage>): ImageAssetDelegate {
            val decoded = HashMap<String, Bitmap?>()
            return ImageAssetDelegate { asset ->
                synchronized(decoded) {
                    // The lock lets concurrent requests for one id share the decoded photo stored
                    // in the map.
                    decoded.getOrPut(asset.id) {
                        // The trailing digits pick the photo; for example, image_3 gives
                        // images[3].
                        val index = asset.id.takeLastWhile { it.isDigit() }.toIntOrNull()
                        images.getOrNull(index ?: -1)?.decode(context)
                    }
                }
            }
        }
    }
}
