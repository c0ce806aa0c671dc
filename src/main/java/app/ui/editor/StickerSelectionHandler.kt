/*
 * Forwards a two-argument callback to selectSticker, always passing true last; a receiver that is
 * not a VideoEditorFragment throws ClassCastException.
 */
package app.ui.editor

import app.models.StickerItem

class StickerSelectionHandler(private val receiver: Any?) : (List<StickerItem>, Int) -> Unit {
    override fun invoke(top: List<StickerItem>, indexTopDown: Int) {
        (this.receiver as VideoEditorFragment).selectSticker(top, indexTopDown, true)
    }
}
