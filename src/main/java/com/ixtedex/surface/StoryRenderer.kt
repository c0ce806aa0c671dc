package com.ixtedex.surface

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.util.Log
import anim.ContentDrawable
import background.BackgroundSpec
import background.ShaderProgram
import render.EffectRenderer
import app.story.gl.ViewportSize
import app.story.gl.StoryRenderer as FrameLoopRenderer
import java.util.concurrent.atomic.AtomicReference
import app.render.OverlayRenderer

/**
 * The story preview's renderer (on the host without a GPU it draws with Canvas; the frame loop is
 * in app.story.gl.StoryRenderer): background, the Lottie frame scaled to the view, the filter.
 */
class StoryRenderer(
    @JvmField val frameListener: FrameListener?,
    private val byFrameIndex: Boolean
) : FrameLoopRenderer() {
    interface FrameListener {
        fun onFrameRendered()
    }

    enum class PlaybackState {
        NONE, PLAYING, COMPLETE, SEEK, PAUSE, STOP, DESTROY
    }

    @JvmField
    var effectChanged = false
    @JvmField
    var frameBitmap: Bitmap? = null
    private lateinit var frameCanvas: Canvas
    @JvmField
    var overlayRenderer: OverlayRenderer? = null
    @JvmField
    var effect: EffectRenderer? = null
    @JvmField
    var drawable: ContentDrawable? = null
    @JvmField
    var playback: BitmapQueue? = null
    @JvmField
    var dirty = false


    @JvmField
    val progressRef = AtomicReference(0f)
    @JvmField
    var lastFrameIndex = -1
    @JvmField
    var currentTime = -1f
    @JvmField
    var viewWidth = 1080
    @JvmField
    var viewHeight = 1080
    private val transformMatrix = Matrix()
    /** The matrix the bitmap queue draws its frames with; it sets it up for its own size. */
    @JvmField
    val queueConfig = Matrix()
    @JvmField
    var shaderProgram = ShaderProgram()
    @JvmField
    val effectViewport = ViewportSize()
    @JvmField
    val stateRef = AtomicReference(PlaybackState.NONE)
    private val previousStateRef = AtomicReference(PlaybackState.NONE)

    override fun setSize(width: Int, height: Int) {
        Log.d("dwww", "onSurfaceChanged $width x $height")

        // Rebuilds the targets, overlay and frame bitmap only when the size changes or on the
        // first call, since the overlay is still null until then.
        if (viewWidth != width || viewHeight != height || overlayRenderer == null) {
            // Marked under the renderer's lock so other threads holding the same lock see the
            // change.
            synchronized(this) { dirty = true }
            viewWidth = width
            viewHeight = height
            effectViewport.update(viewWidth, viewHeight)
            shaderProgram.setSurfaceDimensions(width, height)
            // The effect's target is set up again on the next frame.
            if (effect != null) effectChanged = true
            updateMatrix()
            // The old bitmap is recycled before it is replaced, because the overlay and canvas are
            // rebuilt around the new one.
            if (frameBitmap != null && !frameBitmap!!.isRecycled) frameBitmap!!.recycle()
            frameBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
            frameCanvas = Canvas(frameBitmap!!)
            frameBitmap!!.eraseColor(Color.TRANSPARENT)
            // The overlay copies this bitmap each time drawContent has painted into it.
            overlayRenderer = OverlayRenderer().also { it.setBitmap(frameBitmap) }
        }
    }

    fun updateMatrix() {
        val d = drawable
        // A zero intrinsic size would divide by zero, so the previous matrix is kept.
        if (d == null || d.intrinsicWidth == 0 || d.intrinsicHeight == 0) return
        transformMatrix.reset()
        // Stretches the content to fill the view on each axis independently. For example, 540x540
        // content on a 1080x1920 view scales by 2.0 horizontally and about 3.56 vertically.
        transformMatrix.preScale(
            viewWidth * 1f / d.intrinsicWidth,
            viewHeight * 1f / d.intrinsicHeight
        )

    }

    fun drawContent(contentDrawable: ContentDrawable, frameIndex: Int) {
        frameBitmap?.let { bitmap ->
            bitmap.eraseColor(Color.TRANSPARENT)
            // Advance the drawable either by frame index or by the current time
            if (byFrameIndex) {
                contentDrawable.setFrame(frameIndex)
            } else contentDrawable.setProgress(currentTime)
            // The drawable applies the scale matrix itself, so it does not build up across frames.
            contentDrawable.draw(frameCanvas, transformMatrix)
        }
    }

    fun release() {
        effect?.clear()
        shaderProgram.release()
        overlayRenderer?.release()
        // Returns to the never-started values: progress 0, time -1 and frame index -1.
        progressRef.set(0f)
        currentTime = -1f
        lastFrameIndex = -1
        // Any exception from clearing the queue is swallowed so release still completes.
        try {
            playback?.clear()
        } catch (_: Exception) {
        }
    }

    fun setState(state: PlaybackState) {
        // Records the state being left, so the previous state can be read back.
        previousStateRef.set(stateRef.get())
        stateRef.set(state)
    }

    /** Takes a new filter (null for none); the frame loop sets up its target on the next frame. */
    fun setFilter(ef: EffectRenderer?) {
        synchronized(this) {
            effect?.release()
            effect = ef
            effectChanged = true
            dirty = true
        }
    }

    fun setBackground(bg: BackgroundSpec) {
        shaderProgram.backgroundMode = bg.mode()
        shaderProgram.backgroundColor1 = bg.color1()
        // Mode 1 is a solid color, which reads only backgroundColor1, so the gradient fields are
        // skipped.
        if (shaderProgram.backgroundMode != 1) {
            shaderProgram.gradientStops = bg.stops()
            // Two stops need two colors. Any other count also fills the third color.
            if (shaderProgram.gradientStops == 2) shaderProgram.backgroundColor2 =
                bg.color2() else {
                shaderProgram.backgroundColor3 = bg.color3()
                shaderProgram.backgroundColor2 = bg.color2()
            }
            shaderProgram.gradientStart = bg.startPos()
            shaderProgram.gradientEnd = bg.endPos()
        }
        // A paused preview draws the new background on its next frame.
        dirty = true
    }

    fun getState(): PlaybackState = stateRef.get()

    companion object {
        /** Frames come from the bitmap queue instead of being drawn on the render thread. */
        @JvmField
        var USE_BETTER_LOTTIE_GL = false
    }
}
