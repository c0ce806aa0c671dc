package surface

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder
import androidx.media3.exoplayer.ExoPlayer

/**
 * Hands the surface view's surface to the player when it is created or changed, and takes it back
 * before the surface is destroyed.
 */
class SurfaceCallback(val context: Context, private val player: ExoPlayer?) : SurfaceHolder.Callback {
    var surface: Surface? = null

    override fun surfaceCreated(holder: SurfaceHolder) {
        surface = holder.surface
        player?.setVideoSurface(surface)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Identity check: a resized surface needs no new hand-off. Only a replaced surface goes to
        // the player.
        if (surface !== holder.surface) {
            surface = holder.surface
            player?.setVideoSurface(surface)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Cleared before the surface is released, so the player never renders into a dead surface.
        player?.clearVideoSurface(surface)
        surface = null
    }
}
