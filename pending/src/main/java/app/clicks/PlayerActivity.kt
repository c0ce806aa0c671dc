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

abstract class PlayerActivity : BaseActivity(), PreviewCallbacks {
    var currentMedia: MediaItem? = null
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
        fragmentTransaction.add(R.id.layout_container, frg)
        fragmentTransaction.commit()
    }

    final override fun onCreate(savedInstanceState: @ParameterName(name = "savedInstanceState") Bundle?) {
        super.onCreate(savedInstanceState)
        val childView: View = getLayoutInflater().inflate(R.layout.activity_simple_player, null, false)
        setContentView(childView)
        // Null when the intent has no media_item; openPlayer passes it along unchanged.
        currentMedia = getIntent().getParcelableExtra("media_item")
        openPlayer(currentMedia)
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
