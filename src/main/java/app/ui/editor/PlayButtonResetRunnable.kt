package app.ui.editor

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.models.PlaybackAction
import app.models.getListStickerPack
import app.viewbinding.EditTextStickerBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** After a pause (posted 100 ms later): the play button shows "play". */
class PlayButtonResetRunnable(private val fragment: VideoEditorFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        fragment.binding.buttonPlayPause.isSelected = false
    }
}
