/*
 * Tap handler for the media list. A tap on the already selected item opens a balloon above that
 * row with edit and replace buttons. A tap on any other item moves the selection in the shared
 * editor view model and redraws both the old and new rows.
 */
package app.ui.editor

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.adapters.ActionClickListener
import app.adapters.RateDialogClickListener
import com.alroren.epicreel.storymaker.R
import app.viewbinding.AvatarBinding as AdapterEditorEditBinding
import com.alroren.storymaker.databinding.BalloonEditImageBinding
import com.alroren.storymaker.models.MediaItem
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.flow.getAndUpdate
import java.util.ArrayList
import ui.SelectableAdapter.Companion.PAYLOAD_VIEW_SELECTED

class OnSelectEditImageRef(
    private val target: EditorEditFragment
) : (ArrayList<MediaItem>, Int, AdapterEditorEditBinding) -> Unit {
    override fun invoke(list: ArrayList<MediaItem>, position: Int, viewBinding: AdapterEditorEditBinding) {
        val fragment: EditorEditFragment = this.target
        if (fragment.isSelectedPosition(position)) {
            // The item is already selected: offer the edit / replace options in a balloon
            val balloonBinding = BalloonEditImageBinding.inflate(LayoutInflater.from(fragment.requireContext()))
            val builder = Balloon.Builder(fragment.requireContext())
            builder.setLayout(balloonBinding.root)
            builder.setArrowSize(15)
            builder.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.balloonColor))
            // Binding the balloon to the fragment's lifecycle lets the library dismiss it when the
            // fragment is destroyed.
            builder.setLifecycleOwner(fragment)
            val balloon = builder.build()
            balloonBinding.buttonEdit.setOnClickListener(ActionClickListener(fragment, balloon, 2))
            balloonBinding.buttonReplace.setOnClickListener(RateDialogClickListener(fragment, balloon, 2))
            val anchor: View = viewBinding.root
            balloon.showAlignTop(anchor)

            return
        }

        // getAndUpdate stores the new index and returns the old one in a single step, so both rows
        // can be redrawn. For example, moving from 1 to 3 refreshes rows 1 and 3 with only the
        // selection payload rather than a full rebind.
        val previous = fragment.editorViewModel.mutableSelectedIndex.getAndUpdate { position }
        fragment.imageAdapter.updateItem(previous, PAYLOAD_VIEW_SELECTED)
        fragment.imageAdapter.updateItem(position, PAYLOAD_VIEW_SELECTED)
    }
}
