/*
 * Plays one media item by putting a playback fragment in this activity's container, and leaves
 * when playback closes. `start` sends the item under the "media_item" extra. `playMediaItem` gives
 * the fragment that same key, a playlist flag read from the shared PlaybackQueue, and this
 * activity as its settingsSheet.
 */
package com.alroren.storymaker.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import ads.InterstitialAds
import app.clicks.PlayerActivity as BasePlayerActivity
import app.favorites.FullscreenMediaPlayerFragment as PlaybackFragment
import app.clicks.PlaybackQueue
import app.utils.FileOpener
import com.alroren.epicreel.storymaker.R
import media.MediaItem
import java.io.File

class ExoPlayerUltraPowerActivity : BasePlayerActivity() {
    @SuppressLint("CommitTransaction")
    override fun playMediaItem(item: MediaItem) {
        val playbackFragment = PlaybackFragment().apply {
            val itemList = PlaybackQueue.getInstance().items
            // A queue of one item gives false, and two or more give true.
            val hasPlaylist = itemList.size > 1
            arguments = Bundle().apply {
                putParcelable("media_item", item)
                putBoolean("has_playing_list", hasPlaylist)
            }
            settingsSheet = this@ExoPlayerUltraPowerActivity
        }
        // replace removes any fragment already in layout_container, so each new item swaps out the
        // previous player.
        supportFragmentManager.commit {
            replace(R.id.layout_container, playbackFragment)
        }
    }

    override fun playVideoFile() {
        val item = currentItem
        if (item != null) {
            val path = item.path
            if (path != null) {
                FileOpener.openFile(applicationContext, null, File(path), "video/*")
            }
        }
    }


    override fun onPlaybackStarted() {}
    override fun onPlaybackPaused() {}
    override fun onPlaybackEnded() {}

    override fun onPlaybackClosed() {
        // The interstitial is requested before finish, so closing playback both shows the ad and
        // ends this screen.
        InterstitialAds.showInterstitial(this, "back from playing video", null)
        finish()
    }

    companion object {
        /** Opens the player on the item, e.g. an exported video. */
        fun start(context: Context, item: MediaItem) {
            context.startActivity(Intent(context, ExoPlayerUltraPowerActivity::class.java).putExtra("media_item", item))
        }
    }
}
