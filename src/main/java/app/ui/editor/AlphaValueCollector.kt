package app.ui.editor

import kotlinx.coroutines.flow.FlowCollector

class AlphaValueCollector(
    private val fragment: VideoEditorFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True hides the player (alpha 0) and false shows it fully (alpha 1).
        fragment.player.setVolume(if (value) 0f else 1f)
    }
}
