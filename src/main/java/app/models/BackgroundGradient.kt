/*
 * Describes a background as a mode plus colors and points. The color constructor sets mode 2, the
 * GradientData constructor sets mode 3, the two-argument constructor takes any mode, and the empty
 * constructor keeps mode 1. The gradient constructor splits the colors into start, mid and end,
 * and maps the orientation ordinal to start and end points in a unit square. parseGradients turns
 * rows of color strings into GradientData first, then into instances.
 */
package app.models

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import background.BackgroundSpec
import gradient.GradientData

class BackgroundGradient : BackgroundSpec {
    override var mode: Int = 1
    override var startColor: Int = 0
    override var endColor: Int = 0
    override var midColor: Int = 0
    /**
     * Stays 1 unless the gradient constructor sets it to the number of colors.
     */
    override var colorCount = 1
    /**
     * Points lie in a 0 to 1 square with y = 0 at the top. The defaults run top-left to
     * bottom-right, the same as TL_BR.
     */
    override var startPoint: Pair<Float, Float> = Pair(0f, 0f)
    override var endPoint: Pair<Float, Float> = Pair(1f, 1f)
    var gradientData: GradientData? = null

    constructor()

    // The second parameter only keeps this constructor apart from the color one
    constructor(backgroundMode: Int, marker: Any?) {
        mode = backgroundMode
    }

    /**
     * Solid color: only startColor is set, so endColor and midColor stay 0.
     */
    constructor(@ColorInt color: Int) {
        mode = 2
        startColor = color
    }

    /**
     * Expects at least two colors, since colors[1] is read unconditionally. With exactly two,
     * midColor stays 0. With more, colors[1] is the mid stop and colors[2] is the end.
     */
    constructor(g: GradientData) {
        mode = 3
        gradientData = g
        val colors = g.colors
        colorCount = colors.size
        startColor = colors[0]
        if (colors.size == 2) endColor = colors[1]
        else {
            midColor = colors[1]
            endColor = colors[2]
        }

        // An ordinal that matches no branch keeps the default points (0,0) to (1,1). For example,
        // TR_BL gives (1,0) to (0,1).
        when (g.orientation) {
            GradientDrawable.Orientation.LEFT_RIGHT.ordinal -> {
                startPoint = Pair(0f, 0f)
                endPoint = Pair(1f, 0f)
            }

            GradientDrawable.Orientation.RIGHT_LEFT.ordinal -> {
                startPoint = Pair(1f, 0f)
                endPoint = Pair(0f, 0f)
            }

            GradientDrawable.Orientation.TL_BR.ordinal -> {
                startPoint = Pair(0f, 0f)
                endPoint = Pair(1f, 1f)
            }

            GradientDrawable.Orientation.TR_BL.ordinal -> {
                startPoint = Pair(1f, 0f)
                endPoint = Pair(0f, 1f)
            }

            GradientDrawable.Orientation.BR_TL.ordinal -> {
                startPoint = Pair(1f, 1f)
                endPoint = Pair(0f, 0f)
            }

            GradientDrawable.Orientation.BL_TR.ordinal -> {
                startPoint = Pair(0f, 1f)
                endPoint = Pair(1f, 0f)
            }

            GradientDrawable.Orientation.TOP_BOTTOM.ordinal -> {
                startPoint = Pair(0f, 0f)
                endPoint = Pair(0f, 1f)
            }

            GradientDrawable.Orientation.BOTTOM_TOP.ordinal -> {
                startPoint = Pair(0f, 1f)
                endPoint = Pair(0f, 0f)
            }
        }
    }

    companion object {
        /**
         * Each row must hold at least four entries: three color strings and an orientation text. A
         * shorter row throws on index access, and Color.parseColor throws IllegalArgumentException
         * on unrecognized color text.
         */
        fun parseGradients(s: Array<out Array<out String?>>): List<BackgroundGradient> {
            val backgroundGradient = emptyList<BackgroundGradient>().toMutableList()
            val gradientDataList = mutableListOf<GradientData>()

            s.forEach {
                val firstColor = it[0] // first color
                val secondColor = it[1] // second color
                val thirdColor = it[2] // third color
                val orientationText = it[3] // orientation
                // A null orientation falls back to the TL_BR ordinal. Non-numeric text throws
                // NumberFormatException from parseInt.
                val orientation =
                    orientationText?.run { Integer.parseInt(this) } ?: GradientDrawable.Orientation.TL_BR.ordinal
                val colors: IntArray
                // The null pattern decides the stop count. Second and third present give three
                // colors, and only the second present gives two. Neither present repeats the
                // first, so ["#FF0000", null, null, "0"] becomes red to red. A third color with a
                // null second is ignored.
                if (secondColor != null && thirdColor != null) colors =
                    intArrayOf(Color.parseColor(firstColor), Color.parseColor(secondColor), Color.parseColor(thirdColor))
                else if (secondColor != null) colors = intArrayOf(Color.parseColor(firstColor), Color.parseColor(secondColor))
                else {
                    val loneColor = Color.parseColor(firstColor)
                    colors = intArrayOf(loneColor, loneColor)
                }
                gradientDataList.add(GradientData(orientation, colors))
            }

            // Every GradientData built above has two or three colors, so each row becomes a mode-3
            // gradient through the 2, 3 branch.
            for (cg in gradientDataList) {
                val background = when (cg.colors.size) {
                    1 -> BackgroundGradient(cg.colors[0])
                    2, 3 -> BackgroundGradient(cg)
                    else -> BackgroundGradient(1, null)
                }
                backgroundGradient.add(background)
            }
            return backgroundGradient
        }
    }
}
