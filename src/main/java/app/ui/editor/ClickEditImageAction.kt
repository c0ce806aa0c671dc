/*
 * Click handler for the balloon's edit button. It closes the balloon, pauses playback and primes
 * the shared image-editing state with the selected media's path. It then opens the image editor
 * and logs the click.
 */
package app.ui.editor

import filter.FilterType
import app.models.CropRatio
import app.models.PlaybackAction
import com.alroren.epicreel.storymaker.R
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.flow.update

class ClickEditImageAction(
    private val balloon: Balloon,
    private val editorFragment: EditorEditFragment
) : () -> Unit {
    override fun invoke() {
        with(editorFragment) {
            balloon.dismissWithDelay(100L)
            editorViewModel.setPlaybackState(PlaybackAction.PAUSE)
            val state = editImageViewModel

            // Looks up the media at the shared selected index; an index outside the list throws.
            val editorMedia = editorViewModel.mediaItems.value[editorViewModel.selectedIndex.value]
            val file = editorMedia.path
            // Filter, other edits and crop ratio are cleared before the path is published, so the
            // editor does not start with settings from an earlier image.
            state.setFilter(FilterType.NOFILTER)
            state.reset()
            state.setCropRatio(CropRatio())
            state.imagePath.update { file }
            baseActivity?.openFragment(EditImageFragment(), R.id.main_container)
            logEvent("click_edit_image", null)
        }
    }
}
