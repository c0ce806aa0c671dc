package renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import app.sticker.StickerSource
import background.BackgroundSpec
import background.ShaderProgram
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import editor.EditorData
import lottiedata.LottieImage
import render.EffectRenderer
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToLong

/**
 * Renders the story to a video: each frame is the background, the Lottie template (with the
 * story's photos in its slots, EditorData.Holder.current.images) and the filter, then the stickers
 * and overlays in their time windows; the frames are written as images and encoded to an MP4 with
 * FFmpeg. Progress runs 0..1 (rendering the frames gives 0..0.9, encoding the rest).
 */
class VideoExporter(private val context: Context, private val callback: Callback) {

    interface Callback {
        fun onProgress(progress: Float)
        fun onReady()
        fun onError()
        fun onFinish(isSuccess: Boolean, isCancelled: Boolean)
    }

    val stickers: MutableList<StickerSource> = ArrayList()
    private var outputPath = ""
    private var background: BackgroundSpec? = null
    private var filter: EffectRenderer? = null
    /**
     * Stays 1 until setSize is called, and setSize makes both sides at least 2.
     */
    private var width = 1
    private var height = 1
    private var lottieJson = ""
    private var renderThread: Thread? = null

    /** Cleared (with running) to stop the export; the render loop checks both between frames. */
    @Volatile
    var active = true
    /**
     * Set when rendering starts; cleared when the export finishes, fails or is cancelled.
     */
    val running = AtomicBoolean(false)
    @Volatile
    private var sessionId = -1L

    fun setOutputPath(path: String) {
        outputPath = path
    }

    fun setStickers(list: List<StickerSource>) {
        stickers.clear()
        stickers.addAll(list)
    }

    fun setBackground(bg: BackgroundSpec) {
        background = bg
    }

    fun setFilter(filter: EffectRenderer?) {
        this.filter = filter
    }

    /** Export size; the encoder needs even sides, so odd ones are rounded up. */
    fun setSize(width: Int, height: Int) {
        // Odd sizes round up, so 1081 becomes 1082; zero or a negative size becomes 2.
        this.width = (width + width % 2).coerceAtLeast(2)
        this.height = (height + height % 2).coerceAtLeast(2)
    }

    fun setLottieJson(json: String) {
        lottieJson = json
    }

    /** Starts rendering on a thread of its own, unless an export is already running. */
    fun updateRenderVideoThread() {
        // A second call while rendering is ignored; it does not restart the export with new
        // settings.
        if (renderThread?.isAlive == true) return
        // Both flags are set again, so an exporter that was cancelled can be started again.
        active = true
        running.set(true)
        renderThread = Thread({ export() }, "VideoExporter").also { it.start() }
    }

    private fun cancelled() = !active || !running.get()

    private fun export() {
        // Frames are written to a "frames" folder beside the output file; it is wiped before
        // rendering and after the export ends.
        val framesDir = File(File(outputPath).parentFile, "frames")
        try {
            val composition = LottieCompositionFactory.fromAssetSync(context, lottieJson).value
            if (composition == null) {
                fail(framesDir)
                return
            }
            val drawable = LottieDrawable()
            drawable.enableMergePathsForKitKatAndAbove(true)
            drawable.setComposition(composition)
            drawable.setApplyingOpacityToLayersEnabled(true)
            drawable.setImageAssetDelegate(LottieImage.assetDelegate(context, ArrayList(EditorData.Holder.current.images)))
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // The story length as the preview gives it: the template's length to the nearest 100 ms.
            val durationMs = ((composition.duration / 100f).roundToLong() * 100L).coerceAtLeast(1L)
            // Rounded up: 1700 ms at 25 fps is 42.5 frames, so 43.
            val frameCount = ((durationMs * FRAME_RATE + 999) / 1000).toInt().coerceAtLeast(1)
            // onReady fires before any frame is drawn.
            callback.onReady()

            framesDir.deleteRecursively()
            framesDir.mkdirs()
            val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(frame)
            val shader = ShaderProgram()
            shader.setSurfaceDimensions(width, height)
            background?.let { shader.setBackground(it) }
            val matrix = Matrix()
            // Stretches the template to the export size on each axis separately, so its aspect
            // ratio is not kept.
            matrix.setScale(width.toFloat() / drawable.intrinsicWidth, height.toFloat() / drawable.intrinsicHeight)
            // Each sticker's picture is made once; StickerItem builds a new bitmap on every read.
            val layers = stickers.map { it to it.bitmap }
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            for (index in 0 until frameCount) {
                if (cancelled()) {
                    finishCancelled(framesDir)
                    return
                }
                // Frame time in ms: frame 3 at 25 fps is 120 ms.
                val timeMs = index * 1000L / FRAME_RATE
                // Cleared so nothing from the previous frame shows through.
                frame.eraseColor(Color.TRANSPARENT)
                shader.draw(canvas)
                // Clamped, so a frame past durationMs shows the template's last frame.
                drawable.progress = (timeMs.toFloat() / durationMs).coerceIn(0f, 1f)
                canvas.save()
                canvas.concat(matrix)
                drawable.draw(canvas)
                canvas.restore()
                // The filter covers only the background and the template; stickers are drawn after
                // it, unfiltered.
                filter?.apply(frame)
                for ((sticker, picture) in layers) {
                    // Both ends of the window are included: a sticker set to 0..1000 shows at 0 ms
                    // and at 1000 ms.
                    if (picture == null || timeMs < sticker.startTimeMs || timeMs > sticker.endTimeMs) continue
                    // viewportBottom is measured up from the frame's bottom edge.
                    val left = sticker.viewportLeft.toFloat()
                    // For example, height 1920, viewportBottom 100 and a picture 200 high give top
                    // 1620.
                    val top = (height - sticker.viewportBottom - picture.height).toFloat()
                    canvas.drawBitmap(picture, left, top, paint)
                }
                // The five-digit names match the %05d pattern that the encoder reads.
                FileOutputStream(File(framesDir, String.format(Locale.US, "frame_%05d.jpg", index))).use {
                    frame.compress(Bitmap.CompressFormat.JPEG, 95, it)
                }
                // Rendering covers 0..0.9: the 50th of 100 frames reports 0.45.
                callback.onProgress(0.9f * (index + 1) / frameCount)
            }
            frame.recycle()
            layers.forEach { it.second?.recycle() }
            // encode returns at once; the session callback finishes the export.
            encode(framesDir, frameCount)
        } catch (e: Exception) {
            fail(framesDir)
        }
    }

    private fun encode(framesDir: File, frameCount: Int) {
        val arguments = arrayOf(
            "-y", "-framerate", FRAME_RATE.toString(),
            "-i", File(framesDir, "frame_%05d.jpg").absolutePath,
            "-c:v", "libx264", "-pix_fmt", "yuv420p", "-r", FRAME_RATE.toString(),
            outputPath
        )
        val session = FFmpegKit.executeWithArgumentsAsync(arguments, { session ->
            framesDir.deleteRecursively()
            // running is cleared before any callback fires.
            running.set(false)
            when {
                ReturnCode.isSuccess(session.returnCode) -> {
                    callback.onProgress(1f)
                    callback.onFinish(true, false)
                }
                // A failure after active was cleared counts as a cancel, not as an error.
                ReturnCode.isCancel(session.returnCode) || !active -> callback.onFinish(false, true)
                else -> {
                    callback.onError()
                    callback.onFinish(false, false)
                }
            }
        }, null, { statistics ->
            if (cancelled()) FFmpegKit.cancel(sessionId)
            // statistics.time is in ms, so 2000 ms at 25 fps means 50 frames encoded.
            val encodedFrames = statistics.time * FRAME_RATE / 1000.0
            // Encoding fills 0.9..1: 50 of 100 frames reports 0.95.
            callback.onProgress((0.9 + 0.1 * (encodedFrames / frameCount).coerceIn(0.0, 1.0)).toFloat())
        })
        // Stored so the statistics callback can cancel this session.
        sessionId = session.sessionId
        // A cancel that came while the encoder was starting stops it too.
        if (cancelled()) FFmpegKit.cancel(sessionId)
    }

    private fun fail(framesDir: File) {
        framesDir.deleteRecursively()
        running.set(false)
        // onError always comes before onFinish(false, false).
        callback.onError()
        callback.onFinish(false, false)
    }

    private fun finishCancelled(framesDir: File) {
        framesDir.deleteRecursively()
        running.set(false)
        callback.onFinish(false, true)
    }

    companion object {
        /**
         * Frames per second of both the rendered frames and the encoded video.
         */
        const val FRAME_RATE = 25
    }
}
