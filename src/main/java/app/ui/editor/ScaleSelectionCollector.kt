/*
 * Refreshes the scale buttons' selected state. All buttons in scaleLayouts are cleared first, then
 * the button matching the emitted mode is selected.
 */
package app.ui.editor

import app.models.ScaleMode
import kotlinx.coroutines.flow.FlowCollector

class ScaleSelectionCollector(
    private val fragment: EditorScaleFragment
) : FlowCollector<ScaleMode> {
    override suspend fun emit(value: ScaleMode) {
        fragment.scaleLayouts.forEach { it.isSelected = false }

        when(value) {
            ScaleMode.CENTER_CROP -> fragment.scaleBinding.buttonScaleCenterCrop.isSelected = true
            ScaleMode.CENTER_INSIDE -> fragment.scaleBinding.buttonScaleDefault.isSelected = true
            ScaleMode.FIT_XY -> fragment.scaleBinding.buttonScaleFitXY.isSelected = true
        }
    }
}
