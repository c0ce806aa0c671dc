package com.ixtedex.surface

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.opengl.GLES20
import android.util.Log
import animation.ContentDrawable
import background.BackgroundSpec
import background.ShaderProgram
import effect.EffectRenderer
import app.story.gl.ViewportSize
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.atomic.AtomicReference
import overlay.OverlayRenderer

class StoryRenderer(
    private val frameListener: FrameListener?,
    private val byFrameIndex: Boolean
) : gl.StoryRenderer() {
    interface FrameListener {
        fun onFrameDrawn()
    }

    enum class PlaybackState {
        NONE, PLAYING, COMPLETE, SEEK, PAUSE, STOP, DESTROY
    }

    private var pendingEffectUpdate = false
    private var frameBitmap: Bitmap? = null
    private lateinit var frameCanvas: Canvas
    private var overlayRenderer: OverlayRenderer? = null
    private var effectRenderer: EffectRenderer? = null
    private var drawable: ContentDrawable? = null
    private var playback: BitmapQueue? = null
    private var dirty = false
    private var vertexBuffer: FloatBuffer = ByteBuffer.allocateDirect(32)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .apply {
            put(
                floatArrayOf(
                    -1.0f, -1.0f,
                    1.0f, -1.0f,
                    -1.0f, 1.0f,
                    1.0f, 1.0f
                )
            )
            position(0)
        }
    private var textureBuffer: FloatBuffer = ByteBuffer.allocateDirect(32)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .apply {
            put(
                floatArrayOf(
                    0.0f, 0.0f,
                    1.0f, 0.0f,
                    0.0f, 1.0f,
                    1.0f, 1.0f
                )
            )
            position(0)
        }

    val progressRef = AtomicReference(0f)
    private var lastFrameIndex = -1
    var currentTime = -1f
    private var viewWidth = 1080
    private var viewHeight = 1080
    private val transformMatrix = Matrix()
    private var shaderProgram = ShaderProgram()
    private val viewport2 = ViewportSize()
    val stateRef = AtomicReference(PlaybackState.NONE)
    private val previousStateRef = AtomicReference(PlaybackState.NONE)

    override fun setSize(width: Int, height: Int) {
        Log.d("dwww", "onSurfaceChanged $width x $height")

        // Rebuilds the program, overlay and frame bitmap only when the size changes or on the
        // first call, since the overlay is still null until then.
        if (viewWidth != width || viewHeight != height || overlayRenderer == null) {
            // Marked under the renderer's lock so other threads holding the same lock see the
            // change.
            synchronized(this) { dirty = true }
            viewWidth = width
            viewHeight = height
            shaderProgram.vertexShader = shaderProgram.compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER)
            shaderProgram.fragmentShader = shaderProgram.compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER)
            val attributes = arrayOf("a_Position", "a_TexCoordinate")
            var programHandle = GLES20.glCreateProgram()
            if (programHandle != 0) {
                GLES20.glAttachShader(programHandle, shaderProgram.vertexShader)
                GLES20.glAttachShader(programHandle, shaderProgram.fragmentShader)
                // Attribute locations follow the order of the names above
                for (index in attributes.indices) {
                    GLES20.glBindAttribLocation(programHandle, index, attributes[index])
                }
                GLES20.glLinkProgram(programHandle)
                val linkStatus = IntArray(1)
                GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0)
                // A zero link status means linking failed. The program is deleted and the handle
                // zeroed so the check below throws.
                if (linkStatus[0] == 0) {
                    GLES20.glDeleteProgram(programHandle)
                    programHandle = 0
                }
            }
            if (programHandle == 0) {
                throw RuntimeException("Error creating program.")
            }
            shaderProgram.programId = programHandle
            viewport2.update(viewWidth, viewHeight)
            shaderProgram.setSurfaceDimensions(width, height)
            GLES20.glUseProgram(shaderProgram.programId)
            // The effect renderer is set up again on the next drawFrame, where the viewport size
            // is passed in.
            if (effectRenderer != null) pendingEffectUpdate = true
            GLES20.glViewport(0, 0, viewWidth, viewHeight)
            updateMatrix()
            // The old bitmap is recycled before it is replaced, because the overlay and canvas are
            // rebuilt around the new one.
            if (frameBitmap != null && !frameBitmap!!.isRecycled) frameBitmap!!.recycle()
            frameBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
            frameCanvas = Canvas(frameBitmap!!)
            frameBitmap!!.eraseColor(Color.TRANSPARENT)
            // The overlay keeps this bitmap, and drawContent paints into it through frameCanvas.
            overlayRenderer = OverlayRenderer().also { it.setBitmap(frameBitmap) }
        }
    }

    private fun updateMatrix() {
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

    fun drawFrame(frameIndex: Int, drawable: ContentDrawable, viewportSize: ViewportSize) {
        // Runs once after a resize, then the flag is cleared, so the attach and resize do not
        // repeat on every frame.
        if (pendingEffectUpdate) {
            if (effectRenderer != null) {
                effectRenderer!!.attach(viewportSize)
                effectRenderer!!.resize(
                    viewportSize.width,
                    viewportSize.height
                )
                effectRenderer!!.release()
            }
            pendingEffectUpdate = false
        }
        // With an effect present, the scene is drawn into viewport2 and later passed to the effect
        // as viewport2.textureId.
        if (effectRenderer != null) {
            viewport2.bind()
            GLES20.glViewport(0, 0, viewport2.width, viewport2.height)
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        shaderProgram.use()
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        // Only PLAYING advances and repaints the content. In other states the overlay shows
        // whatever the bitmap last held.
        if (stateRef.get() == PlaybackState.PLAYING) {
            drawContent(drawable, frameIndex)
        }

        overlayRenderer?.drawBitmap(frameBitmap)
        // The overlay always renders at the full view size, whatever viewport was bound above.
        GLES20.glViewport(0, 0, viewWidth, viewHeight)
        overlayRenderer?.render()
        if (effectRenderer != null) {
            // Switches back to the caller's target before the effect draws the offscreen texture
            // over it.
            viewportSize.bind()
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            effectRenderer?.draw(viewport2.textureId, vertexBuffer, textureBuffer)
        }
        // The stored drawable is reset only when a listener exists, just before the listener is
        // notified.
        frameListener?.let {
            this.drawable?.reset()
            it.onFrameDrawn()
        }
    }

    private fun drawContent(contentDrawable: ContentDrawable, frameIndex: Int) {
        frameBitmap?.let { bitmap ->
            bitmap.eraseColor(Color.TRANSPARENT)
            // Advance the drawable either by frame index or by the current time
            if (byFrameIndex) {
                contentDrawable.setFrame(frameIndex)
            } else contentDrawable.setProgress(currentTime)
            val canvas = frameCanvas
            val matrix = transformMatrix
            val motionPath = contentDrawable.motionPath
            val contentLayer = contentDrawable.contentLayer
            if (motionPath != null && contentLayer != null) {
                // Either the canvas carries the scale matrix, or the motion path applies it
                // itself. The save and restore keep the matrix from building up across frames.
                if (contentDrawable.useCanvasMatrix) {
                    canvas.save()
                    canvas.concat(matrix)
                    contentDrawable.drawLayer(canvas, motionPath)
                    canvas.restore()
                } else {
                    motionPath.drawOn(canvas, matrix, contentDrawable.parentAlpha)
                }
                // Cleared only when both the path and the layer exist and something was drawn.
                contentDrawable.needsRedraw = false
            }
        }
    }

    fun release() {
        effectRenderer?.clear()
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

    fun setBackground(bg: BackgroundSpec) {
        shaderProgram.backgroundMode = bg.mode()
        // Mode 1 is a solid color in the shader, which reads only backgroundColor1, so the
        // gradient fields are skipped.
        if (shaderProgram.backgroundMode != 1) {
            shaderProgram.gradientStops = bg.stops()
            shaderProgram.backgroundColor1 = bg.color1()
            // Two stops need two colors. Any other count also fills the third color.
            if (shaderProgram.gradientStops == 2) shaderProgram.backgroundColor2 =
                bg.color2() else {
                shaderProgram.backgroundColor3 = bg.color3()
                shaderProgram.backgroundColor2 = bg.color2()
            }
            shaderProgram.gradientStart = bg.startPos()
            shaderProgram.gradientEnd = bg.endPos()
        }
    }

    fun getState(): PlaybackState = stateRef.get()

    companion object {
        var debugEnabled = false

        private const val VERTEX_SHADER =
            "attribute vec4 a_Position;\nattribute vec2 a_TexCoordinate;\nvarying vec2 v_TexCoordinate;\nvoid main()                                                 \t\n{\n\tv_TexCoordinate = a_TexCoordinate;\n\tgl_Position = a_Position;\n}    "

        private const val FRAGMENT_SHADER =
            "precision mediump float;\nuniform sampler2D u_Texture;\nvarying vec2 v_TexCoordinate;\n\nuniform int backgroundMode;\nuniform vec2 linearGradientStartPos; // = vec2(0.0, 0.0)\nuniform vec2 linearGradientEndPos; // = vec2(1.0, 1.0)\nuniform vec2 radial_gradient_center; // = vec2(1.0, 1.0)\nuniform vec4 backgroundColor1;\nuniform vec4 backgroundColor2;\nuniform vec4 backgroundColor3;\nuniform int gradientStops; //\nuniform vec2 resolution;\nconst int backgroundModeNone = 0;\nconst int backgroundModeColor = 1;\nconst int backgroundModeLinearGradient = 2;\nconst int backgroundModeImg = 3;\n\nvec4 getLinearGradient(vec2 uv2) {\n  // define colors and stops\n  int num_stops = gradientStops;\n  float stops[3];\n  vec4 colors[3];\n  for (int i = 0; i < gradientStops; i++) {\n    stops[i] = 1.0/(float(gradientStops-1)) * float(i);\n  }\n  vec2 uv = (uv2 / resolution.xy);\n  uv.y = (uv.y - 1.0) * -1.0;\n  uv.x = gl_FragCoord.x;  uv.y = resolution.y - gl_FragCoord.y;\n  float alpha = atan(\n    linearGradientEndPos.y - linearGradientStartPos.y,\n    linearGradientEndPos.x - linearGradientStartPos.x\n  ); // this is the angle of the gradient in rad\n\n  float gradient_startpos_rotated_x = linearGradientStartPos.x * cos(-alpha) - linearGradientStartPos.y * sin(-alpha);\n  float gradient_endpos_rotated_x = linearGradientEndPos.x * cos(-alpha) - linearGradientEndPos.y * sin(-alpha);\n  float len = gradient_endpos_rotated_x - gradient_startpos_rotated_x;\n  float x_loc_rotated = uv.x * cos(-alpha) - uv.y * sin(-alpha);\n  colors[0] = backgroundColor1;\n  colors[1] = backgroundColor2;\n  if (gradientStops == 3)\n    colors[2] = backgroundColor3;\n  vec4 fragColor = mix(colors[0], colors[1], smoothstep(\n    1.0 + stops[0] * len,\n    gradient_startpos_rotated_x + stops[1] * len,\n    x_loc_rotated\n  ));\n  for (int i = 1; i < 3 - 1; i++) {\n            if (i < num_stops - 1) {\n                fragColor = mix(fragColor, colors[i + 1], smoothstep(\n                    gradient_startpos_rotated_x + stops[i] * len,\n                    gradient_startpos_rotated_x + stops[i + 1] * len,\n                    x_loc_rotated\n                ));\n            } else { break; }\n        }\n\n  return fragColor;\n}\n\n\nvec4 getBackgroundColor() {\nif(backgroundMode == backgroundModeColor)\n  return backgroundColor1;\nif (backgroundMode == backgroundModeLinearGradient) {\n  return getLinearGradient(gl_FragCoord.xy);\n}\nvec2 st = gl_FragCoord.xy/resolution.xy;\n  \n    vec3 colorFrom = vec3(backgroundColor1);\n    vec3 colorTo = vec3(backgroundColor2);\n  \n    float mixValue = distance(st,radial_gradient_center);\n    \n    vec3 color = mix(colorTo,colorFrom,mixValue);\n    \n    return vec4(color,1.0);\n\n}\n\nvoid main()                    \t\t\n{\n if (false) {\n  gl_FragColor = vec4(1.0,0.0,0.0,1.0);\n  return;}  if (backgroundMode != backgroundModeNone) {\n    vec4 backgroundColorBlend = getBackgroundColor();\n    gl_FragColor = backgroundColorBlend;\n    return;\n  }\n    gl_FragColor = vec4(0.0);\n}   "
    }
}
