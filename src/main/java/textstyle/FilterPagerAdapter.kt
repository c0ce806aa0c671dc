/*
 * Maps the text panel's pager positions to new fragments; position 0 and any other unmatched
 * position get a blank Fragment.
 */
package textstyle

import androidx.fragment.app.Fragment
import app.style.CustomStyleFragment
import app.style.PopularStyleFragment
import app.style.TextEffectsFragment
import ui.BaseFragmentStateAdapter

/** The text panel's pages: 0 keyboard (empty), 1 popular style, 2 custom style, 3 effects. */
class FilterPagerAdapter(fragment: Fragment) : BaseFragmentStateAdapter(fragment) {
    /**
     * Keep this count in step with the when branches, because a higher count shows blank pages.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> PopularStyleFragment()
        2 -> CustomStyleFragment()
        3 -> TextEffectsFragment()
        else -> Fragment()
    }
}
