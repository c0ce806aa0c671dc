package app.media

import app.models.AlbumMedia
import com.alroren.storymaker.models.MediaItem

/**
 * The device media and albums the photo picker loaded, kept while the user picks (the picker's
 * view is rebuilt after a preview or an ad) and cleared when the selection goes to the editor, so
 * the next pick sees new photos.
 */
class SelectionCache private constructor() {

    val media = ArrayList<MediaItem>()
    val albums = ArrayList<AlbumMedia>()

    fun isEmpty(): Boolean = synchronized(this) { media.isEmpty() }

    /**
     * Both lists are replaced under one lock, so isEmpty never sees new media with old albums.
     */
    fun put(media: List<MediaItem>, albums: List<AlbumMedia>) = synchronized(this) {
        this.media.clear()
        this.media.addAll(media)
        this.albums.clear()
        this.albums.addAll(albums)
    }

    fun clear() = synchronized(this) {
        media.clear()
        albums.clear()
    }

    companion object {
        /**
         * One cache serves the whole process, so the picker finds it again after its view is
         * rebuilt.
         */
        private val instance = SelectionCache()

        @JvmStatic
        fun getInstance(): SelectionCache = instance
    }
}
