package app.ui.editor

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.models.PlaybackAction
import app.models.getListStickerPack
import app.viewbinding.EditTextStickerBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Focus on the text field brings back the keyboard page. */
class EditTextFocusListener(private val fragment: VideoEditorFragment, private val panel: EditTextStickerBinding) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && panel.viewPager.currentItem != 0) {
            fragment.selectTextStylePage(0, true)
        }
    }
}
