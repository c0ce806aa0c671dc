package app.ui.editor

import com.alroren.storymaker.models.Story
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedListCollector(private val fragment: VideoEditorFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = fragment.storyViewModel.items
        val verticalListCollectorSink = SelectedListCollectorSink(fragment)
        flow.collect(verticalListCollectorSink)
    }

    class SelectedListCollectorSink(private val fragment: VideoEditorFragment) :
        FlowCollector<ArrayList<Story>> {
        override suspend fun emit(value: ArrayList<Story>) {
            val list = value
            // The comparison is by equality, so an equal list triggers no rebuild.
            if (fragment.currentItems != list) {
                fragment.currentItems = list
                // Items are reloaded and the duration updated before the timeline is rebuilt,
                // since its setup reads the total duration and the fps.
                fragment.reloadItems()
                fragment.updateDuration()
                val timeline = fragment.binding.layoutTimeline.timelineView
                timeline.reset()
                val totalDuration = fragment.storyViewModel.totalDuration()
                val fps = fragment.settingsViewModel.fps()
                timeline.setup(totalDuration, fps)
            }
        }

    }
}
