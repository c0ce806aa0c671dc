package background

/**
 * A story background: mode 1 default (none), 2 a solid color, 3 a gradient of colorCount colors
 * from startPoint to endPoint (0..1, y down). The functions give the renderer's view of it
 * (mode 0 none, 1 color, 2 gradient).
 */
interface BackgroundSpec {
    var mode: Int
    var startColor: Int
    var endColor: Int
    var midColor: Int
    var colorCount: Int
    var startPoint: Pair<Float, Float>
    var endPoint: Pair<Float, Float>

    /**
     * Shifts the stored mode down by one. For example, stored 3 (gradient) is read as 2, and
     * stored 1 (default) as 0 (none).
     */
    fun mode(): Int = mode - 1
    fun stops(): Int = colorCount
    fun color1(): Int = startColor
    /**
     * With two colours the second stop is endColor, so color2 and color3 are equal. midColor is
     * used only when colorCount is not 2.
     */
    fun color2(): Int = if (colorCount == 2) endColor else midColor
    fun color3(): Int = endColor
    fun startPos(): Pair<Float, Float> = startPoint
    fun endPos(): Pair<Float, Float> = endPoint
}
