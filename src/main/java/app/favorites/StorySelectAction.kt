/*
 * Opens the story viewer for a chosen list and position, after placing the list in the shared view
 * model.
 */
package app.favorites

import app.actions.BaseAction
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.Story

class StorySelectAction(
    private val owner: MainFragment,
    private val stories: ArrayList<Story>,
    private val position: Int
) : BaseAction() {

    override fun perform() {
        // This must come first, because the viewer reads its stories from this view model when it
        // is created.
        owner.storyViewModel.setStories(stories)
        owner.getBaseActivity()?.let {
            it.openFragment(
                StoryTiktokFragment.newInstance(position),
                R.id.main_container
            )
        }
    }
}
