package app.ui.editor

/** Playback progress (0..1 of the story): shows the stickers of that moment. */
class ProgressRunnable(private val fragment: VideoEditorFragment, private val progress: Float) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        // Example: progress 0.5 of a 10000 ms story checks the stickers at 5000 ms.
        fragment.updateStickerVisibility((progress * fragment.binding.storySurfaceView.storyDuration).toLong())
    }
}
