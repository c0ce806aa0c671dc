package app.ui.editor

import android.view.View

/** kind 0: back; kind 1: delete the selected sticker (the sticker view then reports the deletion). */
class BackOrDeleteClickListener(private val fragment: VideoEditorFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind other than 0 deletes.
        if (kind == 0) {
            fragment.onBackPressed()
        } else {
            fragment.binding.storyStickerView.removeCurrentSticker()
        }
    }
}
