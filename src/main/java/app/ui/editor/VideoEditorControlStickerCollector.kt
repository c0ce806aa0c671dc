/*
 * Feeds the view model's controlSticker flow into a ControlStickerValueCollector, suspending while
 * it collects.
 */
package app.ui.editor

class VideoEditorControlStickerCollector(
    private val fragment: VideoEditorFragment
) {
    suspend fun collect() {
        fragment.editorViewModel.controlSticker.collect(ControlStickerValueCollector(fragment))
    }
}
