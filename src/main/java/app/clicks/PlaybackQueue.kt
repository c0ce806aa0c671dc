package app.clicks

import media.MediaItem

/**
 * The player's playlist: the items queued for playback, shared through INSTANCE.
 */
class PlaybackQueue {
    /**
     * INSTANCE, getInstance() and queue all share this one list, so changes through any of them
     * show in the others.
     */
    val items: MutableList<MediaItem> = ArrayList()

    companion object {
        @JvmField
        val INSTANCE = PlaybackQueue()

        @JvmStatic
        fun getInstance(): PlaybackQueue = INSTANCE

        val queue: MutableList<MediaItem>
            get() = INSTANCE.items
    }
}
