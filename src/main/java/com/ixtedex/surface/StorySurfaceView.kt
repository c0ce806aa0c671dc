package com.ixtedex.surface

import android.content.Context
import android.graphics.Canvas
import android.os.CountDownTimer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.View
import background.BackgroundSpec
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieCompositionFactory
import render.EffectRenderer
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.roundToLong
import lottiedata.LottieData
import lottiedata.LottieImage

/**
 * The view that plays a story, starting only after three ready reports and driving progress with
 * a CountDownTimer. The host has no GPU, so instead of a GL surface it runs the renderer's frame
 * loop on a render thread of its own (queueEvent posts to it) and shows the frames it draws.
 */
class StorySurfaceView(context: Context, attrs: AttributeSet?) : View(context, attrs), StoryRenderer.FrameListener, BitmapQueue.FrameCallback {
    interface StorySurfaceListener {
        fun onPlaybackStarted()
        fun onPlaybackCompleted()
        fun onRenderReady()
        fun onRenderStopped()
        fun onReset()
        fun onProgress(progress: Float)
    }

    interface LoadCallback {
        fun onLoadFailed()
    }

    inner class CountDownHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Any running timer is cancelled before a new one is built for what is left of the
                // duration, so only one ever counts.
                MSG_COUNTDOWN_RESTART -> {
                    countDownTimer?.cancel()
                    val left = 1 - (renderer?.progressRef?.get() ?: 0f)
                    countDownTimer = ProgressTimer(this@StorySurfaceView, (durationMillis.get() * left).toLong())
                }

                MSG_COUNTDOWN_START -> {
                    renderer?.let {
                        // Starting from SEEK restarts progress at 0.
                        if (it.getState() == StoryRenderer.PlaybackState.SEEK) {
                            it.progressRef.set(0f)
                        }
                    }
                    countDownTimer?.start()
                }

                MSG_COUNTDOWN_CANCEL -> {
                    countDownTimer?.let {
                        it.cancel()
                        countDownTimer = null
                    }
                }

                MSG_RELEASE -> {
                    countDownTimer?.cancel()
                    // The thread is quit only while alive, so a repeated release is harmless.
                    if (countDownThread.isAlive) {
                        countDownThread.quit()
                    }
                    renderThread.quitSafely()
                    countDownTimer = null
                }

                MSG_PROGRESS -> {
                    renderer?.let {
                        synchronized(it) {
                            // The progress callback is posted to the main looper.
                            mainHandler.post { mCallback?.onProgress(it.progressRef.get()) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Number of onFrameReady/startPlayback calls needed before playback begins.
     */
    private val readyThreshold = 3
    private val readyCounter = AtomicInteger(0)
    private val durationMillis = AtomicLong(0L)
    val countDownThread = HandlerThread("CountDownThread")
    private var countDownTimer: CountDownTimer? = null
    var countDownHandler: CountDownHandler? = null
    @JvmField
    var renderer: StoryRenderer? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val renderThread = HandlerThread("StoryRenderThread")
    private val renderHandler: Handler
    var storyDuration: Long = 0L
        private set
    var mCallback: StorySurfaceListener? = null
    @JvmField
    var loadCallback: LoadCallback? = null

    /** The template being played and the photos of its slots (set by the editor). */
    lateinit var lottieData: LottieData
    val images: MutableList<LottieImage> = ArrayList()

    /** Gives the template's image assets the photos of images (made when they are decoded). */
    var imageDelegate: ImageAssetDelegate? = null

    /**
     * Bumped on each reset of the preview, so work of an earlier load can tell it is stale. The
     * photos decoded for the earlier load go with it: the new load decodes the current ones (a
     * new scale mode, an edited photo).
     */
    var generation = 0
        set(value) {
            field = value
            imageDelegate = null
        }

    /** Elapsed progress time of the countdown, in ms. */
    val elapsedRef = AtomicLong(0L)
    val duration: Long
        get() = durationMillis.get()

    /**
     * Only PLAYING counts. A null renderer gives false.
     */
    fun isPlaying(): Boolean = listOf(StoryRenderer.PlaybackState.PLAYING).contains(renderer?.getState())

    val currentState: StoryRenderer.PlaybackState
        get() = renderer?.getState() ?: StoryRenderer.PlaybackState.NONE

    /** The frame loop: draws a frame, shows it when it changed, and comes again. */
    private val drawLoop = object : Runnable {
        override fun run() {
            val r = renderer ?: return
            if (r.viewport != null && width > 0 && height > 0) {
                val redraw = r.dirty
                r.onDrawFrame()
                if (redraw) postInvalidate()
            }
            // Playing frames come at once (the renderer keeps them near 60 fps); otherwise the
            // loop looks for changes about 30 times a second.
            renderHandler.postDelayed(this, if (isPlaying()) 0L else 33L)
        }
    }

    init {
        renderer = StoryRenderer(this, false)
        countDownThread.start()
        countDownHandler = CountDownHandler(countDownThread.looper)
        renderThread.start()
        renderHandler = Handler(renderThread.looper)
        queueEvent { renderer?.onSurfaceCreated() }
    }

    /** Runs r on the render thread, between frames. */
    fun queueEvent(r: Runnable) {
        renderHandler.post(r)
    }

    /** Asks for the current frame to be drawn again, also while paused. */
    fun requestRender() {
        renderer?.dirty = true
    }

    override fun getHandler(): Handler = mainHandler

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) queueEvent { renderer?.onSurfaceChanged(w, h) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderer?.pipeline?.drawTo(canvas, width, height)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        renderHandler.post(drawLoop)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        renderHandler.removeCallbacks(drawLoop)
        LottieCompositionFactory.clearCache(context)
        mCallback?.onRenderStopped()
    }

    override fun onFrameRendered() {
        postInvalidate()
    }

    /** The composition is loaded and set on the renderer: one of the three ready reports. */
    fun onRendererReady() {
        startPlayback()
    }

    override fun onFrameReady() {
        Log.d("dwww", "onLottieGLReady ${readyCounter.get()}")
        startPlayback()
    }

    fun onRenderFinished() {
        renderer?.let {
            synchronized(it) {
                mainHandler.post { renderer?.setState(StoryRenderer.PlaybackState.PAUSE) }
            }
        }
    }

    // Starts playback once all participants have reported ready
    fun startPlayback() {
        // The atomic increment lets only one caller reach the threshold. The reset lets the next
        // three reports start again.
        if (readyCounter.incrementAndGet() == readyThreshold) {
            readyCounter.set(0)
            // Span is rounded to the nearest 100. For example, 2345 gives 2300. Without a layer
            // the duration is 1.
            storyDuration = renderer?.drawable?.composition?.let { (it.duration / 100.0f).roundToLong() * 100L } ?: 1L
            durationMillis.set(storyDuration)
            // A new load plays from the beginning, as its music does.
            renderer?.progressRef?.set(0f)
            mCallback?.onRenderReady()
            // onPlaybackStarted returns Unit, so this runs only when a callback is set. Otherwise
            // the renderer is paused.
            mCallback?.onPlaybackStarted()?.let {
                renderer?.setState(StoryRenderer.PlaybackState.PLAYING)
                messageHandle(MSG_COUNTDOWN_RESTART)
                messageHandle(MSG_COUNTDOWN_START)
            } ?: renderer?.setState(StoryRenderer.PlaybackState.PAUSE)
        }
    }

    fun messageHandle(message: Int) {
        val msg = countDownHandler?.obtainMessage(message)
        msg?.sendToTarget()
    }

    companion object {
        const val INIT_FLAG: Int = 0
        const val MSG_COUNTDOWN_RESTART: Int = 1
        const val MSG_COUNTDOWN_START: Int = 0x0111
        const val MSG_COUNTDOWN_CANCEL: Int = 0x0011
        const val MSG_RELEASE: Int = 0x1111
        const val MSG_PROGRESS: Int = 0x2001
    }

    fun setBg(bg: BackgroundSpec) {
        renderer?.setBackground(bg)
    }

    fun setFilter(ef: EffectRenderer?) {
        // Runs on the GL thread via queueEvent.
        queueEvent { renderer?.setFilter(ef) }
    }
}
