/*
 * Coroutine block that runs VideoEditorMuteCollector, which collects the view model's isMuted flow
 * into MuteValueCollector.
 */
package app.ui.editor

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class MuteCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = VideoEditorMuteCollector(fragment).collect()
}
