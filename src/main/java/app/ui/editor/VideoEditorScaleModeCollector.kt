package app.ui.editor

/**
 * Hands each scaleMode value of the editor view model to a ScaleModeValueCollector for this
 * fragment.
 */
class VideoEditorScaleModeCollector(
    private val fragment: VideoEditorFragment
) {
    suspend fun collect() {
        // Suspends for as long as the scale mode flow is collected.
        fragment.editorViewModel.scaleMode.collect(ScaleModeValueCollector(fragment))
    }
}
