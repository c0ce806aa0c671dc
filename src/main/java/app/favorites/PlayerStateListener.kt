/*
 * Drives the fragment's shared player from its state changes. READY counts as one ready signal
 * toward playback. IDLE rebuilds the playlist from each story's cached music file and prepares it
 * again.
 */
package app.favorites

import android.net.Uri
import app.utils.DebugLog
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import java.io.File

class PlayerStateListener(
    private val fragment: StoryTiktokFragment,
    private val player: ExoPlayer
) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        DebugLog.d("dwww onPlaybackStateChanged $state")
        when (state) {
            // This is one of the two onContentReady calls the fragment waits for. The other comes
            // from its onSelect.
            Player.STATE_READY -> fragment.onContentReady("Player.STATE_READY")

            Player.STATE_IDLE -> {
                // Returns early once the fragment is detached, because the steps below read its
                // stories and pager binding.
                if(!fragment.isAdded) return
                player.stop()
                player.clearMediaItems()

                val mediaItems: List<MediaItem> = fragment.stories.map {
                    val uri = Uri.fromFile(File(it.musicCachePath))
                    MediaItem.fromUri(uri)
                }
                player.setMediaItems(mediaItems)
                player.prepare()

                // A pending signal is taken as enough. The count is cleared and the page in view
                // plays without a second signal.
                if (fragment.readySignalCount.get() > 0) {
                    fragment.readySignalCount.set(0)
                    val current = fragment.getPageFragment(fragment.binding.viewPager.currentItem)
                    fragment.playPage(current)
                }
            }
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        DebugLog.d("dwww onMediaItemTransition $reason")
    }
}
