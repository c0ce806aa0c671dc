package callbacks

import app.listeners.ItemActionListener
import app.listeners.MediaActionListener
import com.alroren.storymaker.models.MediaItem

/**
 * The media picker's callbacks, each with the list it concerns and a position in it: a grid tile
 * picked for a slot (onMediaAdded) or to replace the editor's image (onMediaClick), a slot removed
 * (onMediaClicked) or previewed (onMediaSelectionChanged). The picker receives the adapters' taps
 * (ItemActionListener, MediaActionListener) and turns them into these.
 */
interface MediaCallbacks : ItemActionListener, MediaActionListener {
    /**
     * Each position indexes the mediaList passed with it.
     */
    fun onMediaClicked(mediaList: ArrayList<MediaItem>, position: Int)

    fun onMediaSelectionChanged(mediaList: ArrayList<MediaItem>, position: Int)

    fun onMediaListChanged(mediaList: ArrayList<MediaItem>, position: Int)

    /** Screens that fill slots override this; the others ignore it. */
    fun onMediaAdded(mediaList: ArrayList<MediaItem>, position: Int) {
    }

    /** Screens that replace one image override this; the others ignore it. */
    fun onMediaClick(mediaList: ArrayList<MediaItem>, position: Int) {
    }
}
