package app.ui.editor

import filter.FilterType
import kotlinx.coroutines.flow.FlowCollector

class EditImageStateCollector(private val fragment: EditImageFragment) {
    suspend fun collect() {
        fragment.viewModel.filterType.collect(EditImageStateSink(fragment))
    }

    /**
     * Ignores repeated filter types so only a real change updates the fragment and hides loading.
     */
    private class EditImageStateSink(private val fragment: EditImageFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The flow is expected to emit only FilterType; any other value throws here.
            val mFilterType = value as FilterType
            if (fragment.filterType == mFilterType) return
            fragment.filterType = mFilterType
            fragment.showLoading(false)
        }
    }
}
