/*
 * Provides exactly two pages, each a MusicTabFragment that receives its index, 0 or 1, under the
 * "tab_position" argument.
 */
package app.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.favorites.MusicTabFragment
import ui.BaseFragmentStateAdapter

class TabPagerAdapter(mainFragment: Fragment) : BaseFragmentStateAdapter(mainFragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return MusicTabFragment().apply {
            arguments = Bundle().apply {
                putInt("tab_position", position)
            }
        }
    }
}
