/*
 * Lists stickers in a RecyclerView, drawing each one either as caption text in its font or as an
 * asset image, with a marker on the current sticker. The current sticker is held in the
 * AtomicReference shared with the caller. Init turns it into selectedPosition for
 * SelectableAdapter, while each holder's marker compares its item with the reference directly.
 * onBindViewHolder fills the content and the marker; updateSelectedView re-runs only the marker
 * check for one holder when the selection moves.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadAssetImageWithDefaults
import app.models.StickerItem
import app.viewbinding.CaptionBinding
import com.alroren.epicreel.storymaker.R
import androidx.viewbinding.ViewBindings
import java.util.concurrent.atomic.AtomicReference
import sticker.ImageSticker
import sticker.TextSticker
import font.FontLoader
import ui.SelectableAdapter

class StickerAdapter(val fragment: Fragment,
                     @JvmField val dataList: List<StickerItem>,
                     val selectingSticker: AtomicReference<StickerItem>,
                     @JvmField val onStickerSelected: ((List<StickerItem>, Int) -> Unit)?
) : SelectableAdapter() {

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_control_sticker, parent, false)
        // look up each child view; the id of the first missing one is reported
        var id = R.id.background
        val background = ViewBindings.findChildViewById<View>(view, R.id.background)
        if (background != null) {
            id = R.id.drawableSticker
            val drawableSticker = ViewBindings.findChildViewById<View>(view, R.id.drawableSticker) as AppCompatImageView?
            if (drawableSticker != null) {
                id = R.id.textSticker
                val textSticker = ViewBindings.findChildViewById<View>(view, R.id.textSticker) as TextView?
                if (textSticker != null) {
                    id = R.id.viewSelected
                    val viewSelected = ViewBindings.findChildViewById<View>(view, R.id.viewSelected)
                    if (viewSelected != null) {
                        val layout = view as ConstraintLayout
                        return StickerViewHolder(
                            CaptionBinding(layout, background, drawableSticker, textSticker, viewSelected)
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StickerViewHolder
        // An out-of-range position leaves the views as they were, but the click listener below is
        // still set.
        dataList.getOrNull(position)?.apply {
            viewHolder.updateSelection()
            // Each branch sets the visibility of both the caption and the image, so a recycled
            // holder never keeps the other kind's view showing.
            when (sticker) {
                is TextSticker -> {
                    viewHolder.binding.caption.text = sticker.text
                    // The font may fail to load; the caption then shows the default typeface,
                    // not one that a recycled holder carries over.
                    viewHolder.binding.caption.typeface = FontLoader.loadTypeface(fragment.context, true, sticker.fontName, 0)
                    viewHolder.binding.caption.visibility = View.VISIBLE
                    viewHolder.binding.image.apply { visibility = View.GONE }
                }

                is ImageSticker -> {
                    viewHolder.binding.let {
                        it.image.loadAssetImageWithDefaults(fragment, assetPath)
                    }
                    viewHolder.binding.image.visibility = View.VISIBLE
                    viewHolder.binding.caption.also { it.visibility = View.GONE }
                }

                else -> {
                    viewHolder.binding.image.also { it.visibility = View.GONE }
                    viewHolder.binding.caption.visibility = View.GONE
                }
            }
        }
        viewHolder.itemView.setOnClickListener(RateDialogClickListener(this, viewHolder, 0))
    }

    override fun updateSelectedView(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as StickerViewHolder
        viewHolder.updateSelection()
    }

    init {
        // indexOf matches by equals, so if the reference holds B in [A, B, C] the position is 1; a
        // sticker not in the list, or none at all, gives -1.
        selectedPosition = dataList.indexOf(selectingSticker.get())
    }

    inner class StickerViewHolder(
        val binding: CaptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun updateSelection() {
            // A holder with no position (-1) gets null from getOrNull and keeps its marker
            // unchanged.
            dataList.getOrNull(bindingAdapterPosition)?.apply {
                // This compares by equals with the reference's current value, not with
                // selectedPosition, so the marker follows whatever the reference holds at call
                // time.
                binding.footer.visibility = if (selectingSticker.get() == this) View.VISIBLE else View.GONE
            }
        }
    }
}
