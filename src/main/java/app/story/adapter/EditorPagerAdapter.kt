/*
 * Supplies the editor's three pages: adjust at position 0, filter at 1 and crop at 2.
 */
package app.story.adapter

import androidx.fragment.app.Fragment
import app.ui.editor.CropFragment
import app.ui.editor.EditAdjustFragment
import app.ui.editor.FilterFragment
import ui.BaseFragmentStateAdapter

class EditorPagerAdapter(private val fragment: Fragment) :
    BaseFragmentStateAdapter(fragment) {
    /**
     * Must match the when branches; any other position would get an empty Fragment.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> EditAdjustFragment()
            1 -> FilterFragment()
            2 -> CropFragment()
            else -> Fragment()
        }
    }

}
