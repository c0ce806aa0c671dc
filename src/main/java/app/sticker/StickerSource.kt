package app.sticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

/**
 * Contract for a sticker that can be drawn onto a canvas or bound as a texture by a renderer.
 */
interface StickerSource {
    val startTime: Long
    val layer: Int
    val isReady: Boolean
    val textureId: Int
    val bitmap: Bitmap?
    val width: Int
    val height: Int

    val rotation: Int

    val scale: Float

    val frameCount: Int

    val duration: Long
    fun draw(canvas: Canvas, matrix: Matrix)
}
