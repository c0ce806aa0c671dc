/*
 * Watches the story view model's page count and, when it changes, restarts or halts playback at
 * the last selected index, depending on the playback setting.
 */
package app.favorites

import kotlinx.coroutines.flow.FlowCollector
import playback.PlaybackSettings

suspend fun StoryTiktokFragment.initViewModelCollector() {
        // Suspends for as long as the flow keeps emitting.
        storyViewModel.maxPagesFlow.collect(SelectedIndexCollector(this))
}

class SelectedIndexCollector(private val fragment: StoryTiktokFragment): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val newMaxPages = value
        // Repeated counts are skipped, so playback only reacts to an actual change.
        if (newMaxPages != fragment.maxPages) {
            fragment.maxPages = newMaxPages
            // The setting is read again on each change.
            if (PlaybackSettings.getInstance().isEnabled) {
                fragment.player.apply { seekToDefaultPosition(fragment.lastSelectedIndex); play() }
                fragment.getPageFragment(fragment.lastSelectedIndex)?.startPlayback()
            } else {
                fragment.getPageFragment(fragment.lastSelectedIndex)?.stopPlayback(true)
                fragment.player.pause()
            }
        }
    }
}
