/*
 * Shows the story's media items as numbered thumbnails, with a duration label for still images and
 * a selection frame plus edit icon on the row that the editor fragment reports as selected. Rows
 * are built by checking five child views by hand and filled in onBindViewHolder. bindMedia
 * re-applies the selection markers on reattach and from updateSelectedView. Selection state is
 * read from EditorEditFragment, not kept here, so the fragment must change it before these
 * refreshes run. Taps hand the list, the current position and the row binding to onItemClick.
 */
package app.story.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadImage
import app.ui.editor.EditorEditFragment
import app.viewbinding.AvatarBinding
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.MediaItem
import com.alroren.storymaker.models.StoryImage
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ui.SelectableAdapter

class ImageListAdapter(
    private val fragment: EditorEditFragment,
    private val mediaList: ArrayList<MediaItem>,
    private val onItemClick: (ArrayList<MediaItem>, Int, AvatarBinding) -> Unit,
) : SelectableAdapter() {

    /**
     * Checks the five children in order (duration, iconEdit, mediaThumb, number, viewSelected) and
     * throws naming the first one that is absent; the root must be a ConstraintLayout or the cast
     * fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_editor_edit, parent, false)
        var missingId = R.id.duration
        val duration = ViewBindings.findChildViewById(view, R.id.duration) as TextView?
        if (duration != null) {
            missingId = R.id.iconEdit
            val iconEdit = ViewBindings.findChildViewById(view, R.id.iconEdit) as AppCompatImageView?
            if (iconEdit != null) {
                missingId = R.id.mediaThumb
                val mediaThumb = ViewBindings.findChildViewById(view, R.id.mediaThumb) as ImageFilterView?
                if (mediaThumb != null) {
                    missingId = R.id.number
                    val number = ViewBindings.findChildViewById(view, R.id.number) as TextView?
                    if (number != null) {
                        missingId = R.id.viewSelected
                        val viewSelected = ViewBindings.findChildViewById<View>(view, R.id.viewSelected)
                        if (viewSelected != null) {
                            return MediaViewHolder(
                                AvatarBinding(
                                    view as ConstraintLayout,
                                    duration,
                                    iconEdit,
                                    mediaThumb,
                                    number,
                                    viewSelected
                                )
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    inner class MediaViewHolder(val binding: AvatarBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindMedia(media: MediaItem) {
            binding.apply {
                // The selection test is asked of the fragment with the row's current position, and
                // the frame and edit icon always show or hide together.
                if (fragment.isSelectedPosition(bindingAdapterPosition)) {
                    viewSelected.visibility = View.VISIBLE
                    iconEdit.visibility = View.VISIBLE
                } else {
                    viewSelected.visibility = View.GONE
                    iconEdit.visibility = View.GONE
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as MediaViewHolder)) {
            val videoMedia = mediaList[position]
            val isImage = videoMedia is StoryImage
            // Still images set the row width to 0 when isFixed() is true and to wrap content
            // otherwise; other media leave the width as it is.
            if (isImage) {
                itemView.updateLayoutParams<ViewGroup.LayoutParams> {
                    this.width =
                        if ((videoMedia as StoryImage).isFixed()) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
                }
                itemView.invalidate()
            }

            // Disk and memory caching are both off, so each bind reads the file at the path again
            // and an image edited in place shows its new content.
            binding.mediaThumb.loadImage(
                fragment,
                videoMedia.getPath(),
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            )
            bindMedia(videoMedia)
            // Labels start at 1: the row at position 0 shows "1".
            binding.number.text = "${bindingAdapterPosition + 1}"
            if (isImage) {
                val duration = (videoMedia as StoryImage).getDisplayDuration()
                // The duration is divided by 1000 and shown in seconds as a float, so 2500 becomes
                // "2.5s".
                binding.duration.text = "${duration.toFloat() / 1000}s"
                binding.duration.visibility = View.VISIBLE
            } else {
                // Hiding the label here also clears a label left behind by a recycled image row.
                binding.duration.visibility = View.GONE
            }
            itemView.setOnClickListener {
                // The position is read at tap time. The binding is passed so the caller can work
                // with this row's views directly.
                onItemClick(mediaList, bindingAdapterPosition, binding)
            }
        }
    }

    /**
     * Re-applies the selection markers on reattach, because the selection may have changed while
     * the view was detached. A removed item's view, reattached for its disappear animation, has
     * no position and is left as it is.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val media = mediaList.getOrNull((holder as MediaViewHolder).bindingAdapterPosition) ?: return
        holder.bindMedia(media)
    }

    /** A selection payload moves the frame and the edit icon to the selected row. */
    override fun updateSelectedView(holder: RecyclerView.ViewHolder) {
        (holder as MediaViewHolder).bindMedia(mediaList[holder.bindingAdapterPosition])
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    /** Redraws one row, e.g. after its image was edited or replaced. */
    fun refreshItem(position: Int) = notifyItemChanged(position)
}
