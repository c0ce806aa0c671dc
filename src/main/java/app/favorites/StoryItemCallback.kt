package app.favorites

import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.Story

/**
 * A story tap in a package grid: the package's stories go to the shared view model, then the
 * story viewer opens at the tapped story.
 */
class StoryItemCallback(private val fragment: StoryPackageFragment) : (ArrayList<Story>, Int) -> Unit {
    /**
     * The list is set before the viewer opens so the viewer reads it at the given position. With
     * no base activity, only the list is set.
     */
    override fun invoke(stories: ArrayList<Story>, position: Int) {
        fragment.adsViewModel.setStories(stories)
        fragment.baseActivity?.openFragment(StoryTiktokFragment.newInstance(position), R.id.main_container)
    }
}
