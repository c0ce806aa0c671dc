/*
 * Reacts to each audio the editor view model emits by stopping and clearing the player, loading
 * the new track, and resetting the preview.
 */
package app.ui.editor

import android.text.TextUtils
import android.view.View
import app.utils.DebugLog
import app.models.AudioModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun VideoEditorFragment.collectInputAudio() {
    editorViewModel.inputAudio.collect(InputAudioCollector(this))
}

private class InputAudioCollector(
    private val fragment: VideoEditorFragment
) : FlowCollector<AudioModel> {

    override suspend fun emit(state: AudioModel) {
        DebugLog.d("dwww inputAudio 111 collect = $state")
        // Skips an audio equal to the current one, so a repeated emit does not restart playback.
        if (fragment.music != state) {
            fragment.music = state

            DebugLog.d("dwww inputAudio collect = $state")
            fragment.run {
                player.stop()
                player.clearMediaItems()
                // An empty or null path leaves the player cleared with no music, but the loading
                // indicator and preview reset still run.
                if (!TextUtils.isEmpty(state.path)) {
                    prepareMusic(state)
                }
                binding.progressLoading.visibility = View.VISIBLE
                resetPreview()
            }
        }
    }
}
