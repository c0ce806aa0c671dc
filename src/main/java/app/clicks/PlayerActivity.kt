/*
 * Base activity that shows a MediaPlayerFragment in layout_container and turns the fragment's
 * control callbacks into queue steps and subclass hooks. onCreate sets the layout, reads the
 * media_item extra and plays it if present, then registers a headset-plug receiver that onDestroy
 * unregisters. The receiver and the volume keys both ask the player fragment shown to refresh its
 * volume display. Previous and next move through PlaybackQueue.queue from currentMedia, the item
 * being played, while subclasses provide file opening and the playback lifecycle hooks.
 */
package app.clicks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import media.MediaItem
import androidx.appcompat.app.AppCompatActivity
import com.alroren.epicreel.storymaker.R

abstract class PlayerActivity : AppCompatActivity(), PlayerControlCallback {
    var currentMedia: MediaItem? = null
    val currentItem: MediaItem?
        get() = currentMedia
    val headsetReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(
            context: @ParameterName(name = "context") Context?,
            intent: @ParameterName(name = "intent") Intent,
        ) {
            if (intent.action != "android.intent.action.HEADSET_PLUG") {
                return
            }

            // In the HEADSET_PLUG broadcast, state 0 means unplugged and 1 plugged. Any other
            // value, including the -1 default when the extra is missing, is ignored.
            val state: Int = intent.getIntExtra("state", -1)
            if ((state == 0) || (state == 1)) {
                val fragment: Any? = getSupportFragmentManager().findFragmentById(R.id.layout_container)
                if (fragment is MediaPlayerFragment) {
                    fragment.updateVolumeUi()
                }
            }
        }
    }

    open fun openPlayer(mediaItem: MediaItem?) {
        // True only when the queue holds at least two items; it goes to the fragment as
        // has_playing_list.
        val hasQueue: Boolean = PlaybackQueue.queue.size > 1
        val fragment: MediaPlayerFragment = MediaPlayerFragment()
        val args: Bundle = Bundle()
        args.putParcelable("media_item", mediaItem)
        args.putBoolean("has_playing_list", hasQueue)
        fragment.setArguments(args)
        fragment.settingsSheet = this
        val fragmentManager: FragmentManager = getSupportFragmentManager()
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        // Because this uses replace, each call swaps out any player already shown instead of
        // stacking another one on top.
        fragmentTransaction.replace(R.id.layout_container, fragment)
        fragmentTransaction.commit()
    }

    /** Shows the item in the player; subclasses may host it in another player fragment. */
    open fun playMediaItem(item: MediaItem) {
        openPlayer(item)
    }

    /** Opens the current item's file in another app. */
    abstract fun playVideoFile()

    abstract fun onPlaybackStarted()
    abstract fun onPlaybackPaused()
    abstract fun onPlaybackEnded()

    /** The player is being closed (back button); the activity finishes after this. */
    abstract fun onPlaybackClosed()

    override fun onClose() {
        onPlaybackClosed()
    }

    override fun onCancel() {
        onPlaybackClosed()
    }

    override fun onToggle() {
        playVideoFile()
    }

    override fun onPrevious() {
        playQueued(-1)
    }

    override fun onNext() {
        playQueued(1)
    }

    /** Plays the item this many places away from the current one in the queue, if there is one. */
    private fun playQueued(step: Int) {
        val queue = PlaybackQueue.queue
        // Items are matched by path. If no queue item has the current path, index is -1 and takeIf
        // stops the move. Example: in a queue of 3 with the current item at index 2, onNext asks
        // for index 3, getOrNull returns null, and nothing changes. From index 0, onPrevious fails
        // the same way.
        val index = queue.indexOfFirst { it.path == currentMedia?.path }
        val item = queue.getOrNull(index + step)?.takeIf { index >= 0 } ?: return
        // currentMedia is updated before playing, so the next step counts from this item.
        currentMedia = item
        playMediaItem(item)
    }

    final override fun onCreate(savedInstanceState: @ParameterName(name = "savedInstanceState") Bundle?) {
        super.onCreate(savedInstanceState)
        val childView: View = getLayoutInflater().inflate(R.layout.activity_simple_player, null, false)
        setContentView(childView)
        // Null when the intent has no media_item; then nothing is played.
        currentMedia = getIntent().getParcelableExtra("media_item")
        currentMedia?.let { playMediaItem(it) }
        // The receiver stays registered for the activity's whole lifetime, and the unregister in
        // onDestroy is its pair.
        registerReceiver(headsetReceiver, IntentFilter("android.intent.action.HEADSET_PLUG"))
    }

    final override fun onDestroy() {
        unregisterReceiver(headsetReceiver)
        super.onDestroy()
    }

    final override fun onKeyDown(
        keyCode: @ParameterName(name = "keyCode") Int,
        event: @ParameterName(name = "event") KeyEvent?,
    ): Boolean {
        val fragment: Any? = getSupportFragmentManager().findFragmentById(R.id.layout_container)
        // Both volume keys return true whether or not a player fragment is shown. The fragment, if
        // present, is only told to refresh its volume display.
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (fragment is MediaPlayerFragment) {
                    fragment.refreshVolume()
                }
                true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (fragment is MediaPlayerFragment) {
                    fragment.refreshVolume()
                }
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
