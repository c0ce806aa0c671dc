/*
 * Passes each audio focus change on to the parent helper and adds no handling of its own.
 */
package player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

class AudioFocusPlayer(context: Context, player: ExoPlayer?) : AudioFocusHelper(context, player) {

    override fun onAudioFocusChange(focusChange: Int) {
        super.onAudioFocusChange(focusChange)

    }


}
