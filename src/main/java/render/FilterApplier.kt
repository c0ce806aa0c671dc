package render

import app.ui.editor.VideoEditorFragment
import filter.FilterType
import app.filters.FilterResolver

/**
 * Runnable queued on the editor preview's render thread, by kind: 6 = the whole story's filter
 * changed, so the preview draws with the filter of that type.
 */
class FilterApplier(private val fragment: VideoEditorFragment, private val type: FilterType, private val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            // Only kind 6 is handled; any other kind throws on the render thread.
            6 -> {
                val surfaceView = fragment.binding.storySurfaceView
                // A new filter object is made on every run.
                surfaceView.setFilter(FilterResolver.createFilterForType(surfaceView.context, type))
            }
            else -> throw IllegalArgumentException("Unknown filter task $kind")
        }
    }
}
