package app.ui.editor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Every emission sets the volume, even one equal to the last value.
 */
class MuteValueCollector(
    private val fragment: VideoEditorFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True mutes the player (volume 0) and false plays it at full volume (volume 1).
        fragment.player.setVolume(if (value) 0f else 1f)
    }
}
