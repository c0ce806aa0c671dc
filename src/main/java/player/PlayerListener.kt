/*
 * Receives a player's errors, play-when-ready changes and playback state changes.
 */
package player

import androidx.media3.common.PlaybackException

interface PlayerListener {

    fun onPlayerError(error: PlaybackException?)

    fun onPlayWhenReadyChanged(playWhenReady: Boolean)

    fun onPlaybackStateChanged(state: Int)
}
