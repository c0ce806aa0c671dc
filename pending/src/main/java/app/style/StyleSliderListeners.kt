package app.style

import app.ext.updateProperties
import kotlin.math.roundToInt

/** Fill opacity slider (percent) of the custom style page: sets the text alpha (0..255). */
class ColorOpacityChangeListener(val fragment: CustomStyleFragment) : cc.a_2 {
    override fun a(o: Any, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        fragment.getViewModel().currentSticker()?.updateProperties(alpha = (value * 255f / 100f).roundToInt())
        fragment.getViewModel().commitChange("")
    }
}

/** Border width slider of the custom style page. */
class BorderWidthChangeListener(val fragment: CustomStyleFragment) : cc.a_2 {
    override fun a(o: Any, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        fragment.getViewModel().currentSticker()?.updateProperties(borderWidth = value.roundToInt())
        fragment.getViewModel().commitChange("")
    }
}

/** Background opacity slider (percent) of the custom style page: sets the background alpha (0..255). */
class BackgroundOpacityChangeListener(val fragment: CustomStyleFragment) : cc.a_2 {
    override fun a(o: Any, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        fragment.getViewModel().currentSticker()?.updateProperties(backgroundAlpha = (value * 255f / 100f).roundToInt())
        fragment.getViewModel().commitChange("")
    }
}

/** Shadow x-offset slider of the custom style page. */
class OffsetXChangeListener(val fragment: CustomStyleFragment) : cc.a_2 {
    override fun a(o: Any, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        fragment.getViewModel().currentSticker()?.updateProperties(shadowDx = value.roundToInt())
        fragment.getViewModel().commitChange("")
    }
}

/** Shadow y-offset slider of the custom style page. */
class OffsetYChangeListener(val fragment: CustomStyleFragment) : cc.a_2 {
    override fun a(o: Any, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        fragment.getViewModel().currentSticker()?.updateProperties(shadowDy = value.roundToInt())
        fragment.getViewModel().commitChange("")
    }
}
