package app.clicks

import android.app.Dialog
import android.view.View
import app.favorites.MainFragment
import app.favorites.SeeImageFragment
import app.favorites.StoryPackageFragment
import ui.BaseFragment

/**
 * kind picks the action and the target type: 1 dismisses a dialog, 2 opens the premium screen
 * from the home crown, 4 goes back from a SeeImageFragment or StoryPackageFragment.
 */
class DismissClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> (target as Dialog).dismiss()
            2 -> (target as MainFragment).showInterstitialAd()
            4 -> {
                // Both screens go back the same way.
                if (target is SeeImageFragment || target is StoryPackageFragment) {
                    (target as BaseFragment<*>).popBackStackIfPossible()
                }
            }
        }
    }
}
