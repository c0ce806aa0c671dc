package app.ui.editor

class VideoEditorAlphaCollector(
    private val fragment: VideoEditorFragment
) {
    suspend fun collect() {
        // Suspends for as long as the alpha flow is collected.
        fragment.editorViewModel.alpha.collect(AlphaValueCollector(fragment))
    }
}
