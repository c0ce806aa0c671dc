package app.ui.editor

import kotlinx.coroutines.flow.FlowCollector

class EditImageCollector2(private val fragment: EditImageFragment) {
    suspend fun collect() {
        fragment.viewModel.tabIcons.collect(EditImageCollectorSink2(fragment))
    }

    /**
     * Stores new tab icons and shows loading; an equal list is dropped without side effects.
     */
    private class EditImageCollectorSink2(private val fragment: EditImageFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val mTools = value as List<*>
            if (fragment.tabIcons == mTools) return
            fragment.tabIcons = mTools
            fragment.showLoading(true)
        }
    }
}
