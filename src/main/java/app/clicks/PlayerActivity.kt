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
import app.timeformat.TimeFormatFunction
import app.ui.BaseActivity
import com.alroren.epicreel.storymaker.R

abstract class PlayerActivity : BaseActivity(), PlayerControlCallback {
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

            // The state extra is 0 for unplugged and 1 for plugged. -1 marks a missing extra, and
            // any other value is ignored.
            val state: Int = intent.getIntExtra("state", -1)
            if ((state == 0) || (state == 1)) {
                // The container may hold another fragment or none; only a MediaPlayerFragment
                // refreshes.
                val fragment: Any? = getSupportFragmentManager().findFragmentById(R.id.layout_container)
                if (fragment is MediaPlayerFragment) {
                    fragment.updateVolumeUi()
                }
            }
        }
    }

    open fun openPlayer(m: MediaItem?) {
        // has_playing_list is true only when two or more items are queued.
        val hasQueue: Boolean = TimeFormatFunction.queue.size > 1
        val frg: MediaPlayerFragment = MediaPlayerFragment()
        val b: Bundle = Bundle()
        b.putParcelable("media_item", m)
        b.putBoolean("has_playing_list", hasQueue)
        frg.setArguments(b)
        frg.settingsSheet = this
        val f: FragmentManager = getSupportFragmentManager()
        val fragmentTransaction: FragmentTransaction = f.beginTransaction()
        fragmentTransaction.replace(R.id.layout_container, frg)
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
        val queue = TimeFormatFunction.queue
        val index = queue.indexOfFirst { it.path == currentMedia?.path }
        val item = queue.getOrNull(index + step)?.takeIf { index >= 0 } ?: return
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
        registerReceiver(headsetReceiver, IntentFilter("android.intent.action.HEADSET_PLUG"))
    }

    final override fun onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(headsetReceiver)
        super.onDestroy()
    }

    final override fun onKeyDown(
        keyCode: @ParameterName(name = "keyCode") Int,
        event: @ParameterName(name = "event") KeyEvent?,
    ): Boolean {
        val fragment: Any? = getSupportFragmentManager().findFragmentById(R.id.layout_container)
        // These two keys are consumed (true) after the fragment refreshes its volume; all other
        // keys fall through to default handling.
        return when (keyCode) {
            24 -> {
                if (fragment is MediaPlayerFragment) {
                    fragment.refreshVolume()
                }
                true
            }
            25 -> {
                if (fragment is MediaPlayerFragment) {
                    fragment.refreshVolume()
                }
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    companion object {}
}
