/*
 * Exposure is applied as a colour-matrix scale, and gamma as a per-pixel lookup table.
 */
package app.filters.effects

import android.graphics.ColorMatrix
import render.EffectRenderer
import kotlin.math.pow

/** Multiplies the colours by 2^exposure, then applies gamma (1 leaves the curve). */
class Exposure(var exposure: Float = 0f, var gamma: Float = 1f) : EffectRenderer() {
    override fun colorMatrix(): ColorMatrix {
        // An exposure of 1 doubles each channel and -1 halves it.
        val scale = 2f.pow(exposure)
        return ColorMatrix().apply { setScale(scale, scale, scale, 1f) }
    }

    override fun filterPixels(pixels: IntArray, width: Int, height: Int): Boolean {
        if (gamma == 1f) return false
        // For example, with gamma 2, input 64 gives 255 * (64/255)^0.5 + 0.5 = 128.25, which
        // becomes 128.
        val table = IntArray(256) { (255.0 * (it / 255.0).pow(1.0 / gamma) + 0.5).toInt().coerceIn(0, 255) }
        for (i in pixels.indices) {
            val c = pixels[i]
            // Alpha is kept, and each colour channel is looked up in the table.
            pixels[i] = (c and -0x1000000) or (table[(c shr 16) and 0xff] shl 16) or
                (table[(c shr 8) and 0xff] shl 8) or table[c and 0xff]
        }
        return true
    }
}
