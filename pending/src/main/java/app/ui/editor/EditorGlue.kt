package app.ui.editor

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.models.PlaybackAction
import app.models.getListStickerPack
import app.viewbinding.EditTextStickerBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The editor's listeners, handlers and collectors, under the names VideoEditorFragment uses.

typealias ControlItemClickHandler = TabChangeHandler
typealias PackClickHandler = StickerPackSelectHandler
typealias PackStickerClickHandler = StickerSelectFunction
typealias StickerItemClickHandler = StickerSelectionHandler
typealias TimelineProgressListener = TrimRangeListener
typealias ExportFragment = ExportVideoFragment

/** kind 0: the watermark label (premium offer); kind 1: the control panel's edit button (text edit). */
class WatermarkOrEditClickListener(private val fragment: VideoEditorFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.runIfReady(VideoEditorFragment.PauseFirst(fragment))
        } else {
            fragment.showLayout(VideoEditorFragment.LayoutState.TextEdit, true)
        }
    }
}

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

/** kind 0: play or pause the preview; kind 1: the control panel's add button (picker or text input). */
class PlayOrAddClickListener(private val fragment: VideoEditorFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.runIfReady {
                val vm = fragment.editorViewModel
                vm.updatePlaybackState(
                    if (vm.playbackState.value == PlaybackAction.PLAY) PlaybackAction.PAUSE else PlaybackAction.PLAY
                )
            }
        } else {
            val stack = fragment.selectedItemStack
            val textPanel = stack.isNotEmpty() && stack.peek() == VideoEditorFragment.LayoutState.TextControl
            fragment.showLayout(
                if (textPanel) VideoEditorFragment.LayoutState.TextInput else VideoEditorFragment.LayoutState.StickerPicker,
                true
            )
        }
    }
}

/** kind 0: save (export options); kind 1: the control panel's back button. */
class SaveOrBackClickListener(private val fragment: VideoEditorFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.runIfReady(SaveClickAction(fragment))
        } else {
            fragment.popLayout()
        }
    }
}

/** Focus on the text field brings back the keyboard page. */
class EditTextFocusListener(private val fragment: VideoEditorFragment, private val panel: EditTextStickerBinding) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && panel.viewPager.currentItem != 0) {
            fragment.selectTextStylePage(0, true)
        }
    }
}

/** A sticker tapped while text is typed: the text input closes and the tapped sticker is shown. */
class StickerClickRunnable(private val fragment: VideoEditorFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        fragment.popLayout()
        val sticker = fragment.binding.storyStickerView.selectedSticker ?: return
        fragment.onStickerClicked(sticker)
    }
}

/** Playback progress (0..1 of the story): shows the stickers of that moment. */
class ProgressRunnable(private val fragment: VideoEditorFragment, private val progress: Float) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        fragment.updateStickerVisibility((progress * fragment.binding.storySurfaceView.storyDuration).toLong())
    }
}

object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}

/** Exit confirmed: the player and preview are released, then the editor closes. */
class ExitConfirmListener(private val fragment: VideoEditorFragment, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.releasePlayer { fragment.popBackStackIfPossible() }
    }
}

/** After a pause (posted 100 ms later): the play button shows "play". */
class ResultListener(private val fragment: VideoEditorFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        fragment.binding.buttonPlayPause.isSelected = false
    }
}

/** The selected tool tab: the control list and the tool pages follow it. */
class TabIndexCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.editorViewModel.selectedTab.collect { index ->
            if (index != fragment.selectedIndex) {
                fragment.selectedIndex = index
                fragment.controlAdapter.updateSelection(index, "com.base.adapter.update.view.selected")
                fragment.binding.viewPager.setCurrentItem(index, false)
            }
        }
    }
}

class SelectedStickerCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = VideoEditorControlStickerCollector(fragment).collect()
}

class ScaleModeCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = VideoEditorLoadingCollector(fragment).collect()
}

class BackgroundCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = VideoEditorOverlayCollector(fragment).collect()
}

class FilterCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = VideoEditorFilterCollector(fragment).collect()
}

class PlaybackStateCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = VideoPlaybackCollector(fragment).collect()
}

/** New photos (from the edit tab or the image editor): the preview reloads with them. */
class MediaCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.editorViewModel.medias.collect { list ->
            if (list !== fragment.medias) {
                fragment.medias = list
                fragment.refreshPreview(NoOpAction)
            }
        }
    }
}

class MusicCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectInputAudio()
}

/** The album's current index: a change reloads the preview. */
class AlbumIndexCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.albumViewModel.currentIndex.collect { index ->
            if (index != fragment.defaultIndex) {
                fragment.defaultIndex = index
                fragment.refreshPreview(NoOpAction)
            }
        }
    }
}

class StickerListCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectInvalidations()
}

class MuteCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = VideoEditorAlphaCollector(fragment).collect()
}

class StoryCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = VideoEditorVipCollector(fragment).invoke(scope)
}

/** Loads the sticker packs, fills the picker's two lists and shows the first pack's stickers. */
class StickerPackLoader(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val packs = getListStickerPack(fragment.requireContext())
        fragment.stickerPackList.clear()
        fragment.stickerPackList.addAll(packs)
        if (fragment.view == null || packs.isEmpty()) return
        fragment.referToItemStickerList.clear()
        fragment.referToItemStickerList.addAll(packs[0].stickers)
        val selectSticker = fragment.binding.selectSticker
        selectSticker.recyclerViewPackName.layoutManager =
            LinearLayoutManager(selectSticker.recyclerViewPackName.context, LinearLayoutManager.HORIZONTAL, false)
        selectSticker.recyclerViewPackName.adapter = fragment.packAdapter
        selectSticker.recyclerViewPackDetail.layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(selectSticker.recyclerViewPackDetail.context, 5)
        selectSticker.recyclerViewPackDetail.adapter = fragment.stickerListAdapter
    }
}
