package w1

import android.graphics.BitmapFactory
import cache.ImageCache
import com.ixtedex.surface.StorySurfaceView

/**
 * Posted after a preview reset (kind 8): decodes the slot pictures of the surface into the shared
 * bitmap cache, keyed by path, so the frames of the new load find them there.
 */
class c_2(private val surfaceView: StorySurfaceView, private val kind: Int) : Runnable {
    override fun run() {
        val lruCache = ImageCache.getInstance().bitmapCache?.lruCache ?: return
        for (image in surfaceView.images.toTypedArray()) {
            if (lruCache.get(image.path) != null) continue
            val bitmap = if (image.isFixed) {
                surfaceView.context.assets.open(image.path).use { BitmapFactory.decodeStream(it) }
            } else {
                BitmapFactory.decodeFile(image.path)
            } ?: continue
            lruCache.put(image.path, bitmap)
        }
    }
}
