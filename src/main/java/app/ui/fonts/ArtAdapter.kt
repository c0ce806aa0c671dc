/*
 * Each row binds an art's thumbnail and name, then asks updateSelectedView for its selected state.
 * That state comes from the view model's current text sticker each time, not from the adapter's
 * own selected position. A click hands back the whole art list together with the holder's binding
 * position, which is read when the click happens so it still matches the row after items move.
 */
package app.ui.fonts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadImage
import app.viewmodel.EditorViewModel
import com.alroren.epicreel.storymaker.R
import com.bs.tech.hsticker.text.ListTextArt
import ui.SelectableAdapter

/**
 * Grid of the text arts of one category (thumbnails from assets). A row shows as selected when the
 * selected text sticker wears that art (matched by thumb_path); a click reports the list and position.
 */
class ArtAdapter(
    val fragment: Fragment,
    private val arts: List<ListTextArt>,
    private val viewModel: EditorViewModel,
    val onArtSelected: (List<ListTextArt>, Int) -> Any?,
) : SelectableAdapter() {

    class ArtViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        val thumb: ImageView = view
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ArtViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_text_art, parent, false) as ImageView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ArtViewHolder
        // A position past the end of the list leaves the recycled row showing its previous
        // content.
        val art = arts.getOrNull(position) ?: return
        viewHolder.thumb.setImageBitmap(loadImage(viewHolder.thumb.context, art.thumb_path))
        viewHolder.thumb.contentDescription = art.name
        updateSelectedView(viewHolder)
        viewHolder.itemView.setOnClickListener { onArtSelected(arts, viewHolder.bindingAdapterPosition) }
    }

    override fun updateSelectedView(holder: RecyclerView.ViewHolder) {
        val art = arts.getOrNull(holder.bindingAdapterPosition)
        val applied = viewModel.currentTextSticker()?.textArtList
        // For example, if the sticker's art has the same thumb_path as row 3's art, row 3 shows
        // selected. With no sticker, or a sticker without art, no row does.
        holder.itemView.isSelected = art != null && applied != null && art.thumb_path == applied.thumb_path
    }

    fun select(position: Int, payload: String? = null) = setSelected(position, payload)

    override fun getItemCount() = arts.size
}
