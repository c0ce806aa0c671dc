package app.ui.editor

import android.content.DialogInterface

/** Exit confirmed: the player and preview are released, then the editor closes. */
class ExitConfirmListener(private val fragment: VideoEditorFragment, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Popping waits until the render thread has released the preview.
        fragment.releasePlayer { fragment.popBackStackIfPossible() }
    }
}
