package app.favorites

/**
 * Tag chip handler. Index 0 shows all music, and any other tag keeps names containing the tag
 * text, ignoring case.
 */
internal class TagFilter(private val fragment: MusicTabFragment) : Function2<Int, String, Unit> {

    override fun invoke(i: Int, str: String) {
        val frag = fragment
        // Callbacks for the old visible list are detached before filtering. syncSelection then
        // rebinds the new visible URLs.
        frag.cancelDownloads(frag.getMusicUrls())
        if (i == 0) {
            frag.filteredMusic.clear()
            frag.filteredMusic.addAll(frag.allMusic)
        } else {
            frag.filteredMusic.clear()
            val filtered = frag.allMusic.filter {
                it.name.contains(str, ignoreCase = true)
            }
            frag.filteredMusic.addAll(filtered)
        }
        frag.syncSelection()
    }
}
