package app.adapters

import android.graphics.Bitmap
import com.alroren.storymaker.models.MediaItem

/**
 * Records on the item whether its thumbnail last failed to load.
 */
class MediaImageListener(private val item: MediaItem) : i8.f_2<Bitmap> {
    override fun a(resource: Bitmap?) {
        item.isError = false
    }

    override fun b() {
        item.isError = true
    }
}
