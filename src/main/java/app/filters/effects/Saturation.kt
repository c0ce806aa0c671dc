package app.filters.effects

import android.graphics.ColorMatrix
import render.EffectRenderer

/** Saturation 0 is grey, 1 leaves the colours, 2 doubles their distance from grey. */
class Saturation(var saturation: Float = 1f) : EffectRenderer() {
    /**
     * Alpha is left unchanged.
     */
    override fun colorMatrix(): ColorMatrix = ColorMatrix().apply { setSaturation(saturation) }
}
