package app.ui.editor

import com.ixtedex.surface.StorySurfaceView

/**
 * Runnable queued on the editor preview's render thread, by kind: 2 = the editor is closing, so
 * the renderer and the view's threads are released; then the callback runs on the main thread.
 */
class PreviewReleaseRunnable(private val fragment: VideoEditorFragment, private val onReleaseDoneCb: () -> Unit, private val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val surfaceView = fragment.binding.storySurfaceView
                // This runs on the render thread, so the renderer is released there before the
                // view's threads end.
                surfaceView.renderer?.release()
                // The view's countdown and render threads end with it.
                surfaceView.messageHandle(StorySurfaceView.MSG_RELEASE)
                // Posting hands the callback back to the main thread, where it may touch views and
                // the back stack.
                surfaceView.post { onReleaseDoneCb() }
            }
            else -> throw IllegalArgumentException("Unknown editor task $kind")
        }
    }
}
