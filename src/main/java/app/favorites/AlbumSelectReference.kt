package app.favorites

import app.models.AlbumMedia
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

// Bound function reference to MediaFragment.onSelectAlbum
class AlbumSelectReference(private val target: Any?) : Function2<ArrayList<AlbumMedia>,Int,Unit> {
    override fun invoke(albums: ArrayList<AlbumMedia>, position: Int) {
        val mediaFragment = target as MediaFragment
        // A null result means no album at that index, and then nothing in the fragment changes.
        val media = albums.getOrNull(position)
        if (media != null) {
            mediaFragment.albumAdapter.updateItem(position, PAYLOAD_VIEW_SELECTED)
            // The list is cleared before refilling so entries from the previously selected album
            // never remain.
            mediaFragment.albumMediaList.clear()
            // Show only the media of the selected album, or everything if it has none
            val medias = mediaFragment.mediaList.filter { it.bucketName == media.bucket }
            mediaFragment.albumMediaList.addAll(medias.ifEmpty { mediaFragment.mediaList })
            mediaFragment.mediaAdapter.refresh()
            mediaFragment.toggleAlbumVisibility()
            mediaFragment.onAlbumSelected(media.name)
        }
    }
}
