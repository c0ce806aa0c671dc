package app.style

import app.ext.updateProperties
import kotlin.math.roundToInt

/** Shadow x-offset slider of the custom style page. */
class OffsetXChangeListener(val fragment: CustomStyleFragment) : cc.a_2 {
    override fun a(o: Any, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        fragment.getViewModel().currentSticker()?.updateProperties(shadowDx = value.roundToInt())
        fragment.getViewModel().commitChange("")
    }
}
