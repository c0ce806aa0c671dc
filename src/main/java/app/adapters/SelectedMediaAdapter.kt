/*
 * Shows the chosen media items as a draggable, numbered row of thumbnails and reports taps and
 * removals to a MediaActionListener. Drags arrive through moveItem, which either reorders
 * mediaList or trades image paths, then sends partial-update payloads and forwards the move to the
 * optional SwapListener. For those payloads, the payload-aware onBindViewHolder redraws only the
 * thumbnail, the 1-based number or the image duration. A bind with no payload redraws the whole
 * row. mediaList is the caller's own list object, so changes made to it elsewhere need matching
 * notify calls.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadImage
import app.favorites.MediaFragment
import app.listeners.MediaActionListener
import app.selection.ItemMoveListener
import app.selection.Selectable
import app.selection.SwapListener
import app.viewbinding.SelectedMediaBinding
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.MediaItem
import com.alroren.storymaker.models.StoryImage
import com.bumptech.glide.request.RequestOptions
import ui.SelectableAdapter
import java.util.Collections
import kotlin.math.abs
import kotlin.math.min

class SelectedMediaAdapter(
    val fragment: MediaFragment,
    val mediaList: ArrayList<MediaItem>,
    val listener: MediaActionListener,
    val callback: SwapListener?,
) : SelectableAdapter(), ItemMoveListener {
    /**
     * Called while a row is dragged. For positions 1 and 4, each range update starts at 1 and
     * covers 4 rows, positions 1 through 4.
     */
    override fun moveItem(fromPosition: Int, toPosition: Int) {
        val from = mediaList.get(fromPosition)
        // Two images trade their paths; a move that involves any other item moves whole objects.
        if (from is StoryImage && mediaList.get(toPosition) is StoryImage) {
            // Images stay in place and trade their paths, so each slot keeps its duration
            val to = mediaList.get(toPosition)
            val tempPath = from.path
            from.path = to.path
            to.path = tempPath
            notifyItemRangeChanged(
                min(fromPosition, toPosition),
                abs(fromPosition - toPosition) + 1,
                "PL_UPDATE_STORY_TIME"
            )
        } else {
            // Collections.swap exchanges only the two positions; items between them keep their
            // places.
            Collections.swap(mediaList, fromPosition, toPosition)
        }
        // This runs after both branches, so the move animation also plays when only paths were
        // traded.
        notifyItemMoved(fromPosition, toPosition)
        // Numbers come from bindingAdapterPosition, so every row between the two ends is
        // renumbered, not just the two ends.
        notifyItemRangeChanged(
            min(fromPosition, toPosition),
            abs(fromPosition - toPosition) + 1,
            "PL_UPDATE_INDEX"
        )
        // Passes the same two positions on to the owner; nothing is sent when no SwapListener was
        // given.
        callback?.swapItems(fromPosition, toPosition)
    }

    /**
     * Payloads are applied in order and unknown ones are ignored. An empty list falls through to
     * the superclass's full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as ViewHolder
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                when (payload) {
                    "PL_UPDATE_THUMB" -> {
                        val item = mediaList.get(position)
                        holder.bindThumb(item)
                    }

                    "PL_UPDATE_INDEX" -> {
                        holder.binding.number.text = (holder.bindingAdapterPosition + 1).toString()
                    }

                    "PL_UPDATE_STORY_TIME" -> {
                        val item = mediaList.get(position)
                        holder.bindDuration(item)
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * onSelect and onDeselect only flip the highlight view's selected state and leave the rest of
     * the row as bound.
     */
    inner class ViewHolder(val binding: SelectedMediaBinding) :
        RecyclerView.ViewHolder(binding.root), Selectable {
        @SuppressLint("SetTextI18n")
        fun bindDuration(item: MediaItem) {
            if (item is StoryImage) {
                // The duration is divided by 1000 for seconds: 2500 shows as "2.5s" and 3000 as
                // "3.0s".
                binding.duration.text = (item.displayDuration.toFloat() / 1000).toString() + "s"
                binding.duration.visibility = View.VISIBLE
            } else {
                // GONE removes the label's space from the layout, not just its text.
                binding.duration.visibility = View.GONE
            }
        }

        fun bindThumb(item: MediaItem) {
            // The same drawable serves as placeholder and error image, and the 300x300 override
            // limits the decoded size.
            binding.mediaThumb.loadImage(
                fragment,
                item.path,
                RequestOptions().placeholder(R.drawable.ic_none_media).error(R.drawable.ic_none_media)
                    .override(300, 300)
            )
        }

        override fun onDeselect() {
            binding.viewSelected.isSelected = false
        }

        override fun onSelect() {
            binding.viewSelected.isSelected = true
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = ViewHolder(
        SelectedMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = mediaList[position]
        val layoutParams = holder.itemView.layoutParams
        // Fixed images get zero width, which lets layout constraints size the row; other
        // items wrap their content.
        layoutParams.width = if (item is StoryImage && item.isFixed) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        holder.itemView.layoutParams = layoutParams
        holder.itemView.invalidate()
        holder.bindThumb(item)
        // A full bind always clears the highlight, whatever selectedPosition holds.
        holder.binding.viewSelected.isSelected = false
        // The label is 1-based, so position 0 shows "1".
        holder.binding.number.text = (holder.bindingAdapterPosition + 1).toString()
        holder.bindDuration(item)

        // The position is read at tap time rather than bind time, so it stays correct after drags
        // that moved the row without rebinding it.
        holder.itemView.setOnClickListener {
            val clicked = mediaList[holder.bindingAdapterPosition]
            // The flag is true only for an image tapped while it already sits at selectedPosition;
            // videos and other items always send false.
            if (clicked is StoryImage && selectedPosition == holder.bindingAdapterPosition)
                listener.onSelectMedia(clicked.path, holder.bindingAdapterPosition, true)
            else listener.onSelectMedia(clicked.path, holder.bindingAdapterPosition, false)
        }

        holder.binding.buttonClear.setOnClickListener {
            // Both the item and its current position are looked up at tap time.
            listener.onRemoveMedia(mediaList[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
        }
    }

    override fun onItemClear(viewHolder: RecyclerView.ViewHolder) {
        // Nothing to reset once a drag ends
    }

    override fun getItemCount(): Int = mediaList.size
}
