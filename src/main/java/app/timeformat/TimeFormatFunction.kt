package app.timeformat

import media.MediaItem

/**
 * The player's playlist: the items queued for playback, shared through INSTANCE.
 */
class TimeFormatFunction {
    val items: MutableList<MediaItem> = ArrayList()

    companion object {
        @JvmField
        val INSTANCE = TimeFormatFunction()

        @JvmStatic
        fun getInstance(): TimeFormatFunction = INSTANCE

        val queue: MutableList<MediaItem>
            get() = INSTANCE.items
    }
}
