/*
 * Suspending block that collects the album view model's playing index. Whenever the index differs
 * from the fragment's defaultIndex, it stores the new value and refreshes the preview with an
 * empty callback.
 */
package app.ui.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PositionCollector(private val fragment: VideoEditorFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val previewVM = fragment.albumViewModel
        val flow = previewVM.playingIndex
        val sink = PositionCollectorSink(fragment)
        flow.collect(sink)
    }

    class PositionCollectorSink(private val fragment: VideoEditorFragment) :
        FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Equal values are skipped, so repeated emissions do not cause redundant preview
            // refreshes.
            if (value != fragment.defaultIndex) {
                fragment.defaultIndex = value
                fragment.refreshPreview(NoOpAction)
            }
        }

    }
}
