package app.listeners

import com.alroren.storymaker.models.MediaItem

/**
 * Receives the taps on the selected-slot strip (SelectedMediaAdapter): a tap on a slot, with
 * reselect true when the slot was already the selected one, and its clear button.
 */
interface MediaActionListener {
    /**
     * The path is the slot's media path.
     */
    fun onSelectMedia(path: String, position: Int, reselect: Boolean)

    /**
     * The position is the slot's index in the strip.
     */
    fun onRemoveMedia(item: MediaItem, position: Int)
}
