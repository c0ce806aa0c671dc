package app.ui.editor

import android.view.View

/** kind 0: the watermark label (premium offer); kind 1: the control panel's edit button (text edit). */
class WatermarkOrEditClickListener(private val fragment: VideoEditorFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind other than 0, not only 1, opens the text edit layout.
        if (kind == 0) {
            fragment.runIfReady(VideoEditorFragment.PauseFirst(fragment))
        } else {
            fragment.showLayout(VideoEditorFragment.LayoutState.TextEdit, true)
        }
    }
}
