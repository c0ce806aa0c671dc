package widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

/**
 * Keeps a tab row and a list in step: tab i stands for the list from position delegate[i] on.
 * Picking a tab scrolls the list there; scrolling the list selects the tab of the first visible
 * item.
 */
class TabRecyclerLinker(
    private val recyclerView: RecyclerView,
    private val tabLayout: TabLayout,
    private val delegate: List<Int>,
) {
    // True while the list scrolls because a tab was picked, so that scroll does not pick tabs.
    private var scrollFromTab = false

    // True while a tab is selected because the list scrolled, so that selection does not scroll.
    private var selectFromScroll = false

    fun attach() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = scrollToTab(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Reselecting a tab scrolls the list back to that tab's start as well.
            override fun onTabReselected(tab: TabLayout.Tab) = scrollToTab(tab.position)
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A user drag ends the tab-driven scroll, so the list leads the tabs again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) scrollFromTab = false
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // While a tab scroll runs, the list must not pick tabs, or they would flicker
                // through the passed sections.
                if (scrollFromTab) return
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val first = manager.findFirstVisibleItemPosition()
                if (first == RecyclerView.NO_POSITION) return
                // delegate must be ascending. The tab is the last one that starts at or before
                // first. For example, delegate [0, 5, 12] with first 7 gives tab 1.
                val tabIndex = delegate.indexOfLast { it <= first }
                if (tabIndex >= 0 && tabIndex != tabLayout.selectedTabPosition) {
                    // The listener runs inside select, so this flag makes its scrollToTab return
                    // at once.
                    selectFromScroll = true
                    tabLayout.getTabAt(tabIndex)?.select()
                    selectFromScroll = false
                }
            }
        })
    }

    private fun scrollToTab(index: Int) {
        if (selectFromScroll) return
        // An index past the end of delegate does nothing.
        val position = delegate.getOrNull(index) ?: return
        // Cleared only by the next user drag, so every scroll event from this jump is ignored.
        scrollFromTab = true
        val manager = recyclerView.layoutManager as? LinearLayoutManager
        // Offset 0 puts the tab's first item at the top of the list.
        if (manager != null) manager.scrollToPositionWithOffset(position, 0) else recyclerView.scrollToPosition(position)
    }
}
