package util

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import app.models.AudioModel

/** The story music as the player's item: its file, clipped to the chosen window. */
object MediaItemMapper {
    @JvmStatic
    fun toMediaItem(music: AudioModel): MediaItem {
        // An end at or before the start plays to the end of the source. For example, start 5000
        // and end 0 plays from 5 s to the end.
        val clipping = MediaItem.ClippingConfiguration.Builder()
            .setStartPositionMs(music.startInMs)
            .setEndPositionMs(if (music.endInMs > music.startInMs) music.endInMs else C.TIME_END_OF_SOURCE)
            .build()
        return MediaItem.Builder().setUri(music.path).setClippingConfiguration(clipping).build()
    }
}
