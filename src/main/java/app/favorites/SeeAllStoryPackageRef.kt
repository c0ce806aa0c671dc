/*
 * Acts as a two-argument callback that casts its receiver to MainFragment, opens a
 * StoryPackageFragment in the main container with the clicked position as KEY_POSITION, then logs
 * the click.
 */
package app.favorites

import android.os.Bundle
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.StoryPackage
import java.util.ArrayList

// Opens the story package screen at the clicked position on the given MainFragment
class SeeAllStoryPackageRef(private val receiver: Any) : Function2<ArrayList<StoryPackage>, Int, Unit> {
    override fun invoke(packages: ArrayList<StoryPackage>, position: Int) {
        // The cast throws ClassCastException if the receiver is anything other than a
        // MainFragment.
        val mainFragment = (receiver as MainFragment)
        mainFragment.baseActivity?.openFragment(
            StoryPackageFragment().apply {
                arguments = Bundle().apply {
                    putInt("KEY_POSITION", position)
                }
            },
            R.id.main_container
        )
        mainFragment.logEvent("click_all_story_package")
    }
}
