package app.style

import app.ext.updateProperties
import kotlin.math.roundToInt

/** Shadow y-offset slider of the custom style page. */
class OffsetYChangeListener(val fragment: CustomStyleFragment) : cc.a_2 {
    override fun a(o: Any, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        fragment.getViewModel().currentSticker()?.updateProperties(shadowDy = value.roundToInt())
        fragment.getViewModel().commitChange("")
    }
}
