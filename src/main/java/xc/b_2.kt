package xc

import kotlin.math.roundToInt

/** kotlin.math.roundToInt under its renamed name. */
object b_2 {
    @JvmStatic
    fun w(value: Float): Int = value.roundToInt()
}
