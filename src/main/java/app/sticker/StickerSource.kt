/*
 * Describes a sticker's start and end times, content and viewport sizes, flip and angle, and draws
 * it onto a Canvas with a Matrix.
 */
package app.sticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

interface StickerSource {
    val endTimeMs: Long
    val viewportHeight: Int
    val isFlipped: Boolean
    val viewportBottom: Int
    val bitmap: Bitmap?
    val viewportWidth: Int
    val contentHeight: Int

    val contentWidth: Int

    val angle: Float

    val viewportLeft: Int

    val startTimeMs: Long
    fun draw(canvas: Canvas, matrix: Matrix)
}
