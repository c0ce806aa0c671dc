/*
 * Applies the shadow y-offset slider to the current sticker of the custom style view model, then
 * commits.
 */
package app.style

import app.ext.updateProperties
import com.google.android.material.slider.Slider
import kotlin.math.roundToInt

/** Shadow y-offset slider of the custom style page. */
class OffsetYChangeListener(val fragment: CustomStyleFragment) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Ignores values set from code; only user drags reach the sticker.
        if (!fromUser) return
        // A missing sticker skips the update, but commitChange below still runs.
        fragment.getViewModel().currentSticker()?.updateProperties(shadowDy = value.roundToInt())
        fragment.getViewModel().commitChange("")
    }
}
