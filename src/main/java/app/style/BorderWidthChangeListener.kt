package app.style

import app.ext.updateProperties
import kotlin.math.roundToInt

/** Border width slider of the custom style page. */
class BorderWidthChangeListener(val fragment: CustomStyleFragment) : cc.a_2 {
    override fun a(o: Any, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        fragment.getViewModel().currentSticker()?.updateProperties(borderWidth = value.roundToInt())
        fragment.getViewModel().commitChange("")
    }
}
