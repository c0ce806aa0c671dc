package app.viewmodels

import androidx.lifecycle.ViewModel
import app.models.AudioModel
import com.alroren.storymaker.models.MediaItem
import com.alroren.storymaker.models.Story
import com.alroren.storymaker.models.StoryImage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Activity-scoped state shared by home, story viewer, photo picker and export: the story list the
 * viewer pages through, the favorites change counter, the chosen story with its photo slots and
 * audio, and the page/index counters of the viewer and editor.
 */
class AlbumViewModel : ViewModel() {

    /**
     * Kept private. Writes go through setStories, which stores a copy.
     */
    private val storyList = MutableStateFlow(ArrayList<Story>())

    /** Stories of the package the viewer opens. */
    val stories: StateFlow<ArrayList<Story>> get() = storyList

    fun setStories(list: ArrayList<Story>) {
        // The copy keeps later changes to the caller's list out of stories. StateFlow compares
        // with equals, so a list equal to the current one does not emit.
        storyList.value = ArrayList(list)
    }

    /**
     * updateStories and openPackage are further names for setStories.
     */
    fun updateStories(list: ArrayList<Story>) = setStories(list)

    fun openPackage(list: ArrayList<Story>) = setStories(list)

    /** Bumped whenever a favorite is added or removed (StoryFavoriteClickListener). */
    @JvmField
    val favoriteVersion = MutableStateFlow(0)

    /**
     * updateCount and favoritesUpdated are read-only names for favoriteVersion.
     */
    val updateCount: StateFlow<Int> get() = favoriteVersion
    val favoritesUpdated: StateFlow<Int> get() = favoriteVersion

    /** Bumped by the viewer when it shows again; a change restarts or stops playback there. */
    val maxPagesFlow = MutableStateFlow(0)
    val maxPages: StateFlow<Int> get() = maxPagesFlow

    /** Page the viewer last reported; a change re-selects the current page there. */
    val currentPage = MutableStateFlow(0)
    val lastPage: StateFlow<Int> get() = currentPage

    /** Index the editor starts from. */
    val currentIndex = MutableStateFlow(0)
    val playingIndex: StateFlow<Int> get() = currentIndex

    private val previewPath = MutableStateFlow<String?>(null)

    /** Photo shown by the full-screen preview. */
    val imagePath: StateFlow<String?> get() = previewPath

    fun setSelected(path: String?) {
        previewPath.value = path
    }

    /** The chosen story's photo slots; an empty path is a slot still to fill. */
    val selectedMediaFlow = MutableStateFlow(ArrayList<MediaItem>())
    val selectedMedia: StateFlow<ArrayList<MediaItem>> get() = selectedMediaFlow
    /**
     * selectedItems hands out the MutableStateFlow itself, so callers can write the slots as well
     * as read them.
     */
    val selectedItems: MutableStateFlow<ArrayList<MediaItem>> get() = selectedMediaFlow

    private val storyFlow = MutableStateFlow(Story())
    val story: StateFlow<Story> get() = storyFlow

    private val audioFlow = MutableStateFlow(AudioModel())
    val audioInput: StateFlow<AudioModel> get() = audioFlow

    /**
     * Starts a selection. A null story or audio keeps the current one. A null slot list takes the
     * slots of the given story, or of the current selection when no story is given, with the path
     * of every slot that is not a fixed template image cleared.
     */
    fun resetSelection(story: Story?, slots: List<MediaItem>?, audio: AudioModel?) {
        // A null story or audio keeps the current value.
        if (story != null) {
            storyFlow.value = story
        }
        if (audio != null) {
            audioFlow.value = audio
        }
        // Given slots are cloned and kept as passed, paths included. Nothing is cleared in this
        // branch.
        selectedMediaFlow.value = if (slots != null) {
            StoryImage.cloneItemList(slots)
        } else {
            // With both story and slots null, the current selection is reused. For example, three
            // filled slots come back empty, except fixed template images.
            StoryImage.cloneItemList(story?.images ?: selectedMediaFlow.value).onEach {
                // Fixed template images keep their path. Every other slot gets "", which marks it
                // as still to fill.
                if (!(it is StoryImage && it.isFixed)) {
                    it.path = ""
                }
            }
        }
    }

    /** Bumped each time the photo picker goes back. */
    val backCount = MutableStateFlow(0)

    /** Bumped each time an export finishes and the user leaves the export screen. */
    @JvmField
    val doneCount = MutableStateFlow(0)
}
