/*
 * Hands a story list and a start position to the story feed, opening a StoryTiktokFragment in the
 * main container when the action runs.
 */
package app.favorites

import app.actions.BaseAction
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.Story

class OpenStoryListAction(
    private val owner: TabStoryPackageFragment,
    private val stories: ArrayList<Story>,
    private val position: Int
) : BaseAction() {
    override fun perform() {
        // The stories are stored in the owner's activity-scoped view model before the new fragment
        // is opened.
        owner.viewModel.updateStories(stories)
        owner.baseActivity?.openFragment(
            StoryTiktokFragment.newInstance(position),
            R.id.main_container
        )
    }
}
