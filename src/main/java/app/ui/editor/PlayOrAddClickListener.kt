/*
 * Any kind but 0 takes the add branch. The play toggle only writes a new state to the view model
 * and does not drive the player itself.
 */
package app.ui.editor

import android.view.View
import app.models.PlaybackAction

/** kind 0: play or pause the preview; kind 1: the control panel's add button (picker or text input). */
class PlayOrAddClickListener(private val fragment: VideoEditorFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.runIfReady {
                val vm = fragment.editorViewModel
                // Only PLAY turns into PAUSE; any other current state, PAUSE included, becomes
                // PLAY.
                vm.updatePlaybackState(
                    if (vm.playbackState.value == PlaybackAction.PLAY) PlaybackAction.PAUSE else PlaybackAction.PLAY
                )
            }
        } else {
            val stack = fragment.selectedItemStack
            // An empty stack counts as not being on the text panel, so the sticker picker opens.
            val textPanel = stack.isNotEmpty() && stack.peek() == VideoEditorFragment.LayoutState.TextControl
            fragment.showLayout(
                if (textPanel) VideoEditorFragment.LayoutState.TextInput else VideoEditorFragment.LayoutState.StickerPicker,
                true
            )
        }
    }
}
