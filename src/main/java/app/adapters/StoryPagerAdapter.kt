/*
 * Pages through stories in a ViewPager2, creating a StoryPageFragment for each position and
 * handing it the shared listener; the page count follows storyList. Binding with payloads also
 * attaches a click listener to each page's container view.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentViewHolder
import app.clicks.StoryClickListener
import app.favorites.StoryPageFragment
import com.alroren.storymaker.models.Story
import ui.BaseFragmentStateAdapter

class StoryPagerAdapter(
    fragment: Fragment,
    val listener: Callbacks,
    val storyList: ArrayList<Story>,
) : BaseFragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return StoryPageFragment.newInstance(position, listener)
    }

    override fun getItemCount(): Int {
        return storyList.size
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        // Runs the plain bind first, which this override would otherwise skip; the payloads are
        // ignored.
        onBindViewHolder(holder, position)
        val itemView = holder.itemView
        itemView.setOnClickListener(StoryClickListener(this, 1))
    }
}
