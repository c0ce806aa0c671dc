/*
 * Click handler for the balloon's replace button: closes the balloon after a short delay, pauses
 * playback, opens the replace-image screen in the main container and logs the click.
 */
package app.ui.editor

import app.models.PlaybackAction
import app.favorites.ReplaceImageFragment
import com.alroren.epicreel.storymaker.R
import com.skydoves.balloon.Balloon

class ClickReplaceImageAction(
    private val balloon: Balloon,
    private val editorFragment: EditorEditFragment
) : () -> Unit {
    override fun invoke() {
        with(editorFragment) {
            balloon.dismissWithDelay(100L)
            editorViewModel.setPlaybackState(PlaybackAction.PAUSE)
            baseActivity?.openFragment(ReplaceImageFragment(), R.id.main_container)
            logEvent("click_replace_image")
        }
    }
}
