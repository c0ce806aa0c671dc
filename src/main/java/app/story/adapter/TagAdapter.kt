/*
 * Displays music tag keys as localized labels, drawing the selected tag in white with its
 * indicator shown and dimming the rest. The selection starts at the first tag and changes through
 * the base class's setSelected when a row is tapped, after which onTagClick receives the position
 * and the raw key. The same styling code runs in onBindViewHolder and onViewAttachedToWindow, so
 * both must change together.
 */
package app.story.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ContainerBinding
import com.alroren.epicreel.storymaker.R
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import ui.SelectableAdapter

class TagAdapter(
    private val context: Context,
    private val tags: List<String>,
    private val onTagClick: (Int, String) -> Unit
) : SelectableAdapter() {

    init {
        // The first tag counts as selected before any tap.
        selectedPosition = 0
    }

    inner class TagViewHolder(val binding: ContainerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * missingId moves ahead of each lookup, so the exception names the first of tag_name and
         * tag_selected that the layout lacks; the root must be a ConstraintLayout.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_music_tag, parent, false)
        var missingId = R.id.tag_name
        val tagName = ViewBindings.findChildViewById(view, R.id.tag_name) as TextView?
        if (tagName != null) {
            missingId = R.id.tag_selected
            val tagSelected = ViewBindings.findChildViewById<View>(view, R.id.tag_selected)
            if (tagSelected != null) {
                return TagViewHolder(ContainerBinding(view as ConstraintLayout, tagName, tagSelected, 0))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as TagViewHolder) {
            val item = tags[position]
            binding.first.text = context.run {
                // Keys are matched exactly, case included, so any other key, such as "xmas" or a
                // new tag, shows the unknown label.
                when (item) {
                    "Xmas" -> getString(R.string.music_tag_xmas)
                    "Halloween" -> getString(R.string.music_tag_halloween)
                    "Winter" -> getString(R.string.music_tag_winter)
                    "Birthday" -> getString(R.string.music_tag_birthday)
                    "Family" -> getString(R.string.music_tag_family)
                    "Love" -> getString(R.string.music_tag_love)
                    "Valentine" -> getString(R.string.music_tag_valentine)
                    "New Year" -> getString(R.string.music_tag_new_year)
                    "All" -> getString(R.string.music_tag_all)
                    else -> getString(R.string.music_tag_unknown)
                }
            }
            // adapterPosition is the holder's current position, so a row that moved since it was
            // bound is still compared correctly.
            if (selectedPosition == adapterPosition) {
                binding.first.setTextColor(Color.WHITE)
                binding.second.visibility = View.VISIBLE
            } else {
                binding.first.setTextColor(ContextCompat.getColor(context, R.color.white_50))
                binding.second.visibility = View.GONE
            }
            
            itemView.setOnClickListener {
                // The selection goes to the base class first. The callback then gets the position
                // at tap time and the untranslated key captured at bind.
                setSelected(adapterPosition)
                onTagClick(adapterPosition, item)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        with(holder as TagViewHolder) {
            // Reattached rows are restyled because the selection may have changed while they were
            // off screen.
            if (selectedPosition == adapterPosition) {
                binding.first.setTextColor(Color.WHITE)
                binding.second.visibility = View.VISIBLE
            } else {
                binding.first.setTextColor(ContextCompat.getColor(context, R.color.white_50))
                binding.second.visibility = View.GONE
            }
        }
    }
}
