package task

import com.ixtedex.surface.StorySurfaceView

/** Runnables of the story surface, by kind: 8 = the story has played to its end. */
class SurfaceTask(private val surface: StorySurfaceView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // With mCallback unset, the completion is dropped. Any other kind throws.
            8 -> surface.mCallback?.onPlaybackCompleted()
            else -> throw IllegalArgumentException("Unknown surface task $kind")
        }
    }
}
