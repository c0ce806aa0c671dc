package font

import android.content.Context
import android.graphics.Typeface
import java.io.File

/** Loads text-sticker fonts (from assets or from a file) and keeps them; maps slider values. */
object FontLoader {
    private val cache = HashMap<String, Typeface>()

    /** The font at path with style (Typeface.NORMAL/BOLD/ITALIC/BOLD_ITALIC), or null if it can't be read. */
    @JvmStatic
    fun loadTypeface(context: Context?, fromAssets: Boolean, path: String?, style: Int): Typeface? {
        if (context == null || path.isNullOrEmpty()) return null
        // The key includes the source, so an asset and a file with the same path are cached
        // separately.
        val key = "$fromAssets:$path"
        val base = synchronized(cache) {
            cache[key] ?: try {
                (if (fromAssets) Typeface.createFromAsset(context.assets, path)
                else Typeface.createFromFile(File(path))).also { cache[key] = it }
            } catch (e: RuntimeException) {
                // Failures are not cached, so the next call tries to load the font again.
                null
            }
        } ?: return null
        // Only the base typeface is cached, and the style is applied on every call.
        return Typeface.create(base, style)
    }

    /** Maps value 0..100 linearly onto min..max (50 gives the middle). */
    @JvmStatic
    fun mapRange(value: Int, min: Float, max: Float): Float = min + (max - min) * value / 100f
}
