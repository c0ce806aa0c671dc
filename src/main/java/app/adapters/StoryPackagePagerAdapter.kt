/*
 * Creates one TabStoryPackageFragment page per story package, passing only the page index under
 * "KEY_POSITION" rather than the package itself.
 */
package app.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.favorites.TabStoryPackageFragment
import ui.BaseFragmentStateAdapter
import com.alroren.storymaker.models.StoryPackage

class StoryPackagePagerAdapter(
    mainFragment: Fragment,
    private val packages: ArrayList<StoryPackage>,
) : BaseFragmentStateAdapter(mainFragment) {
    override fun getItemCount(): Int = packages.size

    override fun createFragment(position: Int): Fragment {
        // A new fragment is built for each requested position.
        return TabStoryPackageFragment().apply {
            arguments = (Bundle().apply {
                putInt("KEY_POSITION", position)
            })
        }
    }
}
