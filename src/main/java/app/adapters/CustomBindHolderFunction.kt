/*
 * Resizes a story holder's views: the root is set to wrap its content in both directions, and the
 * thumbnail gets width 0 and a fixed height read from the _164sdp dimension.
 */
package app.adapters

import android.view.ViewGroup
import com.alroren.epicreel.storymaker.R

class CustomBindHolderFunction(private val adapter: StoryPackageAdapter) : (StoryAdapter.ViewHolder) -> Unit {

    override fun invoke(holder: StoryAdapter.ViewHolder) {
        val viewHolder = holder
        val w = ViewGroup.LayoutParams.WRAP_CONTENT
        val h = ViewGroup.LayoutParams.WRAP_CONTENT
        viewHolder.binding.root.apply {
            // The cast fails if the root has no layout params yet; reassigning them makes the view
            // lay out again.
            val params = layoutParams as ViewGroup.LayoutParams
            params.width = w
            params.height = h
            layoutParams = params
        }

        val thumbHeight = adapter.fragment.resources.getDimensionPixelSize(R.dimen._164sdp)

        viewHolder.binding.storyThumb.apply {
            val params = layoutParams as ViewGroup.LayoutParams
            params.width = 0
            params.height = thumbHeight
            layoutParams = params
        }
    }
}
