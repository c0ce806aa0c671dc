package com.ixtedex.surface

import android.content.Context
import android.opengl.GLSurfaceView
import android.os.CountDownTimer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import background.BackgroundSpec
import content.SurfaceResources
import core.Engine
import filter.EffectRenderer
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.roundToLong
import render.RenderEvent
import render.RenderTarget

/**
 * GL view that plays a story, starting only after three ready reports and driving progress with a
 * CountDownTimer.
 */
class StorySurfaceView(context: Context, attrs: AttributeSet?) : GLSurfaceView(context, attrs), StoryRenderer.FrameListener, BitmapQueue.FrameCallback {
    interface StorySurfaceCallback {
        fun onStoryStart()
        fun onStoryEnd()
        fun onStoryReset()
        fun onStoryReady()
        fun onStoryPlay()
        fun onProgress(progress: Float)
    }

    inner class MessageHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Any running timer is cancelled before a new one is built for the current
                // duration, so only one ever counts.
                CountDownTickWrapper -> {
                    countDownTimer?.cancel()
                    countDownTimer = ProgressTimer(this@StorySurfaceView, durationMillis.get())
                }

                CountDownStartWrapper -> {
                    renderer?.let {
                        // Starting from SEEK restarts progress at 0.
                        if (it.getState() == StoryRenderer.PlaybackState.SEEK) {
                            it.progressRef.set(0f)
                        }
                    }
                    countDownTimer?.start()
                }

                CountDownCancelWrapper -> {
                    countDownTimer?.let {
                        it.cancel()
                        countDownTimer = null
                    }
                }

                AudioReleaseWrapper -> {
                    countDownTimer?.cancel()
                    // The thread is quit only while alive, so a repeated release is harmless.
                    if (countDownThread.isAlive) {
                        countDownThread.quit()
                    }
                    countDownTimer = null
                }

                memberUpdate -> {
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
    private val pendingEvents = ArrayList<RenderEvent>()
    private val durationMillis = AtomicLong(0L)
    private val countDownThread = HandlerThread("CountDownThread")
    private var frameCounter = 0
    private var countDownTimer: CountDownTimer? = null
    private var messageHandler: MessageHandler? = null
    private var renderer: StoryRenderer? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    var storyDuration: Long = 0L
        private set
    var mCallback: StorySurfaceCallback? = null

    private var renderTarget: RenderTarget? = null
    /**
     * Only PLAYING counts. A null renderer gives false.
     */
    fun isPlaying(): Boolean = listOf(StoryRenderer.PlaybackState.PLAYING).contains(renderer?.getState())

    fun getCurrentState(): StoryRenderer.PlaybackState = renderer?.getState() ?: StoryRenderer.PlaybackState.NONE

    init {
        // The GLES 2 context must be requested before setRenderer.
        setEGLContextClientVersion(2)
        renderer = StoryRenderer(this, false)
        setRenderer(renderer)
        Engine.getInstance().init()
        countDownThread.start()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        super.surfaceDestroyed(holder)
        SurfaceResources.release(context)
    }

    override fun onFrameReady() {
        Log.d("dwww", "onLottieGLReady ${readyCounter.get()}")
        startPlayback()
    }

    override fun onRenderFinished() {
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
            storyDuration = renderer?.drawable?.layer?.let { (it.span / 100.0f).roundToLong() * 100L } ?: 1L
            durationMillis.set(storyDuration)
            mCallback?.onStoryReady()
            // onStoryPlay returns Unit, so this runs only when a callback is set. Otherwise the
            // renderer is paused.
            mCallback?.onStoryPlay()?.let {
                renderer?.setState(StoryRenderer.PlaybackState.PLAYING)
                messageHandle(CountDownTickWrapper)
                messageHandle(CountDownStartWrapper)
            } ?: renderer?.setState(StoryRenderer.PlaybackState.PAUSE)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    fun messageHandle(message: Int) {
        val msg = messageHandler?.obtainMessage(message)
        msg?.sendToTarget()
    }

    companion object {
        const val CountDownTickWrapper: Int = 1
        const val CountDownStartWrapper: Int = 0x0111
        const val CountDownCancelWrapper: Int = 0x0011
        const val AudioReleaseWrapper: Int = 0x1111
        const val memberUpdate: Int = 0x2001
    }

    fun setBg(bg: BackgroundSpec) {
        renderer?.setBackground(bg)
    }

    fun setFilter(ef: EffectRenderer?) {
        // Runs on the GL thread via queueEvent.
        queueEvent { renderer?.setFilter(ef) }
    }
}
