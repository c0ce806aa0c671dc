/*
 * Shows filter choices as cards, each with a thumbnail loaded from app assets, a name label and a
 * selection mark. The thumb gets rounded top corners and the label background gets rounded bottom
 * corners, so together they form one card with rounded corners all round. Selection compares the
 * view model's selectedFilter with the filter at the holder's position, for both EditorViewModel
 * and EditImageViewModel. Clicks go to a FilterClickListener, and updateSelectedView re-runs only
 * the mark.
 */
package app.story.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.ext.loadImageWithDefaults
import app.beldevo.CapitalizeFunction
import app.viewbinding.AdapterStoryFilterBinding
import com.alroren.epicreel.storymaker.R
import filter.FilterType
import ui.SelectableAdapter
import app.viewmodel.EditImageViewModel
import app.viewmodel.EditorViewModel
import java.util.Locale

class FilterAdapter(
    private val fragment: Fragment, val viewModel: ViewModel, val filterList: ArrayList<FilterType>
) : SelectableAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FilterViewHolder(
            AdapterStoryFilterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FilterViewHolder
        val item = filterList[position]
        // Corner radius in pixels, from the _6sdp dimension resource.
        val cornerSize = fragment.resources.getDimension(R.dimen._6sdp)
        viewHolder.binding.thumb.setShapeAppearanceModel(
            viewHolder.binding.thumb.shapeAppearanceModel.toBuilder()
                .setTopLeftCornerSize(cornerSize).setTopRightCornerSize(cornerSize).setBottomLeftCornerSize(0f).setBottomRightCornerSize(0f).build()
        )
        viewHolder.binding.backgroundText.setShapeAppearanceModel(
            viewHolder.binding.backgroundText.shapeAppearanceModel.toBuilder()
                .setTopLeftCornerSize(0f).setTopRightCornerSize(0f).setBottomLeftCornerSize(cornerSize).setBottomRightCornerSize(cornerSize).build()
        )
        // NOFILTER shows "None". Any other name is split on underscores, each word is passed
        // through CapitalizeFunction, and the words are joined with spaces; for example, A_B
        // becomes the transformed "A" and "B" with a space between them.
        viewHolder.binding.name.text = if (item == FilterType.NOFILTER) "None" else item.name.split(
            "_"
        ).joinToString(" ", transform = CapitalizeFunction)
        // The asset file name comes from the lowercased enum name, for example ft_nofilter.webp
        // for NOFILTER. Locale.ROOT keeps that path the same whatever the device locale is.
        viewHolder.binding.thumb.loadImageWithDefaults(
            fragment, "file:///android_asset/filter/thumb/ft_${item.name.lowercase(Locale.ROOT)}.webp"
        )
        viewHolder.updateSelection()
        viewHolder.itemView.setOnClickListener(FilterClickListener(this, viewHolder))
    }

    override fun getItemCount() = filterList.size

    inner class FilterViewHolder(
        val binding: AdapterStoryFilterBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun updateSelection() {
            // Any other view model type leaves the mark's visibility as it was.
            when (viewModel) {
                is EditorViewModel -> binding.viewSelected.visibility = if (viewModel.selectedFilter.value == filterList[bindingAdapterPosition])  View.VISIBLE else View.GONE
                is EditImageViewModel -> binding.viewSelected.visibility = if (viewModel.selectedFilter.value == filterList[bindingAdapterPosition])  View.VISIBLE else View.GONE
            }
        }
    }

    override fun updateSelectedView(holder: RecyclerView.ViewHolder) {
        (holder as FilterViewHolder).updateSelection()
    }
}
