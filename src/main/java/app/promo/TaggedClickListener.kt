package app.promo

import android.view.View
import app.favorites.MainFragment
import app.favorites.StoryPackageFragment
import app.favorites.StudioFragment
import app.style.PopularStyleFragment

/**
 * kind picks the action and the target type: 2 is the home title (no action), 5 is the crown of a
 * story package screen (premium screen) or the explore button of My Studio (back to home), 6 toggles
 * italic on the selected text sticker, keeping bold.
 */
class TaggedClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Kind 2 only casts the target, so a target of another type throws ClassCastException.
            2 -> target as MainFragment
            // Any other target type ignores the click.
            5 -> when (target) {
                is StoryPackageFragment -> target.showInterstitialAd()
                is StudioFragment -> {
                    target.popBackStackIfPossible()
                    target.runAfterAd("studio go to explore", null)
                }
            }
            6 -> {
                val fragment = target as PopularStyleFragment
                // Without a selected sticker the click does nothing.
                val sticker = fragment.getViewModel().getSelectedSticker() ?: return
                // 0 plain, 1 bold, 2 italic, 3 bold italic.
                sticker.fontStyle = when (sticker.fontStyle) {
                    0 -> 2
                    2 -> 0
                    1 -> 3
                    else -> 1
                }
                // The paint gets the new typeface before the layout is rebuilt, so the text is
                // measured in the new style.
                sticker.applyTypeface(sticker.textPaint)
                sticker.updateLayout()
                // Styles 2 and 3 are the italic ones, so >= 2 means italic is on.
                PopularStyleFragment.ItalicToggleCallback(fragment).invoke(sticker.fontStyle >= 2)
            }
        }
    }
}
