package app.ui.editor

import android.view.View
import com.ixtedex.surface.StorySurfaceView

/**
 * Posted after the preview starts playing (kind 2): the story's music plays with it, the play
 * button shows "pause", the spinner goes.
 */
class PreviewPlayJob(private val fragment: VideoEditorFragment, private val surfaceView: StorySurfaceView, private val kind: Int) :
    Runnable {
    override fun run() {
        // Without a view nothing runs, not even the music, since the post may outlive the view.
        if (fragment.view == null) return
        fragment.player.play()
        fragment.binding.buttonPlayPause.isSelected = true
        fragment.binding.progressLoading.visibility = View.GONE
    }
}
