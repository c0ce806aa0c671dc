/*
 * Adds one brightness offset, scaled to the 0..255 range, to red, green and blue through a colour
 * matrix, leaving alpha as it is.
 */
package app.filters.effects

import android.graphics.ColorMatrix
import render.EffectRenderer

/** Adds brightness (-1..1 of full range) to each colour channel. */
class Brightness(var brightness: Float = 0f) : EffectRenderer() {
    override fun colorMatrix(): ColorMatrix {
        // For example, 0.04 gives an offset of 10.2.
        val offset = brightness * 255f
        return ColorMatrix(floatArrayOf(
            1f, 0f, 0f, 0f, offset,
            0f, 1f, 0f, 0f, offset,
            0f, 0f, 1f, 0f, offset,
            0f, 0f, 0f, 1f, 0f
        ))
    }
}
