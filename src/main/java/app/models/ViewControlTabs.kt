/*
 * Lists seven editor tabs, each pairing a string resource with an icon; ids run 0 to 6 matching
 * list position, so an id can index tabItems.
 */
package app.models

import com.alroren.epicreel.storymaker.R

object ViewControlTabs {
    val tabItems = listOf(
        ViewControlItem(0, R.string.edit, R.drawable.ic_tab_edit),
        ViewControlItem(1, R.string.filter, R.drawable.ic_tab_filter),
        ViewControlItem(2, R.string.bg, R.drawable.ic_tab_background),
        ViewControlItem(3, R.string.music, R.drawable.ic_tab_music),
        ViewControlItem(4, R.string.text, R.drawable.ic_tab_text),
        ViewControlItem(5, R.string.sticker, R.drawable.ic_tab_sticker),
        ViewControlItem(6, R.string.scale, R.drawable.ic_tab_scale)
    )
}
