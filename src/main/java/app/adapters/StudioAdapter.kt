/*
 * Shows studio videos in a RecyclerView through ListAdapter, which diffs each submitted list with
 * StudioDiffCallback and rebinds only the rows that changed. onCreateViewHolder inflates the row
 * and looks up its four child views once per holder. onBindViewHolder fills in the thumbnail from
 * the video path, the name and the formatted duration, and attaches two click listeners. Holders
 * are inner classes, so each one carries a reference to its adapter.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clicks.MultiActionClickListener
import app.ext.loadImageWithDefaults
import app.viewbinding.ImageLayoutBinding
import com.alroren.epicreel.storymaker.R
import androidx.viewbinding.ViewBindings
import app.timeformat.TimeFormatter
import studio.StudioVideo

class StudioAdapter(
    @JvmField val fragment: Fragment,
    @JvmField val listener: StoryActionListener
) : ListAdapter<StudioVideo, StudioAdapter.StudioViewHolder>(StudioAdapter.StudioDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudioViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_studio, parent, false)
        // look up each child view; the id of the first missing one is reported
        var id = R.id.buttonMore
        val buttonMore = ViewBindings.findChildViewById<View>(view, R.id.buttonMore) as AppCompatImageView?
        if (buttonMore != null) {
            id = R.id.duration
            val duration = ViewBindings.findChildViewById<View>(view, R.id.duration) as TextView?
            if (duration != null) {
                id = R.id.name
                val name = ViewBindings.findChildViewById<View>(view, R.id.name) as TextView?
                if (name != null) {
                    id = R.id.thumb
                    val thumb = ViewBindings.findChildViewById<View>(view, R.id.thumb) as ImageFilterView?
                    if (thumb != null) {
                        val layout = view as ConstraintLayout
                        return StudioViewHolder(ImageLayoutBinding(layout, buttonMore, duration, name, thumb))
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: StudioViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position)
        binding.extra.loadImageWithDefaults(fragment, item.path)
        binding.body.text = item.name
        binding.label.text = TimeFormatter.formatDuration(item.durationMs)
        // The more button and the whole row get separate listeners, and both are created anew on
        // every bind.
        binding.icon.setOnClickListener(MultiActionClickListener(holder, 1))
        binding.also {
            it.root.setOnClickListener(ListItemClickListener(this, holder, 0))
        }
    }

    inner class StudioViewHolder(@JvmField val binding: ImageLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Exposes the owning adapter on the holder; the more-button listener above is given only
         * the holder, not the adapter.
         */
        @JvmField
        val adapter = this@StudioAdapter
    }

    class StudioDiffCallback : DiffUtil.ItemCallback<StudioVideo>() {
        override fun areItemsTheSame(oldItem: StudioVideo, newItem: StudioVideo): Boolean {
            // Two entries count as the same video when their paths are equal, so a changed path
            // shows up as a removal and an insertion instead of an update.
            return oldItem.path == newItem.path
        }

        override fun areContentsTheSame(oldItem: StudioVideo, newItem: StudioVideo): Boolean {
            // Contents match only for the very same instance: a fresh StudioVideo with the same
            // path and equal fields still counts as changed, and its row is rebound.
            return oldItem === newItem
        }
    }
}
