package app.ui.editor

import app.models.StickerPack2

/**
 * Adapts a (packs, index) callback into a call on the fragment; it holds the fragment strongly.
 */
class StickerPackSelectHandler(private val fragment: VideoEditorFragment) :
    Function2<List<StickerPack2>, Int, Unit> {
    override fun invoke(p1: List<StickerPack2>, p2: Int) {
        fragment.onSelectStickerPack(p1, p2)
    }
}
