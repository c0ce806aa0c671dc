package app.favorites

import android.view.View
import utils.ToastUtils
import app.viewbinding.FragmentSelectMusicBinding
import com.alroren.epicreel.storymaker.R
import m1.l0_2
import m1.o0_2

class MusicPlayerListener(private val fragment: SelectMusicFragment) : o0_2.c_2 {
    // playback states: 3 = ready, 4 = ended
    override fun h(playbackState: Int) {
        when (playbackState) {
            // Adding a track is offered only after the track is ready to play.
            3 -> (fragment.binding as FragmentSelectMusicBinding).btnAddTrack.visibility = View.VISIBLE
            4 -> {
                fragment.setPlaying(false)
            }
        }
    }

    override fun d(error: l0_2) {
        // Clears the failed track so it cannot be added, and hides the add button until another
        // track is ready.
        fragment.selectedMusic = null
        (fragment.binding as FragmentSelectMusicBinding).btnAddTrack.visibility = View.GONE
        fragment.setPlaying(false)
        ToastUtils.showToast(fragment.context, R.string.cannot_play_this_music)
    }
}
