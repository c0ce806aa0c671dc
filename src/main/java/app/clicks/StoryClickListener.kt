package app.clicks

import android.view.View
import app.adapters.StoryPagerAdapter

/**
 * kind 1: a tap on a story page toggles its playback through the pager's listener.
 */
class StoryClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any kind other than 1 ignores the click.
        when (kind) {
            1 -> (target as StoryPagerAdapter).listener.onTogglePlay()
        }
    }
}
