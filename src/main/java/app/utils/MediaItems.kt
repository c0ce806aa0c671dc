package app.utils

import androidx.media3.common.MediaItem
import app.models.AudioModel

/**
 * Player items for the app's audio.
 */
object MediaItems {
    /**
     * The item that plays the audio file at audio.path.
     */
    @JvmStatic
    fun single(audio: AudioModel): MediaItem = MediaItem.fromUri(audio.path)
}
