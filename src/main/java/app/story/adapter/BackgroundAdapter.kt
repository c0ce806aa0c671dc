/*
 * Shows a list of background swatches, each drawn as a GradientDrawable thumbnail built from a
 * BackgroundGradient, and marks the swatch that equals the editor's selected background.
 * onBindViewHolder draws the thumb, refreshes the selection mark and attaches a
 * LiveItemClickListener. updateSelectedView lets the SelectableAdapter base re-run only the mark
 * on an existing holder. The constructor list is stored under two names, bgList and backgrounds,
 * which always refer to the same list instance.
 */
package app.story.adapter

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LiveItemClickListener
import app.models.BackgroundGradient
import app.viewbinding.AdapterStoryBgBinding
import enums.BackgroundMode
import ui.SelectableAdapter
import app.viewmodel.EditorViewModel

class BackgroundAdapter(
    fragment: Fragment, @JvmField val viewModel: ViewModel, bgList: List<BackgroundGradient>
) : SelectableAdapter() {
    /**
     * Holds the same list object as backgrounds, so a change made through either name is seen by
     * both.
     */
    private val bgList: List<BackgroundGradient> = bgList

    /** The click listener's name for bgList. */
    @JvmField
    val backgrounds: List<BackgroundGradient> = bgList
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BackgroundViewHolder(
            AdapterStoryBgBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BackgroundViewHolder
        val item = bgList[position]
        // Mode ordinal 1 is a solid color, 2 is a gradient; anything else leaves the thumb as is
        when (BackgroundMode.ordinal(item.mode)) {
            1 -> {
                // The same color twice gives a flat fill (a gradient needs two colors), so
                // orientation has no visible effect.
                viewHolder.binding.thumb.setImageDrawable(
                    GradientDrawable(
                        Orientation.TOP_BOTTOM, intArrayOf(item.startColor, item.startColor)
                    )
                )
            }

            // A null gradientData draws nothing, so the thumb keeps whatever image the holder
            // already had.
            2 -> item.gradientData?.let { gradient ->
                viewHolder.binding.thumb.setImageDrawable(
                    GradientDrawable(
                        when (gradient.orientation) {
                            Orientation.LEFT_RIGHT.ordinal -> Orientation.LEFT_RIGHT
                            Orientation.RIGHT_LEFT.ordinal -> Orientation.RIGHT_LEFT
                            Orientation.TL_BR.ordinal -> Orientation.TL_BR
                            Orientation.TR_BL.ordinal -> Orientation.TR_BL
                            Orientation.BR_TL.ordinal -> Orientation.BR_TL
                            Orientation.BL_TR.ordinal -> Orientation.BL_TR
                            Orientation.TOP_BOTTOM.ordinal -> Orientation.TOP_BOTTOM
                            Orientation.BOTTOM_TOP.ordinal -> Orientation.BOTTOM_TOP
                            else -> Orientation.LEFT_RIGHT
                        }, gradient.colors
                    )
                )
            }
        }
        // Runs during bind, when bindingAdapterPosition equals position, so the mark is checked
        // against the item just drawn.
        viewHolder.updateSelection()
        viewHolder.itemView.setOnClickListener(LiveItemClickListener(this, viewHolder, 1))
    }

    override fun getItemCount() = bgList.size

    inner class BackgroundViewHolder(
        val binding: AdapterStoryBgBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * Compares by value against the item at the holder's position, so equal backgrounds in one
         * list are all marked; other view model types leave the mark untouched.
         */
        fun updateSelection() {
            // The selected background is compared with equality, not identity, so two equal
            // gradients in one list are both marked.
            if (viewModel is EditorViewModel) {
                binding.viewSelected.visibility =
                    if (viewModel.selectedBackground.value == bgList[bindingAdapterPosition]) View.VISIBLE else View.GONE
            }
        }
    }

    override fun updateSelectedView(holder: RecyclerView.ViewHolder) {
        (holder as BackgroundViewHolder).updateSelection()
    }
}
