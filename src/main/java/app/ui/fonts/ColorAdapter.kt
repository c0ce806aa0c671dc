/*
 * Each row paints its swatch from the item: the none icon for a NoneColorItem, otherwise a
 * left-to-right gradient. A click first marks the row through setSelected with
 * PAYLOAD_VIEW_SELECTED, then reports the list and position. While the none row is disabled,
 * clicks on it are skipped entirely. noneEnabled only feeds the click check and the row's alpha,
 * so callers must refresh the affected rows themselves after changing it.
 */
package app.ui.fonts

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alroren.epicreel.storymaker.R
import com.bs.tech.hsticker.text.ColorItem
import com.bs.tech.hsticker.text.NoneColorItem
import ui.SelectableAdapter

/**
 * Horizontal colour palette of the custom style page. The "none" entry can be disabled (the fill
 * colour can't be none); a click on an enabled entry reports the list and the position.
 */
class ColorAdapter(
    val fragment: Fragment,
    private val colors: ArrayList<ColorItem>,
    val onColorSelected: (List<ColorItem>, Int) -> Any?,
) : SelectableAdapter() {

    private var noneEnabled = true

    class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val swatch: View = checkNotNull(view.findViewById(R.id.color))
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ColorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_text_color, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ColorViewHolder
        // A position past the end of the list keeps the recycled row's old look.
        val item = colors.getOrNull(position) ?: return
        if (item is NoneColorItem) {
            viewHolder.swatch.setBackgroundResource(R.drawable.ic_text_color_none)
        } else {
            // A single colour is doubled so the gradient has two stops and paints flat. For
            // example, [c] gives [c, c], and an empty colour array gives two 0 stops.
            val stops = if (item.colors.size >= 2) item.colors else IntArray(2) { item.colors.firstOrNull() ?: 0 }
            viewHolder.swatch.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, stops)
        }
        updateSelectedView(viewHolder)
        viewHolder.itemView.setOnClickListener {
            val clicked = viewHolder.bindingAdapterPosition
            // A disabled none row neither changes the selection nor reports a click.
            if (colors.getOrNull(clicked) is NoneColorItem && !noneEnabled) return@setOnClickListener
            setSelected(clicked, PAYLOAD_VIEW_SELECTED)
            onColorSelected(colors, clicked)
        }
    }

    override fun updateSelectedView(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        holder.itemView.isSelected = position == selectedPosition
        // Dimmed to 30% while the none row can't be chosen.
        holder.itemView.alpha = if (colors.getOrNull(position) is NoneColorItem && !noneEnabled) 0.3f else 1f
    }

    /** Whether the "none" entry can be chosen (refresh its row with notifyItemChanged(position)). */
    fun setNoneEnabled(enabled: Boolean) {
        noneEnabled = enabled
    }

    override fun getItemCount() = colors.size
}
