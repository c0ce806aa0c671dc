package app.ui.editor

import app.models.StickerPack

/**
 * Adapts a (packs, index) callback into a call on the fragment; it holds the fragment strongly.
 */
class StickerPackSelectHandler(private val fragment: VideoEditorFragment) :
    Function2<List<StickerPack>, Int, Unit> {
    override fun invoke(p1: List<StickerPack>, p2: Int) {
        fragment.selectPack(p1, p2)
    }
}
