package app.ui.editor

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.models.PlaybackAction
import app.models.getListStickerPack
import app.viewbinding.EditTextStickerBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** kind 0: back; kind 1: delete the selected sticker (the sticker view then reports the deletion). */
class BackOrDeleteClickListener(private val fragment: VideoEditorFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.onBackPressed()
        } else {
            fragment.binding.storyStickerView.removeCurrentSticker()
        }
    }
}
