package app.ui.editor

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.models.PlaybackAction
import app.models.getListStickerPack
import app.viewbinding.EditTextStickerBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Exit confirmed: the player and preview are released, then the editor closes. */
class ExitConfirmListener(private val fragment: VideoEditorFragment, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.releasePlayer { fragment.popBackStackIfPossible() }
    }
}
