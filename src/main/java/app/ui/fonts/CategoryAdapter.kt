/*
 * Rows show a label chosen by the item's type and take their selected state from
 * updateSelectedView. Clicks go through HolderClickListener with code 1, which is given this
 * adapter and the holder. Rows holding a NoneTextArt take their state from the view model; every
 * other row compares its position with SelectableAdapter's selectedPosition.
 */
package app.ui.fonts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HolderClickListener
import app.viewmodel.EditorViewModel
import com.alroren.epicreel.storymaker.R
import com.bs.tech.hsticker.text.CategoriesTextArt
import com.bs.tech.hsticker.text.NoneTextArt
import ui.SelectableAdapter

/**
 * Horizontal list of style categories: names (custom style page) or text-art categories (effects
 * page). A click reports the list and the clicked position. The "none" art category shows as
 * selected while the selected sticker has no art.
 */
class CategoryAdapter(
    val fragment: Fragment,
    @JvmField val categories: List<*>,
    private val viewModel: EditorViewModel?,
    @JvmField val onCategorySelected: (List<Nothing>, Int) -> Any?,
) : SelectableAdapter() {

    /**
     * Name-only form with no view model, so a NoneTextArt row here never shows as selected.
     */
    constructor(fragment: Fragment, names: List<String>, onCategorySelected: (List<Nothing>, Int) -> Any?) :
            this(fragment, names, null, onCategorySelected)

    class ViewHolder(view: TextView) : RecyclerView.ViewHolder(view) {
        val name: TextView = view
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_text_category, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // A null item, or a position past the end of the list, shows an empty label; any other
        // type shows its toString.
        viewHolder.name.text = when (val item = categories.getOrNull(position)) {
            is NoneTextArt -> fragment.getString(R.string.text_style_none)
            is CategoriesTextArt -> item.category_name
            else -> item?.toString() ?: ""
        }
        updateSelectedView(viewHolder)
        viewHolder.itemView.setOnClickListener(HolderClickListener(this, viewHolder, 1))
    }

    override fun updateSelectedView(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        holder.itemView.isSelected = if (categories.getOrNull(position) is NoneTextArt) {
            // Selected only while a text sticker is chosen and carries no art. With no sticker
            // chosen, the none row is not marked.
            viewModel?.currentTextSticker() != null && viewModel.currentTextSticker()?.textArtList == null
        } else {
            position == selectedPosition
        }
    }

    fun select(position: Int, payload: String? = null) = setSelected(position, payload)

    override fun getItemCount() = categories.size
}
