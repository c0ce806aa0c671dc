/*
 * Mirrors each new filter type from the view model into the fragment and then calls
 * showLoading(false); an emission equal to the current type is ignored and leaves the loading
 * state alone.
 */
package app.ui.editor

import filter.FilterType
import kotlinx.coroutines.flow.FlowCollector

class EditImageFilterTypeCollector(private val fragment: EditImageFragment) {
    suspend fun collect() {
        fragment.viewModel.filterType.collect(EditImageFilterTypeSink(fragment))
    }

    private class EditImageFilterTypeSink(private val fragment: EditImageFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val filterType = value as FilterType
            if (fragment.filterType == filterType) return
            fragment.filterType = filterType
            fragment.showLoading(false)
        }
    }
}
