package app.ui.editor

/**
 * Hands each isMuted value of the editor view model to a MuteValueCollector for this fragment.
 */
class VideoEditorMuteCollector(
    private val fragment: VideoEditorFragment
) {
    suspend fun collect() {
        // Suspends for as long as the mute flow is collected.
        fragment.editorViewModel.isMuted.collect(MuteValueCollector(fragment))
    }
}
