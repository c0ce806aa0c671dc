/*
 * Runs when a story is picked, with the list and the picked index. A remote-config flag decides
 * the route. Either owner.runAfterAd receives a StorySelectAction under "select_story", or the
 * same two steps run at once inline.
 */
package app.favorites

import android.os.Bundle
import config.RemoteConfigHelper
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.Story

class StorySelectHandler(private val owner: MainFragment) : (ArrayList<Story>, Int) -> Unit {

    override fun invoke(
        stories: ArrayList<Story>,
        index: Int
    ) {
        val show = try {
            RemoteConfigHelper.getInstance().getBoolean("show_ads_click_story")
        } catch (e: Exception) {
            // Any failure reading the flag counts as true, so going through runAfterAd is the
            // default.
            true
        }
        if (show) {
            owner.runAfterAd(
                "select_story",
                StorySelectAction(owner, stories, index)
            )
        } else {
            owner.storyViewModel.setStories(stories)
            owner.getBaseActivity()?.let {
                it.openFragment(
                    StoryTiktokFragment().apply {
                        // This is the same key that newInstance writes, so startPosition reads it
                        // on both routes.
                        arguments = Bundle().apply { putInt("KEY_START_POSITION", index) }
                    },
                    R.id.main_container
                )
            }
        }
    }
}
