package app.ui.editor

class VideoEditorLoadingCollector(
    private val fragment: VideoEditorFragment
) {
    suspend fun collect() {
        // Suspends for as long as the quality flow is collected.
        fragment.editorViewModel.quality.collect(LoadingValueCollector(fragment))
    }
}
