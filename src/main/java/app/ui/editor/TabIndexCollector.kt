/*
 * Collects the view model's selected tab for as long as the coroutine lives. An index equal to the
 * stored selectedIndex is skipped, so a repeated value causes no rebind and no page jump.
 */
package app.ui.editor

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

/** The selected tool tab: the control list and the tool pages follow it. */
class TabIndexCollector(private val fragment: VideoEditorFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.editorViewModel.selectedTab.collect { index ->
            if (index != fragment.selectedIndex) {
                fragment.selectedIndex = index
                fragment.controlAdapter.updateSelection(index, PAYLOAD_VIEW_SELECTED)
                // false means the page changes without a scroll animation.
                fragment.binding.viewPager.setCurrentItem(index, false)
            }
        }
    }
}
