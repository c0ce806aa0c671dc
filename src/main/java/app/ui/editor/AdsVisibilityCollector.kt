/*
 * On each emission from the flow it collects, sets the fragment's ads container visible exactly
 * when MyApplication.areAdsHidden() returns false.
 */
package app.ui.editor

import androidx.core.view.isVisible
import com.alroren.storymaker.MyApplication
import kotlinx.coroutines.flow.FlowCollector

class AdsVisibilityCollector(private val fragment: ExportVideoFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.adsContainer.isVisible = !MyApplication.areAdsHidden()
    }
}
