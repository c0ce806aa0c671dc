package app.ui.editor

import com.airbnb.lottie.LottieImageAsset
import com.ixtedex.surface.StorySurfaceView
import lottiedata.LottieImage

/**
 * Runnable of the story surface posted on a reset, by kind: 8 = decode the photos of the
 * template's slots (off the main thread) into the surface's image delegate, then report them
 * ready: one of the three ready reports that start playback.
 */
class SlotImageLoadRunnable(private val surface: StorySurfaceView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                // The generation is read before decoding so the result can be matched to the reset
                // that started it.
                val generation = surface.generation
                // A copy is decoded, so later changes to surface.images do not alter this pass.
                val images = ArrayList(surface.images)
                val delegate = LottieImage.assetDelegate(surface.context, images)
                images.forEachIndexed { index, image ->
                    delegate.fetchBitmap(LottieImageAsset(image.width, image.height, "image_$index", "", ""))
                }
                surface.post {
                    // A newer reset has started its own load; this one is stale.
                    if (surface.generation == generation) {
                        surface.imageDelegate = delegate
                        surface.startPlayback()
                    }
                }
            }
            else -> throw IllegalArgumentException("Unknown surface task $kind")
        }
    }
}
