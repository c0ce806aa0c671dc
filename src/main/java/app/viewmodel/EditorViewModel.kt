package app.viewmodel

import androidx.lifecycle.ViewModel
import app.models.AudioModel
import app.models.PlaybackAction
import app.sticker.StickerSource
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
 *
 * Backgrounds, effect, scale mode and stickers are typed as their nearest existing type until
 * BackgroundGradient/BackgroundSpec, EffectType, ScaleMode and StickerItem exist.
 */
class EditorViewModel : ViewModel() {

    /** The story being edited. */
    @JvmField
    val storyState = MutableStateFlow(Story())
    val story: MutableStateFlow<Story> get() = storyState
    val currentStory: StateFlow<Story> get() = storyState

    /** The story's photos, one per slot. */
    val mediaListFlow = MutableStateFlow(ArrayList<MediaItem>())
    val mediaList: StateFlow<ArrayList<MediaItem>> get() = mediaListFlow
    val mediaItems: StateFlow<ArrayList<MediaItem>> get() = mediaListFlow
    val medias: StateFlow<ArrayList<MediaItem>> get() = mediaListFlow

    /** Puts the image at path into the slot at index. */
    fun replaceMedia(index: Int, path: String) {
        mediaListFlow.update { list ->
            StoryImage.cloneItemList(list).apply { this[index].path = path }
        }
    }

    /** Slot selected in the edit tab. */
    val selectedIndex = MutableStateFlow(0)
    val mutableSelectedIndex: MutableStateFlow<Int> get() = selectedIndex

    /** Images handed to and returned by the image editor. */
    @JvmField
    val images = MutableStateFlow<ArrayList<MediaItem>?>(null)

    fun setImages(list: List<MediaItem>) {
        images.value = ArrayList(list)
    }

    /** The story's music. */
    val audioInput = MutableStateFlow(AudioModel())
    val music: StateFlow<AudioModel> get() = audioInput
    val inputAudio: StateFlow<AudioModel> get() = audioInput
    val state: StateFlow<AudioModel> get() = audioInput
    val selectedAudio: StateFlow<AudioModel> get() = audioInput

    fun setAudio(audio: AudioModel) {
        audioInput.value = audio
    }

    fun updateState(audio: AudioModel) = setAudio(audio)

    val isMutedFlow = MutableStateFlow(false)
    val isMuted: StateFlow<Boolean> get() = isMutedFlow
    val alpha: StateFlow<Boolean> get() = isMutedFlow

    fun setMuted(muted: Boolean) {
        isMutedFlow.value = muted
    }

    val playbackState = MutableStateFlow(PlaybackAction.PAUSE)
    val playbackAction: StateFlow<PlaybackAction> get() = playbackState

    fun updatePlaybackState(action: PlaybackAction) {
        playbackState.value = action
    }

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

    /** Effect of the story (an EffectType). */
    val effectType = MutableStateFlow<Any?>(null)

    /** Story background (a BackgroundGradient). */
    val backgroundGradient = MutableStateFlow<Any?>(null)
    val background: StateFlow<Any?> get() = backgroundGradient
    val selectedBackground: StateFlow<Any?> get() = backgroundGradient

    fun setBackground(background: Any?) {
        backgroundGradient.value = background
    }

    fun selectBackground(background: Any?) = setBackground(background)

    /** How the photos fill their slots (a ScaleMode). */
    val scaleModeFlow = MutableStateFlow<Any?>(null)
    val scaleMode: StateFlow<Any?> get() = scaleModeFlow
    val quality: StateFlow<Any?> get() = scaleModeFlow

    fun setScaleMode(mode: Any?) {
        scaleModeFlow.value = mode
    }

    fun setScaleType(mode: Any?) = setScaleMode(mode)

    /** Whether the user changed anything since the picker opened the editor. */
    val isEdited = MutableStateFlow(false)

    /** Stickers added to the story (StickerItems). */
    val addedItems = MutableStateFlow(ArrayList<StickerSource>())
    val stickers: StateFlow<ArrayList<StickerSource>> get() = addedItems

    /** The sticker whose controls are shown (a StickerItem). */
    val stickerItem = MutableStateFlow<StickerSource?>(null)
    val controlSticker: StateFlow<StickerSource?> get() = stickerItem
    @get:JvmName("getSelectedStickerFlow")
    val selectedSticker: StateFlow<StickerSource?> get() = stickerItem
    val styleState: StateFlow<StickerSource?> get() = stickerItem
    val styleFlow: StateFlow<StickerSource?> get() = stickerItem
    val stickerState: StateFlow<StickerSource?> get() = stickerItem

    fun selectSticker(item: StickerSource?) {
        stickerItem.value = item
    }

    /** Bumped on every sticker change so the preview redraws and the style screens refresh. */
    val changeCounter = MutableStateFlow(0)
    val redrawTrigger: StateFlow<Int> get() = changeCounter
    val sizeState: StateFlow<Int> get() = changeCounter
    val selectedIndexFlow: StateFlow<Int> get() = changeCounter

    /** Reports a sticker change; the label names it for the log only. */
    fun commitChange(label: String) {
        changeCounter.update { it + 1 }
    }

    fun saveState(label: String) = commitChange(label)
    fun setStickerText(text: String) = commitChange(text)

    /** Tool tab shown under the preview. */
    val currentTab = MutableStateFlow(0)
    val selectedTab: StateFlow<Int> get() = currentTab

    /** Tool open inside the current tab. */
    val currentTool = MutableStateFlow(0)
}
