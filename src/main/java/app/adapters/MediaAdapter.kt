/*
 * Binds a list of media items to thumbnail tiles: Glide loads each path into the tile, and a
 * MediaImageListener writes the load outcome back onto the item. When the hosting fragment is a
 * StorySelectMediaFragment, each tile also shows how many entries of the album view model's
 * selected list share its path, together with a zoom button and a selected overlay. Taps go to the
 * ItemActionListener with the holder's current adapter position. A count-only payload lets callers
 * refresh the badges without reloading images.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.favorites.MediaFragment
import app.favorites.StorySelectMediaFragment
import app.listeners.ItemActionListener
import ui.SelectableAdapter
import app.viewbinding.MediaBinding
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.MediaItem
import com.alroren.storymaker.models.VideoItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class MediaAdapter(
    private val fragment: MediaFragment,
    private val mediaList: ArrayList<MediaItem>,
    private val listener: ItemActionListener
) : SelectableAdapter() {

    inner class MediaViewHolder(val binding: MediaBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun updateSelectionState(item: MediaItem) {
            val uri = item.path
            var numberSelected = 0
            val isSelectMedia = fragment is StorySelectMediaFragment
            if (isSelectMedia) {
                (fragment as StorySelectMediaFragment).apply {
                    numberSelected = albumViewModel.selectedItems.value.count {
                        uri.equals(it.path, true)
                    }
                }
                binding.textNumberSelected.text = "+${numberSelected}"
                binding.buttonZoom.visibility = if (numberSelected > 0) View.VISIBLE else View.GONE
                binding.viewSelected.visibility = if (numberSelected > 0) View.VISIBLE else View.GONE
                binding.textNumberSelected.visibility = if (numberSelected > 0) View.VISIBLE else View.GONE
            } else {
                binding.buttonZoom.visibility = View.GONE
                binding.textNumberSelected.visibility = View.GONE
                binding.viewSelected.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MediaBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            MediaViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MediaViewHolder).apply {
            // An out-of-range position skips the image and badge but still attaches the click
            // listeners below.
            mediaList.getOrNull(position)?.run {
                val context = fragment
                // Thumbnails are decoded at 300 by 300 and use the same drawable as placeholder
                // and error image.
                Glide.with(context)
                    .asBitmap()
                    .load(this@run.path)
                    .apply(RequestOptions().placeholder(R.drawable.ic_none_media).error(R.drawable.ic_none_media).override(300, 300))
                    .listener(MediaImageListener(item = this))
                    .into(binding.mediaThumb)
                binding.mediaTime.visibility = if (this is VideoItem) View.VISIBLE else View.GONE
                updateSelectionState(item = this)
            }
            itemView.setOnClickListener {
                // Reads bindingAdapterPosition at tap time, so a moved item reports its current
                // index. It can be RecyclerView.NO_POSITION if the holder is no longer bound.
                listener.onItemAction(bindingAdapterPosition, PerformAction.DEFAULT)
            }
            binding.buttonZoom.setOnClickListener {
                listener.onItemAction(
                    bindingAdapterPosition,
                    PerformAction.VIEW
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as MediaViewHolder).apply {
            // Only the "PL_UPDATE_COUNT_SELECT" payload has an effect: it rebinds just the badge
            // and leaves the thumbnail alone. Other payloads are ignored. An empty list falls back
            // to the superclass overload, which in RecyclerView's default forwards to the full
            // bind.
            if (payloads.isNotEmpty()) {
                payloads.forEach { payload ->
                    if (payload == "PL_UPDATE_COUNT_SELECT") {
                        updateSelectionState(item = mediaList[position])
                    }
                }
            } else {
                super.onBindViewHolder(this, position, payloads)
            }
        }
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    /**
     * Rebinds every tile, after the list was refilled (another album).
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

}
