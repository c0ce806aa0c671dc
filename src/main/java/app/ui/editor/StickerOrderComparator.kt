/*
 * Orders stickers by their sticker's index in the story sticker view's list; stickers missing from
 * that list get index -1 and sort first.
 */
package app.ui.editor

import app.models.StickerItem

class StickerOrderComparator(private val fragment: VideoEditorFragment) : Comparator<StickerItem> {
    override fun compare(
        o1: StickerItem,
        o2: StickerItem
    ) = VideoEditorFragment.bindingOf(fragment).storyStickerView.stickersList.indexOf(o1.sticker).compareTo(
        VideoEditorFragment.bindingOf(fragment).storyStickerView.stickersList.indexOf(o2.sticker)
    )
}
