package app.ui.editor

import kotlinx.coroutines.flow.FlowCollector

class EditImageAdjustValuesCollector(private val fragment: EditImageFragment) {
    suspend fun collect() {
        fragment.viewModel.adjustValues.collect(EditImageAdjustValuesSink(fragment))
    }

    /**
     * Stores new adjustment values and shows loading; an equal list is dropped without side effects.
     */
    private class EditImageAdjustValuesSink(private val fragment: EditImageFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A value that is not a List throws here.
            val values = value as List<*>
            if (fragment.adjustValues == values) return
            fragment.adjustValues = values
            // Loading stays shown until a filter type change hides it.
            fragment.showLoading(true)
        }
    }
}
