package app.promo

import android.view.View
import app.favorites.MainFragment
import app.favorites.StoryPackageFragment
import app.favorites.StudioFragment

/**
 * kind picks the action and the target type: 2 is the home title (no action), 5 is the crown of a
 * story package screen (premium screen) or the explore button of My Studio (back to home).
 */
class TaggedClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> target as MainFragment
            5 -> when (target) {
                is StoryPackageFragment -> target.showInterstitialAd()
                is StudioFragment -> {
                    target.popBackStackIfPossible()
                    target.runAfterAd("studio go to explore", null)
                }
            }
        }
    }
}
