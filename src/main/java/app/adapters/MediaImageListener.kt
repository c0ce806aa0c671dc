/*
 * Records on its MediaItem whether the latest Glide bitmap load for that item succeeded or failed.
 */
package app.adapters

import android.graphics.Bitmap
import com.alroren.storymaker.models.MediaItem
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class MediaImageListener(private val item: MediaItem) : RequestListener<Bitmap> {
    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        item.isError = false
        // Returning false from both callbacks lets Glide carry on as usual, setting the bitmap or
        // the error drawable on the target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        item.isError = true
        return false
    }
}
