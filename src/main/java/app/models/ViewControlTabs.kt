package app.models

import com.alroren.epicreel.storymaker.R

object ViewControlTabs {
    /**
     * Each tab id equals its index in this list, from 0 to 6.
     */
    val tabItems = listOf(
        StickerPack2(0, R.string.edit, R.drawable.ic_tab_edit),
        StickerPack2(1, R.string.filter, R.drawable.ic_tab_filter),
        StickerPack2(2, R.string.bg, R.drawable.ic_tab_background),
        StickerPack2(3, R.string.music, R.drawable.ic_tab_music),
        StickerPack2(4, R.string.text, R.drawable.ic_tab_text),
        StickerPack2(5, R.string.sticker, R.drawable.ic_tab_sticker),
        StickerPack2(6, R.string.scale, R.drawable.ic_tab_scale)
    )

    /** The editor's name for tabItems. */
    val items get() = tabItems
}
