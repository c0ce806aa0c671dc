package app.ui.editor

import app.models.CropRatio
import kotlinx.coroutines.flow.FlowCollector
import runnables.CropUpdateRunnable

class EditImageCollector3(private val fragment: EditImageFragment) {
    suspend fun collect() {
        fragment.viewModel.cropState
            .collect(EditImageCollectorSink3(fragment))
    }

    private class EditImageCollectorSink3(private val fragment: EditImageFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val mCropState = value as CropRatio
            // Only a ratio change is applied; other crop state changes with the same ratio are
            // ignored.
            if (mCropState.ratio == fragment.cropState.ratio) return

            fragment.cropState = mCropState
            // Posted to the surface layout so the crop update runs on its view thread after
            // layout.
            fragment.binding.surfaceLayout.post(CropUpdateRunnable(mCropState, fragment, 4))
        }
    }
}
