/*
 * Feeds the view model's background flow into a BackgroundValueCollector, suspending while it
 * collects.
 */
package app.ui.editor

class VideoEditorBackgroundCollector(
    private val fragment: VideoEditorFragment
) {
    suspend fun collect() {
        fragment.editorViewModel.background.collect(BackgroundValueCollector(fragment))
    }
}
