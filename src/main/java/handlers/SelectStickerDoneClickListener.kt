package handlers

import android.view.View
import app.ui.editor.VideoEditorFragment

/** The sticker picker's done button: closes the picker. */
class SelectStickerDoneClickListener(private val fragment: VideoEditorFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Closing is the same for every kind.
        fragment.popLayout()
    }
}
