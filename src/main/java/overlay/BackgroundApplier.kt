package overlay

import app.models.BackgroundGradient
import app.ui.editor.VideoEditorFragment

/** Queued on the preview's GL thread (kind 5): the surface takes the story background. */
class BackgroundApplier(
    private val fragment: VideoEditorFragment,
    private val background: BackgroundGradient,
    private val kind: Int
) : Runnable {
    /**
     * Whatever the kind, a run always sets the background given at construction.
     */
    override fun run() {
        fragment.binding.storySurfaceView.setBg(background)
    }
}
