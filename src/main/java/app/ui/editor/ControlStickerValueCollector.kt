/*
 * Copies each emitted control sticker, null included, into the fragment's currentSticker, writing
 * only when it differs by equality.
 */
package app.ui.editor

import app.models.StickerItem
import kotlinx.coroutines.flow.FlowCollector

class ControlStickerValueCollector(
    private val fragment: VideoEditorFragment
) : FlowCollector<StickerItem?> {
    override suspend fun emit(value: StickerItem?) {
        fragment.run {
            if (currentSticker != value) {
                currentSticker = value
            }
        }
    }
}
