/*
 * The pack list is refilled before the view check, so it holds the loaded packs even when the
 * fragment has no view. The sticker list and both recycler views are set up only with a live view
 * and at least one pack.
 */
package app.ui.editor

import androidx.recyclerview.widget.LinearLayoutManager
import app.models.getListStickerPack
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the sticker packs, fills the picker's two lists and shows the first pack's stickers. */
class StickerPackLoader(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val packs = getListStickerPack(fragment.requireContext())
        fragment.stickerPackList.clear()
        fragment.stickerPackList.addAll(packs)
        // With no view or no packs, the sticker list and both recyclers are left untouched.
        if (fragment.view == null || packs.isEmpty()) return
        fragment.referToItemStickerList.clear()
        fragment.referToItemStickerList.addAll(packs[0].stickers)
        val selectSticker = fragment.binding.selectSticker
        selectSticker.recyclerViewPackName.layoutManager =
            LinearLayoutManager(selectSticker.recyclerViewPackName.context, LinearLayoutManager.HORIZONTAL, false)
        selectSticker.recyclerViewPackName.adapter = fragment.packAdapter
        // Five stickers per grid row, while the pack names above scroll sideways in a single row.
        selectSticker.recyclerViewPackDetail.layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(selectSticker.recyclerViewPackDetail.context, 5)
        selectSticker.recyclerViewPackDetail.adapter = fragment.stickerListAdapter
    }
}
