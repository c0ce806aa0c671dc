package background

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

/**
 * The story background, drawn with Canvas where the GL renderer ran a shader program: mode 0
 * none (left transparent), 1 a solid backgroundColor1, 2 a linear gradient of gradientStops
 * colours spread evenly from gradientStart to gradientEnd (shares of the surface, y down).
 */
class ShaderProgram {
    var backgroundMode = 0
    var gradientStops = 2
    var backgroundColor1 = 0
    var backgroundColor2 = 0
    var backgroundColor3 = 0
    var gradientStart: Pair<Float, Float> = Pair(0f, 0f)
    var gradientEnd: Pair<Float, Float> = Pair(1f, 1f)
    /**
     * Until setSurfaceDimensions is called, the background covers a 1×1 area.
     */
    private var width = 1
    private var height = 1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setSurfaceDimensions(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /** Fills the canvas with the background. */
    fun draw(canvas: Canvas) {
        // Mode 0, or any value besides 1 and 2, draws nothing and leaves the canvas as it was.
        when (backgroundMode) {
            1 -> canvas.drawColor(backgroundColor1)
            2 -> {
                // Three or more stops use colours 1 to 3; fewer use 1 and 2. Null positions in
                // LinearGradient spread them evenly, for example three colours at 0, 0.5 and 1.
                val colors = if (gradientStops >= 3) intArrayOf(backgroundColor1, backgroundColor2, backgroundColor3)
                else intArrayOf(backgroundColor1, backgroundColor2)
                // A new shader is built on every draw from the current size. For example, start
                // (0.25, 0) on a 400×800 surface becomes pixel (100, 0). CLAMP extends the end
                // colours past the two points.
                paint.shader = LinearGradient(
                    gradientStart.first * width, gradientStart.second * height,
                    gradientEnd.first * width, gradientEnd.second * height,
                    colors, null, Shader.TileMode.CLAMP
                )
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            }
        }
    }

    /** Takes the background of a story (see BackgroundSpec for the renderer's view of it). */
    fun setBackground(bg: BackgroundSpec) {
        backgroundMode = bg.mode()
        // Mode 1 is a solid colour, which reads only backgroundColor1.
        backgroundColor1 = bg.color1()
        // For a solid colour, the previous gradient settings are left as they were; draw ignores
        // them in mode 1.
        if (backgroundMode != 1) {
            gradientStops = bg.stops()
            backgroundColor2 = bg.color2()
            backgroundColor3 = bg.color3()
            gradientStart = bg.startPos()
            gradientEnd = bg.endPos()
        }
    }

    fun release() {
        // Drops the last gradient shader. draw sets a new one, so drawing after release still
        // works.
        paint.shader = null
    }
}
