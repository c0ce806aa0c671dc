package app.favorites

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.adapters.StoryAdapter

/**
 * Sizes a story cell of the package grid: the cell fills its column and the thumbnail height
 * follows the column width through the cell's ratio.
 */
class StoryGridCellSizer(private val fragment: StoryPackageFragment) : (StoryAdapter.ViewHolder) -> Unit {
    /**
     * Runs once for each bound holder, so recycled cells are sized again.
     */
    override fun invoke(holder: StoryAdapter.ViewHolder) {
        holder.binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        holder.binding.storyThumb.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // With a height of 0, the ratio set in the layout works out the thumbnail height from
            // its width.
            height = 0
        }
    }
}
