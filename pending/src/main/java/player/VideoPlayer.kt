package player

import android.content.Context
import android.util.Log
import android.view.Surface
import com.soltara.exoplayer.surface.ExpandableSurfaceView
import m1.l0_2
import m1.o0_2
import m1.z0_2
import surface.SurfaceCallback
import t1.i_2
import t1.k_2
import t1.m_2
import t1.n_2
import t1.p0_2
import t1.q_2
import t1.t_2
import t1.u_2

class VideoPlayer(context: Context, playerListener: PlayerListener, surfaceView: ExpandableSurfaceView) :
    BasePlayer(), o0_2.c_2 {

    private var resizeEnabled: Boolean
    private var player: p0_2? = null
    private lateinit var audioFocus: AudioFocusPlayer

    private var surfaceCallback: SurfaceCallback? = null
    private var surfaceView: ExpandableSurfaceView? = null

    private lateinit var trackSelector: c2.k_2
    private lateinit var loadController: i_2
    private lateinit var renderFactory: k_2

    /**
     * With no player, position and duration report 1, not 0.
     */
    fun getPosition() = player?.currentPosition ?: 1L
    fun getDuration() = player?.duration ?: 1L
    fun isPlaying() = player?.isPlaying == true

    fun seekTo(seek: Long) {
        player?.r(seek)
    }


    init {
        this.context = context
        this.listener = playerListener
        resizeEnabled = true

        this.surfaceView = surfaceView

        trackSelector =
            c2.k_2(context, c2.a_2.b_2(1000))
        loadController = i_2()
        renderFactory = k_2(context.applicationContext).apply {
            c = 2
            d = true
        }
        val builder = m_2.b_2(context, u_2(renderFactory), q_2(context))
        // the builder may only be configured before it has built a player
        lc.d_2.r(!builder.r)
        builder.e_3 = t_2(trackSelector)
        lc.d_2.r(!builder.r)
        builder.f = n_2(loadController, 0)
        lc.d_2.r(!builder.r)
        builder.q = false
        // The cast fails at runtime if the builder returns another player type.
        player = builder.a() as p0_2
        // Registers this object for the callbacks overridden below.
        player?.l?.a(this)

        player?.g0()
        player?.a0(true)
        player?.s(true)
        player?.e0()
        audioFocus = AudioFocusPlayer(context, player)

        // Clears any earlier callback and surface before a new callback is attached.
        releaseSurface()
        surfaceCallback = SurfaceCallback(context, player)
        this.surfaceView?.holder?.addCallback(surfaceCallback)
        val surface: Surface? = this.surfaceView?.holder?.surface
        // Only a valid existing surface is handed over now; a later one arrives through the
        // callback.
        if (surface != null && surface.isValid) {
            player?.i(surface)
        }
    }


    fun releaseSurface() {
        // Callback removal comes before releasing its surface, so the holder does not call into a
        // released surface.
        surfaceView?.holder?.removeCallback(surfaceCallback)
        surfaceCallback?.let {
            if (it.surface != null) {
                it.surface?.release()
                it.surface = null
            }
        }
        // Safe to call repeatedly; a second call finds nothing to release.
        surfaceCallback = null
    }

    override fun a0(error: l0_2?) {
        listener?.onPlayerError(error)
    }

    override fun b(videoSize: z0_2) {
        if (resizeEnabled) {
            Log.d("tttt", "onVideoSizeChanged ${videoSize.s}x${videoSize.t}")
            surfaceView?.setResizeMode(0)
            // A video height of 0 would give an infinite or NaN ratio.
            surfaceView?.setAspectRatio(videoSize.s.toFloat() / videoSize.t)
        }
    }

    /**
     * Both error callbacks feed the same listener method.
     */
    override fun d(error: l0_2) {
        listener?.onPlayerError(error)
    }

    override fun e0(playWhenReady: Boolean, reason: Int) {
        listener?.onPlayWhenReadyChanged(playWhenReady)
    }


    override fun h(playbackState: Int) {
        listener?.onPlaybackStateChanged(playbackState)
    }

    override fun K(player: o0_2, events: o0_2.b_2) {
    }


}
