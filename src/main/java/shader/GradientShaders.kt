package shader

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import com.bs.tech.hsticker.text.ColorItem

/**
 * Colour fills of text stickers: a ColorItem's type picks the gradient direction (1 left to
 * right, 2 top to bottom, 3 diagonal); any other type or a single colour fills flat.
 */
object GradientShaders {
    @JvmStatic
    fun create(type: Int, colors: IntArray, width: Int, height: Int): Shader {
        // Sides under 1 count as 1, so the gradient never has zero length.
        val w = width.coerceAtLeast(1).toFloat()
        val h = height.coerceAtLeast(1).toFloat()
        // LinearGradient needs at least two colours, so one colour is doubled and an empty array
        // gives transparent twice.
        val stops = if (colors.size >= 2) colors else IntArray(2) { colors.firstOrNull() ?: Color.TRANSPARENT }
        // Type 1 and any unknown type both run left to right, but an unknown type uses only the
        // first colour.
        return when (type) {
            2 -> LinearGradient(0f, 0f, 0f, h, stops, null, Shader.TileMode.CLAMP)
            3 -> LinearGradient(0f, 0f, w, h, stops, null, Shader.TileMode.CLAMP)
            1 -> LinearGradient(0f, 0f, w, 0f, stops, null, Shader.TileMode.CLAMP)
            else -> LinearGradient(0f, 0f, w, 0f, IntArray(2) { stops[0] }, null, Shader.TileMode.CLAMP)
        }
    }

    /** A ColorItem from colour strings ("#RRGGBB"), or null when there are none or one can't be parsed. */
    @JvmStatic
    fun createColorItem(colors: List<String>?, type: Int): ColorItem? {
        if (colors.isNullOrEmpty()) return null
        return try {
            // parseColor throws IllegalArgumentException on a bad string, so one bad colour drops
            // the whole item.
            ColorItem(type, colors.map { Color.parseColor(it) }.toIntArray())
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
