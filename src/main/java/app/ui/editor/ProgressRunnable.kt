package app.ui.editor

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.models.PlaybackAction
import app.models.getListStickerPack
import app.viewbinding.EditTextStickerBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Playback progress (0..1 of the story): shows the stickers of that moment. */
class ProgressRunnable(private val fragment: VideoEditorFragment, private val progress: Float) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        fragment.updateStickerVisibility((progress * fragment.binding.storySurfaceView.storyDuration).toLong())
    }
}
