package app.filters.effects

import render.EffectRenderer
import kotlin.math.sqrt

/**
 * Darkens towards the edges: no change within vignetteStart of the centre (in shares of the
 * image size), full black from vignetteEnd on, smooth in between.
 */
class Vignette : EffectRenderer() {
    var centerX = 0.5f
    var centerY = 0.5f
    var radius = 0.75f
    var vignetteStart = 0.3f
    var vignetteEnd = 0.75f

    fun setVignetteRange(start: Float, end: Float) {
        vignetteStart = start
        vignetteEnd = end
    }

    override fun filterPixels(pixels: IntArray, width: Int, height: Int): Boolean {
        // A range given end first (a radius smaller than the start) darkens from the radius on.
        val lo = minOf(vignetteStart, vignetteEnd)
        // The 0.001 gap keeps the division below from being by zero when start equals end.
        val hi = maxOf(vignetteStart, vignetteEnd, lo + 0.001f)
        for (y in 0 until height) {
            // Positions are pixel centres as shares of each side, so on a non-square image the
            // darkened area is an ellipse.
            val v = (y + 0.5f) / height - centerY
            for (x in 0 until width) {
                val u = (x + 0.5f) / width - centerX
                val d = sqrt(u * u + v * v)
                val t = ((d - lo) / (hi - lo)).coerceIn(0f, 1f)
                // A smooth step: t 0.5 gives keep 0.5. With the defaults a corner (d ≈ 0.707) is
                // not fully black.
                val keep = 1f - t * t * (3f - 2f * t)
                // Pixels inside the start distance are left as they are.
                if (keep >= 1f) continue
                val i = y * width + x
                val c = pixels[i]
                pixels[i] = (c and -0x1000000) or
                    (((c shr 16 and 0xff) * keep).toInt() shl 16) or
                    (((c shr 8 and 0xff) * keep).toInt() shl 8) or
                    ((c and 0xff) * keep).toInt()
            }
        }
        // Returns true even when every pixel was skipped.
        return true
    }
}
