package app.clicks

import android.app.Dialog
import android.view.View
import app.favorites.MainFragment
import app.favorites.MusicTabFragment
import app.favorites.SeeImageFragment
import app.favorites.StoryPackageFragment
import app.style.PopularStyleFragment
import ui.BaseFragment

/**
 * kind picks the action and the target type: 1 dismisses a dialog, 2 opens the premium screen
 * from the home crown, 3 starts a search in the music tab, 4 goes back from a SeeImageFragment or
 * StoryPackageFragment, 6 toggles the underline of the selected text sticker.
 */
class DismissClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Any other kind, including 5, does nothing.
     */
    override fun onClick(view: View?) {
        when (kind) {
            1 -> (target as Dialog).dismiss()
            2 -> (target as MainFragment).showInterstitialAd()
            3 -> (target as MusicTabFragment).let { it.showKeyboard(it.getBinding().etSearch) }
            4 -> {
                // Both screens go back the same way.
                if (target is SeeImageFragment || target is StoryPackageFragment) {
                    (target as BaseFragment<*>).popBackStackIfPossible()
                }
            }
            6 -> {
                val fragment = target as PopularStyleFragment
                // With no selected sticker, the click is ignored.
                val sticker = fragment.getViewModel().getSelectedSticker() ?: return
                sticker.textPaint.isUnderlineText = !sticker.textPaint.isUnderlineText
                // The layout is redone after the paint changes and before the callback, so the
                // callback sees the new underline state.
                sticker.updateLayout()
                PopularStyleFragment.UnderlineToggleCallback(fragment).invoke(sticker.textPaint.isUnderlineText)
            }
        }
    }
}
