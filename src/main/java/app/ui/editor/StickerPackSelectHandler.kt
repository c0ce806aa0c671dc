/*
 * Adapts the two-argument callback shape by forwarding each pack list and position to selectPack.
 */
package app.ui.editor

import app.models.StickerPack

class StickerPackSelectHandler(private val fragment: VideoEditorFragment) :
    Function2<List<StickerPack>, Int, Unit> {
    override fun invoke(packs: List<StickerPack>, position: Int) {
        fragment.selectPack(packs, position)
    }
}
