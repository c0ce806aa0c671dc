/*
 * Turns the preview player's events into screen changes on the music picker. A ready track shows
 * the add-track button and an ended one clears the playing mark. An error drops the selection,
 * hides the button, clears the mark and shows a toast.
 */
package app.favorites

import android.view.View
import utils.ToastUtils
import app.viewbinding.FragmentSelectMusicBinding
import com.alroren.epicreel.storymaker.R
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class MusicPlayerListener(private val fragment: SelectMusicFragment) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> (fragment.binding as FragmentSelectMusicBinding).btnAddTrack.visibility = View.VISIBLE
            Player.STATE_ENDED -> {
                fragment.setPlaying(false)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        fragment.selectedMusic = null
        (fragment.binding as FragmentSelectMusicBinding).btnAddTrack.visibility = View.GONE
        fragment.setPlaying(false)
        ToastUtils.showToast(fragment.context, R.string.cannot_play_this_music)
    }
}
