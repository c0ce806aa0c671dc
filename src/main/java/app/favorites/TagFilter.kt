/*
 * Applies a picked tag: index 0 restores every track, and any other index keeps names containing
 * the tag, ignoring case. Listeners for the old list's downloads are cleared first.
 */
package app.favorites

internal class TagFilter(private val fragment: MusicTabFragment) : Function2<Int, String, Unit> {

    override fun invoke(tagIndex: Int, tagName: String) {
        fragment.cancelDownloads(fragment.getMusicUrls())
        if (tagIndex == 0) {
            fragment.filteredMusic.clear()
            fragment.filteredMusic.addAll(fragment.allMusic)
        } else {
            fragment.filteredMusic.clear()
            val filtered = fragment.allMusic.filter {
                it.name.contains(tagName, ignoreCase = true)
            }
            fragment.filteredMusic.addAll(filtered)
        }
        fragment.syncSelection()
    }
}
