package player

import android.content.Context
import t1.m_2

class AudioFocusPlayer(context: Context, player: m_2?) : AudioFocusHelper(context, player) {

    override fun onAudioFocusChange(focusChange: Int) {
        // Only delegates; focus handling is entirely the helper's.
        super.onAudioFocusChange(focusChange)

    }


}
