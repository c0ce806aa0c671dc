/*
 * Forwards the list and position to the owner's onStoryClick, doing nothing while that is null.
 */
package app.adapters

import com.alroren.storymaker.models.Story
import java.util.ArrayList

class StoryListCallback(val owner: StoryPackageAdapter)
    : (ArrayList<Story>, Int) -> Unit  {

    override fun invoke(list: ArrayList<Story>, position: Int) {
        owner.onStoryClick?.invoke(list, position)
    }
}
