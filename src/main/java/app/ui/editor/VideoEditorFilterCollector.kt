/*
 * Feeds the view model's filter flow into a FilterValueCollector, suspending meanwhile.
 */
package app.ui.editor

class VideoEditorFilterCollector(
    private val fragment: VideoEditorFragment
) {
    suspend fun collect() {
        fragment.editorViewModel.filter.collect(FilterValueCollector(fragment))
    }
}
