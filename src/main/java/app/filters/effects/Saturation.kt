package app.filters.effects

import android.graphics.ColorMatrix
import app.filters.ImageFilter

/** Saturation 0 is grey, 1 leaves the colours, 2 doubles their distance from grey. */
class Saturation(var saturation: Float = 1f) : ImageFilter() {
    override fun colorMatrix(): ColorMatrix = ColorMatrix().apply { setSaturation(saturation) }
}
