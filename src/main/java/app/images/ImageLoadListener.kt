package app.images

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide request listener reduced to two callbacks: the load failed, or it gave a resource. Both
 * let Glide go on to set the result (or the error drawable) on the target.
 */
abstract class ImageLoadListener<T> : RequestListener<T> {

    abstract fun onFailed()

    abstract fun onLoaded(resource: Any)

    /**
     * False lets Glide go on to show the error drawable.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        onFailed()
        return false
    }

    /**
     * The resource is never null here. onLoaded receives it as Any.
     */
    override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onLoaded(resource)
        return false
    }
}
