/*
 * Mirrors each new crop ratio from the view model into the fragment, then posts a
 * CropUpdateRunnable to the surface layout so the update runs on the UI thread.
 */
package app.ui.editor

import app.models.CropRatio
import kotlinx.coroutines.flow.FlowCollector
import runnables.CropUpdateRunnable

class EditImageCropStateCollector(private val fragment: EditImageFragment) {
    suspend fun collect() {
        fragment.viewModel.cropState
            .collect(EditImageCropStateSink(fragment))
    }

    private class EditImageCropStateSink(private val fragment: EditImageFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val cropState = value as CropRatio
            // An emission whose ratio equals the current one is dropped, so repeated values
            // trigger no surface update.
            if (cropState.ratio == fragment.cropState.ratio) return

            fragment.cropState = cropState
            fragment.binding.surfaceLayout.post(CropUpdateRunnable(cropState, fragment, 4))
        }
    }
}
