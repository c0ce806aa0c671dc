package options

import android.view.View
import app.ui.editor.VideoEditorFragment
import com.alroren.storymaker.MyApplication
import com.skydoves.balloon.Balloon

/**
 * The save balloon's buttons, by kind: 3 = best quality, exported at 1080 for premium users; other
 * users are offered premium instead.
 */
class BalloonOptionClickListener(
    private val balloon: Balloon,
    private val fragment: VideoEditorFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                // The balloon is dismissed after 100 ms in both branches.
                balloon.dismissWithDelay(100L)
                if (MyApplication.isPremium()) {
                    fragment.exportVideo(2)
                } else {
                    // Non-premium users get PauseFirst instead of an export.
                    VideoEditorFragment.PauseFirst(fragment).invoke()
                }
            }
            else -> throw IllegalArgumentException("Unknown balloon option $kind")
        }
    }
}
