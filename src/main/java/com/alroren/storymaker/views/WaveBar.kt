package com.alroren.storymaker.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.sin

/**
 * The "now playing" bars of a music row: four bars that bounce while playing and rest at a low
 * height when paused.
 */
class WaveBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var playing = false

    fun setPlaying(isPlaying: Boolean) {
        // An unchanged state skips the redraw.
        if (playing == isPlaying) return
        playing = isPlaying
        invalidate()
    }

    fun isPlaying(): Boolean = playing

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bars = 4
        // Gaps take a third of each bar's slot. Width 120 gives a gap of 10 and a bar width of
        // (120 - 30) / 4 = 22.5.
        val gap = width / (bars * 3f)
        val barWidth = (width - gap * (bars - 1)) / bars
        // Time is in 150 ms units, so the sine advances one radian every 150 ms and bar levels
        // stay between 0.2 and 1.0.
        val time = SystemClock.uptimeMillis() / 150.0
        for (i in 0 until bars) {
            // Each bar runs on its own phase; a paused bar rests at a fifth of the height.
            val level = if (playing) 0.2f + 0.8f * abs(sin(time + i * 1.3)).toFloat() else 0.2f
            val left = i * (barWidth + gap)
            canvas.drawRect(left, height * (1 - level), left + barWidth, height.toFloat(), paint)
        }
        if (playing) {
            // Redraws every frame only while playing; setPlaying(false) triggers one last draw at
            // rest.
            postInvalidateOnAnimation()
        }
    }
}
