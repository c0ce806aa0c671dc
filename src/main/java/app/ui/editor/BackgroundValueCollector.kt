package app.ui.editor

import app.models.BackgroundGradient
import kotlinx.coroutines.flow.FlowCollector
import overlay.BackgroundApplier

class BackgroundValueCollector(
    private val fragment: VideoEditorFragment
) : FlowCollector<BackgroundGradient> {
    /**
     * value is handed to the queued event, so the GL thread applies this exact gradient even if a
     * newer one arrives.
     */
    override suspend fun emit(value: BackgroundGradient) {
        // Prevent duplicate template configuration updates
        if (fragment.background != value) {
            // Stored before queueing so an equal gradient emitted again does not queue a second GL
            // event.
            fragment.background = value

            val surfaceView = fragment.binding.storySurfaceView

            // Queue the change on the GLSurfaceView's GL thread
            surfaceView.queueEvent(BackgroundApplier(fragment, value, 5))
        }
    }
}
