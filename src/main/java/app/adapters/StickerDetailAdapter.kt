/*
 * Shows each StickerItem's asset image, with the sticker held by the shared AtomicReference taken
 * as the starting selectedPosition. Each bind loads the image and attaches a fresh
 * BalloonToggleClickListener to the row.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadAssetImageWithDefaults
import app.models.StickerItem
import app.viewbinding.StickerDetailBinding as OverlayBinding
import ui.SelectableAdapter
import java.util.concurrent.atomic.AtomicReference

class StickerDetailAdapter(
    val fragment: Fragment,
    @JvmField val dataList: List<StickerItem>,
    selectingSticker: AtomicReference<StickerItem>,
    @JvmField val onChanged: ((List<StickerItem>, Int) -> Unit)?,
) : SelectableAdapter() {

    init {
        // indexOf matches by equals and yields -1 when the held sticker is null or not in
        // dataList.
        selectedPosition = dataList.indexOf(selectingSticker.get())
    }

    inner class ViewHolder(val binding: OverlayBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(OverlayBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // getOrNull skips the image load for a position outside dataList instead of throwing.
        dataList.getOrNull(position)?.let { sticker ->
            holder.binding.drawableSticker.loadAssetImageWithDefaults(fragment, sticker.assetPath)
        }
        holder.itemView.setOnClickListener(BalloonToggleClickListener(this, holder, 0))
    }

    override fun getItemCount(): Int = dataList.size
}
