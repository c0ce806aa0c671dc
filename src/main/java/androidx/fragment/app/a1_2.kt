package androidx.fragment.app

import android.view.View
import app.ui.editor.VideoEditorFragment
import com.ixtedex.surface.StorySurfaceView

/**
 * Posted after the preview starts playing (kind 2): the story's music plays with it, the play
 * button shows "pause", the spinner goes.
 */
class a1_2(private val fragment: VideoEditorFragment, private val surfaceView: StorySurfaceView, private val kind: Int) :
    Runnable {
    override fun run() {
        if (fragment.view == null) return
        fragment.player.play()
        fragment.binding.buttonPlayPause.isSelected = true
        fragment.binding.progressLoading.visibility = View.GONE
    }
}
