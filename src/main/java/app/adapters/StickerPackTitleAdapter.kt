/*
 * Shows a row of sticker packs, each labelled by its name or, when it has no name, by its first
 * sticker's image. The highlight is read from the shared selectingItem reference at bind time and
 * whenever updateSelectedView runs, so it follows that reference rather than a stored position. A
 * tap only reports the list and position to onChanged; nothing here writes selectingItem.
 */
package app.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadAssetImageWithDefaults
import app.models.StickerPack
import app.viewbinding.StickerPackTitleBinding as LabelBinding
import ui.SelectableAdapter
import java.util.concurrent.atomic.AtomicReference

class StickerPackTitleAdapter(
    val fragment: Fragment,
    @JvmField val dataList: List<StickerPack>,
    val selectingItem: AtomicReference<StickerPack>,
    @JvmField val onChanged: ((List<StickerPack>, Int) -> Unit)?,
) : SelectableAdapter() {

    init {
        // Yields -1 when the held pack is null or not in dataList.
        selectedPosition = dataList.indexOf(selectingItem.get())
    }

    inner class ViewHolder(val binding: LabelBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Does nothing while the holder has no adapter position, because getOrNull returns null
         * for -1.
         */
        fun updateSelection() {
            dataList.getOrNull(bindingAdapterPosition)?.let { item ->
                val isSelected = item == selectingItem.get()
                binding.viewSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
                // Unselected names fade to 30% opacity.
                binding.textName.alpha = if (isSelected) 1.0F else 0.3F
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(LabelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        dataList.getOrNull(position)?.let { item ->
            // Packs without a name show their first sticker instead
            if (TextUtils.isEmpty(item.name)) {
                // first() throws on a pack with no stickers, so a pack without a name must hold at
                // least one sticker.
                holder.binding.drawableThumb.loadAssetImageWithDefaults(
                    fragment, item.toStickerItems().first().assetPath
                )
                holder.binding.drawableThumb.visibility = View.VISIBLE
                holder.binding.textName.visibility = View.GONE
            } else {
                holder.binding.textName.text = item.name
                holder.binding.drawableThumb.visibility = View.GONE
                holder.binding.textName.visibility = View.VISIBLE
            }
            holder.updateSelection()
        }
        holder.itemView.setOnClickListener {
            // The position is read at tap time and can be -1 while the row is being removed.
            onChanged?.invoke(dataList, holder.bindingAdapterPosition)
        }
    }

    override fun updateSelectedView(holder: RecyclerView.ViewHolder) {
        (holder as ViewHolder).updateSelection()
    }

    override fun getItemCount(): Int = dataList.size
}
