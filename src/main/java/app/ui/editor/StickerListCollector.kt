/*
 * Coroutine block whose whole work is the fragment's suspend collectInvalidations, so it finishes
 * only when that call returns.
 */
package app.ui.editor

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Redraws the stickers; its body is VideoEditorFragment.collectInvalidations (VideoEditorInvalidateCoroutine). */
class StickerListCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectInvalidations()
}
