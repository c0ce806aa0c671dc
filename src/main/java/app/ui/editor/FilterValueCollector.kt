package app.ui.editor

import filter.FilterType
import kotlinx.coroutines.flow.FlowCollector
import render.FilterApplier

class FilterValueCollector(
    private val fragment: VideoEditorFragment
) : FlowCollector<FilterType> {

    override suspend fun emit(value: FilterType) {
        // Prevent setting the same filter value again
        if (fragment.savedFilterType != value) {
            // Recorded before queueing, so a repeated emission of this filter is skipped even
            // while the GL event is still pending.
            fragment.savedFilterType = value

            val surfaceView = fragment.binding.storySurfaceView

            // Queue the change on the GLSurfaceView's GL thread
            surfaceView.queueEvent(FilterApplier(fragment, value, 6))
        }
    }
}
