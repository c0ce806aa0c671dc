/*
 * Lists albums in a RecyclerView. Each row shows an image loaded from the album's firstItemPath,
 * the album name and its item count, and the selected row also shows a tick. onCreateViewHolder
 * inflates the row and looks up its four child views once per holder. onBindViewHolder then fills
 * them from albumList and attaches a click listener built from the adapter and the holder.
 * Selection lives in selectedPosition from SelectableAdapter: a holder shows its tick only when
 * its adapter position equals that value, and onSelectionChanged re-runs that check for one holder
 * without a full rebind.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadImage
import app.models.AlbumMedia
import com.bumptech.glide.request.RequestOptions
import com.alroren.epicreel.storymaker.R
import androidx.viewbinding.ViewBindings
import ui.SelectableAdapter
import app.viewbinding.DualLayoutBinding

class AlbumAdapter(
    val fragment: Fragment,
    @JvmField val albumList: ArrayList<AlbumMedia>,
    @JvmField val onItemClick: ((ArrayList<AlbumMedia>, Int) -> Unit)?
) : SelectableAdapter() {

    init {
        // The first row starts selected, so its tick shows on first bind; the holder at position
        // 2, for example, compares 2 with 0 and hides its tick.
        selectedPosition = 0
    }

    override fun getItemCount(): Int {
        return albumList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_album, parent, false)
        // look up each child view; the id of the first missing one is reported
        var id = R.id.image
        val image = ViewBindings.findChildViewById(view, R.id.image) as ImageFilterView?
        if (image != null) {
            id = R.id.itemCount
            val itemCount = ViewBindings.findChildViewById(view, R.id.itemCount) as TextView?
            if (itemCount != null) {
                id = R.id.name
                val name = ViewBindings.findChildViewById(view, R.id.name) as TextView?
                if (name != null) {
                    id = R.id.tick
                    val tick = ViewBindings.findChildViewById(view, R.id.tick) as AppCompatImageView?
                    if (tick != null) {
                        // The cast assumes the layout's top view is a ConstraintLayout; any other
                        // type throws ClassCastException here.
                        val layout = view as ConstraintLayout
                        return AlbumViewHolder(DualLayoutBinding(layout, image, itemCount, name, tick, 0))
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AlbumViewHolder
        val binding = viewHolder.binding

        fragment.apply {
            val item = albumList[position]
            binding.overlay.text = item.name
            binding.title.text = item.itemCount.toString()
            item.firstItemPath.apply {
                // The image is decoded at 200 by 200 pixels, and the same drawable shows while
                // loading and when the path fails to load.
                val options = RequestOptions()
                    .override(200, 200)
                    .placeholder(R.drawable.ic_none_media)
                    .error(R.drawable.ic_none_media)
                // Inside this apply block, this is the album's firstItemPath, so that path is what
                // gets loaded into the icon.
                binding.icon.loadImage(fragment, this, options)
            }
            viewHolder.updateTickVisibility()
            viewHolder.itemView.setOnClickListener(ActionClickListener(this@AlbumAdapter, viewHolder, 0))
        }
    }

    override fun onSelectionChanged(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as AlbumViewHolder
        viewHolder.updateTickVisibility()
    }

    inner class AlbumViewHolder(val binding: DualLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun updateTickVisibility() {
            binding.badge.apply { visibility = if (selectedPosition == bindingAdapterPosition) View.VISIBLE else View.GONE }
        }
    }

}
