package app.ui.fonts

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.utils.DebugLog
import android.view.LayoutInflater
import androidx.fragment.app.Fragment as p_2
import androidx.recyclerview.widget.RecyclerView
import font.FontLoader
import ui.SelectableAdapter
import app.viewbinding.TitleBinding
import app.viewmodel.EditorViewModel
import com.bs.tech.hsticker.text.ListTextFont
import com.alroren.epicreel.storymaker.R
import androidx.viewbinding.ViewBindings
import app.ui.TaskRunnable
import sticker.TextSticker

/**
 * Each row's font is looked up by position with getOrNull, and a missing entry leaves that row's
 * text and typeface unchanged, though its click listener is still set.
 */
class FontListAdapter(
    val fragment: p_2,
    private val fontList: List<ListTextFont>,
    private val viewModel: EditorViewModel,
    @JvmField val onFontSelected: (List<ListTextFont>, Int) -> Any?
) : SelectableAdapter() {

    init {
        // Row 0 starts out as the selected position.
        selectedPosition = 0
    }

    inner class FontViewHolder(val binding: TitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun updateViewSelected() {
            DebugLog.d("zzzz123 updateViewSelected font = ${bindingAdapterPosition}")
            // The holder's current position may fall outside fontList, and in that case the
            // selection state is left as it was.
            val font = fontList.getOrNull(bindingAdapterPosition) ?: return
            // A row counts as selected only when the sticker's fontName matches this font's
            // font_path, so the highlight follows the sticker, not selectedPosition.
            itemView.isSelected =
                viewModel.selectedSticker()?.fontName == font.font_path
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_text_font, parent, false)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.name)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.name)
            )
        val binding = TitleBinding(view as LinearLayout, title)
        return FontViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FontViewHolder
        val font = fontList.getOrNull(position)
        if (font != null) {
            viewHolder.binding.title.text = font.font_name
            // The first entry is shown with the system default typeface
            val typeface: Typeface? =
                if (viewHolder.bindingAdapterPosition == 0) Typeface.DEFAULT else FontLoader.loadTypeface(
                    fragment.context,
                    font.isAssets,
                    font.font_path,
                    0
                )
            typeface?.let { viewHolder.binding.title.typeface = it }
            viewHolder.updateViewSelected()
        }
        // The position is read when the click happens rather than when the row is bound, so a row
        // that has moved reports where it is now.
        viewHolder.itemView.setOnClickListener {
            onFontSelected.invoke(
                fontList,
                viewHolder.bindingAdapterPosition
            )
        }
    }

    /**
     * The selection is recomputed each time a row is attached, because the sticker's font may have
     * changed while the row was off screen.
     */
    override fun updateSelectedView(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as FontViewHolder
        viewHolder.updateViewSelected()
    }

    override fun getItemCount() = fontList.size

    /** The listed fonts, under the name the click listener reads. */
    @JvmField
    val fonts: List<ListTextFont> = fontList

    /**
     * Shows the sticker's bold/italic/underline state on the page and marks and scrolls to its font
     * (the page's refresh, TaskRunnable kind 5). changeCount is the editor's change count that
     * triggered it.
     */
    fun update(sticker: TextSticker, changeCount: Int) {
        TaskRunnable(fragment, sticker, 5).run()
    }

}
