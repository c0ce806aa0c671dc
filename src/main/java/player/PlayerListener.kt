package player

import m1.l0_2

interface PlayerListener {

    /**
     * The error may be null, since VideoPlayer forwards a nullable callback argument.
     */
    fun onPlayerError(error: l0_2?)

    fun onPlayWhenReadyChanged(playWhenReady: Boolean)

    fun onPlaybackStateChanged(state: Int)
}
