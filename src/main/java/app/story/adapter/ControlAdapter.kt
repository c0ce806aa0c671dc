/*
 * Lists editor controls as icon-and-label items, with one position shown as selected at a time.
 * The selected index is the base class's selectedPosition, which starts at 0. Each holder sets
 * itemView.isSelected by comparing that index with its own position. Clicks go through a
 * ListItemClickListener, and updateSelectedView re-runs only the selection check. controlList and
 * onControlSelected are public fields for code outside the adapter.
 */
package app.story.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListItemClickListener
import app.models.ViewControlItem
import app.viewbinding.AdapterViewControlBinding
import ui.SelectableAdapter

class ControlAdapter(
    private val fragment: Fragment, @JvmField val controlList: List<ViewControlItem>, @JvmField val onControlSelected: (List<ViewControlItem>, Int) -> Unit
) : SelectableAdapter() {
    /**
     * updateSelection only touches isSelected while this is true; it starts as true.
     */
    private var selectable = true
    init {
        // Makes the first control appear selected before any click.
        selectedPosition = 0
    }
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ControlViewHolder(
            AdapterViewControlBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ControlViewHolder
        // For a position outside controlList, icon, label and selection are left as they were, but
        // the click listener is still attached.
        val item = controlList.getOrNull(position)
        if (item != null) {
            viewHolder.binding.controlIcon.setImageResource(item.resIcon)
            viewHolder.binding.controlName.text = fragment.getString(item.resName)
            viewHolder.updateSelection()
        }
        viewHolder.itemView.setOnClickListener(ListItemClickListener(this, viewHolder, 1))
    }

    override fun getItemCount() = controlList.size

    inner class ControlViewHolder(
        val binding: AdapterViewControlBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun updateSelection() {
            if (selectable) {
                // For example, with selectedPosition 2, only the holder at position 2 gets
                // isSelected true, and every other holder is set to false.
                itemView.isSelected = (selectedPosition == bindingAdapterPosition)
            }
        }
    }

    override fun updateSelectedView(holder: RecyclerView.ViewHolder) {
        (holder as ControlViewHolder).updateSelection()
    }
}
