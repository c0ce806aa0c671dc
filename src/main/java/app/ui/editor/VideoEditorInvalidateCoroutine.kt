package app.ui.editor

// Redraws the preview each time the view model emits a new value.
suspend fun VideoEditorFragment.collectInvalidations() {
    // Every emission counts as a redraw request; the value itself is ignored.
    val flow = editorViewModel.redrawTrigger
    flow.collect {
        binding.storySurfaceView.invalidate()
    }
}
