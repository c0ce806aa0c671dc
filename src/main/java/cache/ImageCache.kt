package cache

import android.graphics.Bitmap
import android.util.LruCache
import java.util.concurrent.atomic.AtomicInteger

/**
 * Decoded slot pictures of the preview, shared by the editor and the surface; generation counts
 * the preview's reloads so frames of an older load are not reused.
 */
class ImageCache private constructor() {

    /** Holds up to an eighth of the heap of bitmaps, keyed by path. */
    class BitmapCache {
        /**
         * Sized in bytes, as sizeOf returns byteCount: maxMemory()/8, e.g. a 256 MB heap allows 32
         * MB of bitmaps.
         */
        val lruCache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }
    }

    var bitmapCache: BitmapCache? = BitmapCache()
    val generation = AtomicInteger(0)

    companion object {
        private val instance = ImageCache()

        @JvmStatic
        fun getInstance(): ImageCache = instance
    }
}
