package app.adapters

import studio.StudioVideo

/**
 * Each callback gets the whole list and the position; entries are not null.
 */
interface StoryActionListener {
    fun onItemClick(list: List<StudioVideo>, position: Int)
    fun onItemMore(list: List<StudioVideo>, position: Int)
    fun onItemLongClick(list: List<StudioVideo>, position: Int)
}
