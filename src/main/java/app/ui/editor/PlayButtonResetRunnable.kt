package app.ui.editor

/** After a pause (posted 100 ms later): the play button shows "play". */
class PlayButtonResetRunnable(private val fragment: VideoEditorFragment, private val kind: Int) : Runnable {
    override fun run() {
        // The post can run after the view is destroyed, and then nothing changes.
        if (fragment.view == null) return
        fragment.binding.buttonPlayPause.isSelected = false
    }
}
