package app.viewmodel

import androidx.lifecycle.ViewModel
import app.models.AudioModel
import app.models.BackgroundGradient
import app.models.PlaybackAction
import app.models.ScaleMode
import app.models.StickerItem
import effect.EffectType
import sticker.Sticker
import sticker.TextSticker
import com.alroren.storymaker.models.MediaItem
import com.alroren.storymaker.models.Story
import com.alroren.storymaker.models.StoryImage
import filter.FilterType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Activity-scoped state of the video editor: the story, its photos and audio, filter, background,
 * scale, stickers, tabs and playback. The photo picker fills it before the editor opens; the tool
 * screens read and change it. Several screens read the same value under their own name.
 */
class EditorViewModel : ViewModel() {

    /** The story being edited. */
    @JvmField
    val storyState = MutableStateFlow(Story())
    /**
     * story hands out the MutableStateFlow itself, so writes through it are seen by currentStory
     * and storyState too.
     */
    val story: MutableStateFlow<Story> get() = storyState
    val currentStory: StateFlow<Story> get() = storyState

    /** The story's photos, one per slot. */
    val mediaListFlow = MutableStateFlow(ArrayList<MediaItem>())
    /**
     * mediaList, mediaItems and medias are read-only names for mediaListFlow.
     */
    val mediaList: StateFlow<ArrayList<MediaItem>> get() = mediaListFlow
    val mediaItems: StateFlow<ArrayList<MediaItem>> get() = mediaListFlow
    val medias: StateFlow<ArrayList<MediaItem>> get() = mediaListFlow

    /** Puts the image at path into the slot at index. */
    fun replaceMedia(index: Int, path: String) {
        // The path is set on the list returned by StoryImage.cloneItemList, not on list. index
        // must be within the slots, or the lookup throws IndexOutOfBoundsException.
        mediaListFlow.update { list ->
            StoryImage.cloneItemList(list).apply { this[index].path = path }
        }
    }

    /** Slot selected in the edit tab. */
    val selectedIndex = MutableStateFlow(0)
    /**
     * This is the same flow as selectedIndex.
     */
    val mutableSelectedIndex: MutableStateFlow<Int> get() = selectedIndex

    /** The image editor's name for the story's photos: apply hands the edited ones back here. */
    @JvmField
    val images: MutableStateFlow<ArrayList<MediaItem>> = mediaListFlow

    /**
     * images is mediaListFlow itself, so this replaces the story's photos for every reader.
     * ArrayList(list) copies the list, so later changes to the caller's list do not reach the
     * flow.
     */
    fun setImages(list: List<MediaItem>) {
        images.value = ArrayList(list)
    }

    /** The story's music. */
    val audioInput = MutableStateFlow(AudioModel())
    val music: StateFlow<AudioModel> get() = audioInput
    val inputAudio: StateFlow<AudioModel> get() = audioInput
    val selectedAudio: StateFlow<AudioModel> get() = audioInput

    fun setAudio(audio: AudioModel) {
        audioInput.value = audio
    }

    /**
     * Second name for setAudio.
     */
    fun updateState(audio: AudioModel) = setAudio(audio)

    val isMutedFlow = MutableStateFlow(false)
    val isMuted: StateFlow<Boolean> get() = isMutedFlow

    fun setMuted(muted: Boolean) {
        isMutedFlow.value = muted
    }

    val playbackState = MutableStateFlow(PlaybackAction.PAUSE)
    val playbackAction: StateFlow<PlaybackAction> get() = playbackState

    fun updatePlaybackState(action: PlaybackAction) {
        playbackState.value = action
    }

    /**
     * setPlaybackAction, setPlaybackState and dispatch all just set playbackState.
     */
    fun setPlaybackAction(action: PlaybackAction) = updatePlaybackState(action)
    fun setPlaybackState(action: PlaybackAction) = updatePlaybackState(action)
    fun dispatch(action: PlaybackAction) = updatePlaybackState(action)

    /** Filter applied to the whole story. */
    val filterType = MutableStateFlow(FilterType.NOFILTER)
    val filter: StateFlow<FilterType> get() = filterType
    val filterState: StateFlow<FilterType> get() = filterType
    val selectedFilter: StateFlow<FilterType> get() = filterType

    fun setFilter(type: FilterType) {
        filterType.value = type
    }

    /** Effect of the story. */
    val effectType = MutableStateFlow(EffectType.DEFAULT)

    /** Story background. */
    val backgroundGradient = MutableStateFlow(BackgroundGradient())
    val background: StateFlow<BackgroundGradient> get() = backgroundGradient
    val selectedBackground: StateFlow<BackgroundGradient> get() = backgroundGradient

    fun setBackground(background: BackgroundGradient) {
        backgroundGradient.value = background
    }

    fun selectBackground(background: BackgroundGradient) = setBackground(background)

    /** How the photos fill their slots. */
    val scaleModeFlow = MutableStateFlow(ScaleMode.DEFAULT)
    val scaleMode: StateFlow<ScaleMode> get() = scaleModeFlow

    fun setScaleMode(mode: ScaleMode) {
        scaleModeFlow.value = mode
    }

    /** Whether the user changed anything since the picker opened the editor. */
    val isEdited = MutableStateFlow(false)

    /** Stickers added to the story. */
    val addedItems = MutableStateFlow(ArrayList<StickerItem>())
    val stickers: StateFlow<ArrayList<StickerItem>> get() = addedItems

    /** The sticker whose controls are shown. */
    val stickerItem = MutableStateFlow<StickerItem?>(null)
    val controlSticker: StateFlow<StickerItem?> get() = stickerItem
    /**
     * The JVM getter is renamed because this property's default getter, getSelectedSticker(),
     * would clash with the function getSelectedSticker() further down.
     */
    @get:JvmName("getSelectedStickerFlow")
    val selectedSticker: StateFlow<StickerItem?> get() = stickerItem
    val styleState: StateFlow<StickerItem?> get() = stickerItem
    val styleFlow: StateFlow<StickerItem?> get() = stickerItem
    val stickerState: StateFlow<StickerItem?> get() = stickerItem

    fun selectSticker(item: StickerItem?) {
        stickerItem.value = item
    }

    /** The selected sticker's text sticker, when it is one (what the text style screens edit). */
    fun selectedSticker(): TextSticker? = stickerItem.value?.sticker as? TextSticker
    /**
     * currentSticker and currentTextSticker return the same value as selectedSticker().
     */
    fun currentSticker(): TextSticker? = selectedSticker()
    fun currentTextSticker(): TextSticker? = selectedSticker()
    /** The selected text sticker, for the Java listeners (the bold toggle). */
    fun getSelectedSticker(): TextSticker? = selectedSticker()


    /** The selected sticker's text sticker, under the editor screens' names. */
    fun getSelectedTextSticker(): TextSticker? = selectedSticker()
    /**
     * Recomputed from stickerItem on each read. It is not a flow and notifies nobody of changes.
     */
    val textSticker: TextSticker? get() = selectedSticker()

    /** Placed picture stickers and text stickers, in the order they were added. */
    fun getImageStickers(): List<StickerItem> = addedItems.value.filter { it.sticker !is TextSticker }
    /**
     * Both lists are filtered from the current addedItems on every call. Anything that is not a
     * TextSticker counts as an image sticker.
     */
    fun getTextStickers(): List<StickerItem> = addedItems.value.filter { it.sticker is TextSticker }
    /**
     * getStickerItems returns picture stickers only; getTextItems returns text stickers only.
     */
    fun getStickerItems(): List<StickerItem> = getImageStickers()
    fun getTextItems(): List<StickerItem> = getTextStickers()

    /** A new sticker shows for the whole story: the length of its time window, in ms. */
    fun getStickerDuration(): Long = storyState.value.duration

    /** Adds a sticker placed on the preview, shown over the whole story, and selects it. */
    fun addSticker(sticker: Sticker, path: String?, storyDurationMs: Long) {
        // A null path is stored as "", so the item never holds a null path.
        val item = StickerItem(sticker, 0f, 1f, storyDurationMs, path ?: "")
        // The list is changed in place, so addedItems does not emit. The selection is set before
        // commitChange, so a screen refreshing on the counter bump already finds the new sticker
        // selected.
        addedItems.value.add(item)
        stickerItem.value = item
        commitChange("add sticker")
    }

    /** Bumped on every sticker change so the preview redraws and the style screens refresh. */
    val changeCounter = MutableStateFlow(0)
    val redrawTrigger: StateFlow<Int> get() = changeCounter

    /** Reports a sticker change; the label names it for the log only. */
    fun commitChange(label: String) {
        // Only the counter changes; label is not read here. update retries on a concurrent write,
        // so no bump is lost.
        changeCounter.update { it + 1 }
    }

    /** Tool tab shown under the preview. */
    val currentTab = MutableStateFlow(0)
    /**
     * Read-only name for currentTab.
     */
    val selectedTab: StateFlow<Int> get() = currentTab

    /** Tool open inside the current tab. */
    val currentTool = MutableStateFlow(0)
}
