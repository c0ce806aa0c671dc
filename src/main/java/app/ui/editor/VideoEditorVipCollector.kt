/*
 * Suspending block that collects the premium-state flow and, on each emission, updates the save
 * badge and watermark visibility. The emitted value itself is ignored; the app-wide premium check
 * is read instead.
 */
package app.ui.editor

import android.view.View
import com.alroren.storymaker.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class VideoEditorVipCollector(private val fragment: VideoEditorFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vipViewModel = fragment.crownViewModel
        val flow = vipViewModel.premiumState
        val sink = VipStateSink(fragment)
        flow.collect(sink)
    }

    class VipStateSink(private val fragment: VideoEditorFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // The badge shows only for a story that is not free while the user lacks premium. The
            // watermark hides only when the user has premium.
            val isVip =
                !fragment.editorViewModel.story.value.isFree() && !MyApplication.isPremium()
            fragment.binding.ivSaveVip.visibility =
                if (isVip) View.VISIBLE else View.GONE
            fragment.binding.groupWatermark.visibility =
                if (MyApplication.isPremium()) View.GONE else View.VISIBLE
        }
    }
}
