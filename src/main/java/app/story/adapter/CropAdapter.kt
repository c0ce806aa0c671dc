/*
 * Binds a list of crop ratios into rows that each show a name, a preview box shaped by the ratio's
 * orientation, and a selection marker. The first selection comes from the view model's current
 * crop. After that, bindSelection refreshes the marker from onBindViewHolder, on reattach and from
 * updateSelectedView. Taps give onCropSelected the whole list and the tapped position, and it
 * decides what follows.
 */
package app.story.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.models.CropOrientation
import app.models.CropRatio
import app.viewbinding.PanelBinding
import app.viewmodel.EditImageViewModel
import com.alroren.epicreel.storymaker.R
import androidx.viewbinding.ViewBindings
import ui.SelectableAdapter

/**
 * Lists the crop ratios and marks the selected one.
 */
class CropAdapter(
    private val fragment: Fragment,
    viewModel: EditImageViewModel,
    private val cropList: ArrayList<CropRatio>,
    private val onCropSelected: (ArrayList<CropRatio>, Int) -> Unit
) : SelectableAdapter() {
    /**
     * Resolved lazily on first bind, because reading the fragment's resources needs it attached to
     * a context; largeSize is used only for a portrait box's height.
     */
    private val largeSize by lazy { fragment.resources.getDimensionPixelSize(R.dimen._60sdp) }
    private val smallSize by lazy { fragment.resources.getDimensionPixelSize(R.dimen._50sdp) }

    init {
        // indexOf gives -1 when the current crop is null or not in the list, so then no row shows
        // the marker.
        selectedPosition = cropList.indexOf(viewModel.selectedCrop.value)
    }

    inner class CropViewHolder(val binding: PanelBinding) :
        RecyclerView.ViewHolder(binding.root) {
            
        /**
         * Compares against the row's current adapter position, not the one it was bound with, so a
         * moved row is still judged correctly.
         */
        fun bindSelection() {
            binding.viewSelected.visibility =
                if (selectedPosition == bindingAdapterPosition) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_crop_ratio, parent, false)
        // Each required child is looked up in turn, and missingId is moved on before each lookup
        // so the exception names the first view the layout lacks. The root must be a
        // ConstraintLayout or the cast throws.
        var missingId = R.id.background
        val background = ViewBindings.findChildViewById<View>(view, R.id.background)
        if (background != null) {
            missingId = R.id.name
            val name = ViewBindings.findChildViewById(view, R.id.name) as TextView?
            if (name != null) {
                missingId = R.id.viewSelected
                val viewSelected = ViewBindings.findChildViewById<View>(view, R.id.viewSelected)
                if (viewSelected != null) {
                    return CropViewHolder(
                        PanelBinding(view as ConstraintLayout, background, name, viewSelected)
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CropViewHolder) {
            val item = cropList[position]
            bindSelection()
            binding.name.text = item.name
            
            // Size the preview box by the ratio's orientation
            val panel = binding.background
            val layoutParams = panel.layoutParams as ConstraintLayout.LayoutParams
            when (item.orientation) {
                CropOrientation.PORTRAIT -> {
                    layoutParams.width = smallSize
                    layoutParams.height = largeSize
                }
                CropOrientation.SQUARE -> {
                    layoutParams.width = smallSize
                    layoutParams.height = smallSize
                }
                // A side set to 0 is a match-constraint side, so ConstraintLayout works it out
                // from the fixed side and dimensionRatio; here the height follows from the small
                // width.
                CropOrientation.LANDSCAPE -> {
                    layoutParams.width = smallSize
                    layoutParams.height = 0
                }
                // The reverse of LANDSCAPE: the width is worked out from the fixed small height
                // and the ratio.
                CropOrientation.LANDSCAPE_RECTANGLE -> {
                    layoutParams.width = 0
                    layoutParams.height = smallSize
                }
            }
            layoutParams.dimensionRatio = item.ratio

            // Reassigning layoutParams makes the box lay out again at the new size, which a
            // recycled row needs because it still holds the previous item's size.
            panel.layoutParams = layoutParams
            itemView.invalidate()
            
            itemView.setOnClickListener {
                // The position is read at tap time rather than captured at bind, so the reported
                // index stays right after items move without a rebind.
                onCropSelected(cropList, bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int = cropList.size

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as CropViewHolder).bindSelection()
    }

    override fun updateSelectedView(holder: RecyclerView.ViewHolder) {
        (holder as CropViewHolder).bindSelection()
    }
}
