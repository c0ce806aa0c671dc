package app.ui.editor

import android.view.View
import app.viewbinding.EditTextStickerBinding

/** Focus on the text field brings back the keyboard page. */
class EditTextFocusListener(private val fragment: VideoEditorFragment, private val panel: EditTextStickerBinding) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Only gaining focus counts, and page 0 is not selected again when it is already shown.
        if (hasFocus && panel.viewPager.currentItem != 0) {
            fragment.selectTextStylePage(0, true)
        }
    }
}
