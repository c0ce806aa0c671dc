package app.ui.editor

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** New photos (from the edit tab or the image editor): the preview reloads with them. */
class MediaCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.editorViewModel.medias.collect { list ->
            if (list !== fragment.medias) {
                fragment.medias = list
                fragment.refreshPreview(NoOpAction)
            }
        }
    }
}
