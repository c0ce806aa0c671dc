package app.ui.editor

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.models.PlaybackAction
import app.models.getListStickerPack
import app.viewbinding.EditTextStickerBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
