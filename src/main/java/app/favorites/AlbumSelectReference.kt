package app.favorites

import app.models.AlbumMedia

// Bound function reference to MediaFragment.onSelectAlbum
class AlbumSelectReference(private val target: Any?) : Function2<ArrayList<AlbumMedia>,Int,Unit> {
    override fun invoke(p1: ArrayList<AlbumMedia>, p2: Int) {
        val myClass = target as MediaFragment
        // A null result means no album at that index, and then nothing in the fragment changes.
        val media = p1.getOrNull(p2)
        if (media != null) {
            myClass.albumAdapter.updateItem(p2, "com.base.adapter.update.view.selected")
            // The list is cleared before refilling so entries from the previously selected album
            // never remain.
            myClass.albumMediaList.clear()
            // Show only the media of the selected album, or everything if it has none
            val medias = myClass.mediaList.filter { it.bucketName == media.bucket }
            myClass.albumMediaList.addAll(medias.ifEmpty { myClass.mediaList })
            myClass.mediaAdapter.refresh()
            myClass.toggleAlbumVisibility()
            myClass.onAlbumSelected(media.name)
        }
    }
}
