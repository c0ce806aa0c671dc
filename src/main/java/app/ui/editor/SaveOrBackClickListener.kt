package app.ui.editor

import android.view.View

/** kind 0: save (export options, SaveClickAction in VideoEditorActions); kind 1: the control panel's back button. */
class SaveOrBackClickListener(private val fragment: VideoEditorFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            // Save is refused with a toast during a reset; back never is.
            fragment.runIfReady(SaveClickAction(fragment))
        } else {
            fragment.popLayout()
        }
    }
}
