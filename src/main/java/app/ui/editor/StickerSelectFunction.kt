/*
 * Handles a sticker tap. An out-of-range position does nothing. Otherwise the sticker is stored on
 * the fragment, then loaded in a coroutine on the fragment's lifecycle scope.
 */
package app.ui.editor

import androidx.lifecycle.lifecycleScope
import app.models.StickerItem
import kotlinx.coroutines.launch

class StickerSelectFunction(private val fragment: VideoEditorFragment) : Function2<List<StickerItem>, Int, Unit> {
    override fun invoke(stickers: List<StickerItem>, position: Int) {
        val item = stickers.getOrNull(position) ?: return
        fragment.selectedPackStickerRef.set(item)

        fragment.lifecycleScope.launch { StickerLoader(fragment, item).load() }
    }
}
