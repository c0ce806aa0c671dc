package player

import android.content.Context
import android.media.AudioManager
import androidx.media3.exoplayer.ExoPlayer

/**
 * Takes the music audio focus for the player: a lasting loss pauses it, a short loss pauses it
 * until the focus comes back, and a loss that allows ducking lowers its volume meanwhile.
 */
open class AudioFocusHelper(context: Context, private val player: ExoPlayer?) :
    AudioManager.OnAudioFocusChangeListener {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Set only by a short loss while playing, so a regained focus resumes only what that loss
     * paused.
     */
    private var resumeOnGain = false

    init {
        // Focus is asked for once, at construction; abandon gives it back.
        @Suppress("DEPRECATION")
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    open override fun onAudioFocusChange(focusChange: Int) {
        // With no player, every focus change is ignored.
        val player = player ?: return
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Also restores full volume after a duck.
                player.volume = 1f
                if (resumeOnGain) player.play()
                resumeOnGain = false
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> player.volume = 0.2f
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // playWhenReady is read before pause clears it.
                resumeOnGain = player.playWhenReady
                player.pause()
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                resumeOnGain = false
                player.pause()
            }
        }
    }

    fun abandon() {
        @Suppress("DEPRECATION")
        audioManager.abandonAudioFocus(this)
    }
}
