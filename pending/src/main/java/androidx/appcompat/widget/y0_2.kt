package androidx.appcompat.widget

import android.view.View
import app.ui.editor.VideoEditorFragment

/** Posted when the preview starts playing (kind 5): hides the editor's loading spinner. */
class y0_2(private val fragment: VideoEditorFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        fragment.binding.progressLoading.visibility = View.GONE
    }
}
