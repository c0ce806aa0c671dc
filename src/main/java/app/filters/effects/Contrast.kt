package app.filters.effects

import android.graphics.ColorMatrix
import render.EffectRenderer

/** Scales each channel's distance from mid-grey by contrast (1 leaves the image as it is). */
class Contrast(var contrast: Float = 1f) : EffectRenderer() {
    override fun colorMatrix(): ColorMatrix {
        // The offset keeps 127.5 fixed. With contrast 1.3 the offset is -38.25, so 200 becomes
        // 221.75.
        val offset = 127.5f * (1f - contrast)
        return ColorMatrix(floatArrayOf(
            contrast, 0f, 0f, 0f, offset,
            0f, contrast, 0f, 0f, offset,
            0f, 0f, contrast, 0f, offset,
            0f, 0f, 0f, 1f, 0f
        ))
    }
}
