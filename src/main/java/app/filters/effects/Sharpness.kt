/*
 * Sharpens an ARGB pixel array in place by pushing each colour channel away from the sum of its
 * four neighbours. Neighbours are read from a copy, and reads past an edge take the nearest edge
 * row or column.
 */
package app.filters.effects

import render.EffectRenderer

/**
 * Sharpens with a cross kernel: each pixel gains sharpness times its difference from its four
 * neighbours taken stepX and stepY pixels away (0 leaves the image as it is).
 */
class Sharpness(var sharpness: Float = 0f, var stepX: Float = 1f, var stepY: Float = 1f) : EffectRenderer() {
    override fun filterPixels(pixels: IntArray, width: Int, height: Int): Boolean {
        // A sharpness of 0 returns false without touching pixels.
        if (sharpness == 0f) return false
        // Steps are truncated to whole pixels, with at least 1, so 0.4 and 1.9 both become 1.
        val dx = stepX.toInt().coerceAtLeast(1)
        val dy = stepY.toInt().coerceAtLeast(1)
        // Neighbours are read from this untouched copy; reading pixels directly would mix in
        // values already sharpened earlier in the same pass.
        val src = pixels.copyOf()
        for (y in 0 until height) {
            val up = (y - dy).coerceAtLeast(0) * width
            val down = (y + dy).coerceAtMost(height - 1) * width
            val row = y * width
            for (x in 0 until width) {
                val left = row + (x - dx).coerceAtLeast(0)
                val right = row + (x + dx).coerceAtMost(width - 1)
                val c = src[row + x]
                // Alpha is carried over unchanged; only the three colour channels are rebuilt
                // below.
                var out = c and -0x1000000
                for (shift in intArrayOf(16, 8, 0)) {
                    val center = (c shr shift) and 0xff
                    val around = ((src[up + x] shr shift) and 0xff) + ((src[down + x] shr shift) and 0xff) +
                        ((src[left] shr shift) and 0xff) + ((src[right] shr shift) and 0xff)
                    // For a centre of 100, neighbours summing to 360 and sharpness 0.5, this gives
                    // 100 * 3 - 360 * 0.5 = 120.
                    val v = center * (1f + 4f * sharpness) - around * sharpness
                    out = out or (EffectRenderer.clamp(v) shl shift)
                }
                pixels[row + x] = out
            }
        }
        return true
    }
}
