/*
 * Handles a crop-ratio tap by handing the ratio at that position to the fragment's view model,
 * then marking that row selected in the ratio adapter.
 */
package app.ui.editor

import app.models.CropRatio
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

class CropRatioSelectFunction(private val fragment: CropFragment) : Function2<ArrayList<CropRatio>, Int, Unit> {
    override operator fun invoke(cropRatios: ArrayList<CropRatio>, position: Int) {
        fragment.getViewModel().setCropRatio(cropRatios[position])
        fragment.ratioAdapter.setSelected(position, PAYLOAD_VIEW_SELECTED)
    }
}
