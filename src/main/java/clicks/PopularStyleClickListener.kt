package clicks

import android.view.View
import app.ui.editor.VideoEditorFragment
import com.alroren.epicreel.storymaker.R
import utils.ToastUtils

/** The text panel's popular-style button: opens page 1 when a text sticker is being edited. */
class PopularStyleClickListener(private val fragment: VideoEditorFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Page 1 styles the selected sticker, so without one the user is only told to add text.
        if (fragment.editorViewModel.getSelectedTextSticker() != null) {
            fragment.selectTextStylePage(1, true)
        } else {
            ToastUtils.show(fragment.context, R.string.add_text)
        }
    }
}
