/*
 * Each ColorRepository builds its palette once, and Holder.instance hands out one shared instance,
 * made on first access through a lazy delegate. The palette holds 14 entries: the none entry, then
 * 10 plain colours, then 3 gradients.
 */
package app.data

import android.graphics.Color
import com.bs.tech.hsticker.text.ColorItem
import com.bs.tech.hsticker.text.NoneColorItem

/** The text-sticker colour palette: the "none" entry first, then plain colours, then gradients. */
class ColorRepository {
    val colorItems: ArrayList<ColorItem> = ArrayList<ColorItem>().apply {
        add(NoneColorItem())
        PLAIN.forEach { add(ColorItem(0, intArrayOf(Color.parseColor(it)))) }
        // Plain entries carry 0 and a single colour. Gradients carry 1 and their stops in list
        // order.
        GRADIENTS.forEach { colors -> add(ColorItem(1, colors.map { Color.parseColor(it) }.toIntArray())) }
    }

    object Holder {
        @JvmStatic
        val instance: ColorRepository by lazy { ColorRepository() }
    }

    companion object {
        private val PLAIN = listOf(
            "#FFFFFF", "#000000", "#F44336", "#FF9800", "#FFEB3B", "#4CAF50", "#00BCD4", "#2196F3", "#9C27B0", "#E91E63"
        )
        private val GRADIENTS = listOf(
            listOf("#FF512F", "#F09819"), listOf("#00C6FF", "#0072FF"), listOf("#A8FF78", "#78FFD6")
        )
    }
}
