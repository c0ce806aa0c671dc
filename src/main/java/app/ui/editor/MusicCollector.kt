package app.ui.editor

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The music collector; its body is VideoEditorFragment.collectInputAudio (InputAudioCollectJob). */
class MusicCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until collectInputAudio returns or the collecting scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectInputAudio()
}
