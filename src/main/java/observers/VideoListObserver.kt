package observers

import android.view.View
import androidx.lifecycle.Observer
import app.favorites.StudioFragment
import studio.StudioVideo

/**
 * My Studio's list observer: hands each new list to the adapter (which diffs it in the
 * background) and shows the empty state when there is nothing to list.
 */
class VideoListObserver(private val fragment: StudioFragment) : Observer<List<StudioVideo>> {
    override fun onChanged(value: List<StudioVideo>) {
        fragment.videoAdapter.submitList(value)
        // The empty state follows the new list at once, without waiting for the adapter's diff.
        fragment.binding.groupNoMedia.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
    }
}
