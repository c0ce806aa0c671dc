package app.style

import app.ext.updateProperties
import com.google.android.material.slider.Slider
import kotlin.math.roundToInt

/** Fill opacity slider (percent) of the custom style page: sets the text alpha (0..255). */
class ColorOpacityChangeListener(val fragment: CustomStyleFragment) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Slider updates made by code are ignored.
        if (!fromUser) return
        // Converts percent to alpha, e.g. 100 gives 255 and 40 gives 102.
        fragment.getViewModel().currentSticker()?.updateProperties(alpha = (value * 255f / 100f).roundToInt())
        fragment.getViewModel().commitChange("")
    }
}
