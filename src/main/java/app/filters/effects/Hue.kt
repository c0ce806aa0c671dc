/*
 * Builds a colour matrix that turns colours around the grey axis, weighting red, green and blue by
 * lr, lg and lb so each colour keeps its luminance; alpha passes through unchanged.
 */
package app.filters.effects

import android.graphics.ColorMatrix
import render.EffectRenderer
import kotlin.math.cos
import kotlin.math.sin

/** Turns the hue by a share of the colour wheel (0.25 = 90 degrees), keeping luminance. */
class Hue(var hue: Float = 0f) : EffectRenderer() {
    override fun colorMatrix(): ColorMatrix {
        // One full turn per 1.0 of hue, so hue 0.5 gives pi radians (c = -1, s = 0).
        val angle = hue * 2.0 * Math.PI
        val c = cos(angle).toFloat()
        val s = sin(angle).toFloat()
        val lr = 0.213f
        val lg = 0.715f
        val lb = 0.072f
        // With hue 0 (c = 1, s = 0), the diagonal becomes 1 and the other entries 0, giving the
        // identity.
        return ColorMatrix(floatArrayOf(
            lr + c * (1 - lr) + s * (-lr), lg + c * (-lg) + s * (-lg), lb + c * (-lb) + s * (1 - lb), 0f, 0f,
            lr + c * (-lr) + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb + c * (-lb) + s * (-0.283f), 0f, 0f,
            lr + c * (-lr) + s * (-(1 - lr)), lg + c * (-lg) + s * lg, lb + c * (1 - lb) + s * lb, 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        ))
    }
}
