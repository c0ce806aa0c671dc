package app.ui.editor

import android.view.View
import app.models.ScaleMode
import kotlinx.coroutines.flow.FlowCollector
import editor.EditorData

class ScaleModeValueCollector(
    private val fragment: VideoEditorFragment
) : FlowCollector<ScaleMode> {
    override suspend fun emit(value: ScaleMode) {
        // Prevent re-processing if the scale mode hasn't changed
        if (fragment.scaleMode != value) {
            // The mode is stored before the reset, so the same mode emitted again is skipped.
            fragment.scaleMode = value
            // Also written to the shared export settings, so exports use the new scale mode.
            EditorData.Holder.current.scaleMode = value

            val binding = fragment.binding
            // The spinner is shown before the surface reset; nothing in this method hides it
            // again.
            binding.progressLoading.visibility = View.VISIBLE

            // resetPreview sets RESET, so taps wait; the kind 5 job hides the spinner once
            // playback starts.
            fragment.resetPreview()
        }
    }
}
