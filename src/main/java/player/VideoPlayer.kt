/*
 * Wraps a Media3 ExoPlayer that init builds with adaptive track selection, extension renderers
 * preferred and decoder fallback, then binds its video output to an ExpandableSurfaceView through
 * a SurfaceCallback. The class registers itself as the player's listener, passes error,
 * play-when-ready and state events on to the PlayerListener, and sizes the view to the video's
 * aspect ratio. Callers set a MediaSource, call prepare and then play. After release the player
 * field is null, so the player methods do nothing or return fallback values.
 */
package player

import android.content.Context
import android.util.Log
import android.view.Surface
import com.soltara.exoplayer.surface.ExpandableSurfaceView
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import surface.SurfaceCallback
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection

class VideoPlayer(context: Context, mediaPlayerListener: PlayerListener, surfaceView: ExpandableSurfaceView) :
    BasePlayer(), Player.Listener {

    /**
     * Set to true in init, and it gates the aspect ratio updates in onVideoSizeChanged.
     */
    private var resizeEnabled: Boolean
    /**
     * This is null after release, and every use goes through ?. so later calls become no-ops.
     */
    private var player: ExoPlayer? = null
    private lateinit var audioFocus: AudioFocusPlayer

    private var surfaceCallback: SurfaceCallback? = null
    private var surfaceView: ExpandableSurfaceView? = null

    private lateinit var trackSelector: DefaultTrackSelector
    private lateinit var loadController: DefaultLoadControl
    private lateinit var renderFactory: DefaultRenderersFactory

    /**
     * Both getters return 1L instead of a real value once the player has been released.
     */
    fun getPosition() = player?.currentPosition ?: 1L
    fun getDuration() = player?.duration ?: 1L
    /**
     * This is false both when the player is paused and after it has been released.
     */
    fun isPlaying() = player?.isPlaying == true

    fun seekTo(seek: Long) {
        player?.seekTo(seek)
    }


    init {
        this.context = context
        this.listener = mediaPlayerListener
        resizeEnabled = true

        this.surfaceView = surfaceView

        // Adaptive selection lets the player switch between renditions of the same content at
        // different bitrates.
        trackSelector =
            DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
        loadController = DefaultLoadControl()
        // The factory prefers extension decoders over platform ones and tries another decoder if
        // one fails to initialise.
        renderFactory = DefaultRenderersFactory(context.applicationContext).apply {
            setExtensionRendererMode(EXTENSION_RENDERER_MODE_PREFER)
            setEnableDecoderFallback(true)
        }
        val builder = ExoPlayer.Builder(context, renderFactory)
        builder.setTrackSelector(trackSelector)
        builder.setLoadControl(loadController)
        // With lazy preparation off, every media source in the playlist is prepared up front
        // instead of when it is reached.
        builder.setUseLazyPreparation(false)
        player = builder.build()
        // Player events now arrive at the overrides below, which forward them to the listener.
        player?.addListener(this)

        // Playback pauses when audio becomes noisy, for example when headphones are unplugged.
        player?.setHandleAudioBecomingNoisy(true)
        audioFocus = AudioFocusPlayer(context, player)

        releaseSurface()
        surfaceCallback = SurfaceCallback(context, player)
        // A callback added after the surface already exists misses its creation, so a surface that
        // is already valid is attached directly below.
        this.surfaceView?.holder?.addCallback(surfaceCallback)
        val surface: Surface? = this.surfaceView?.holder?.surface
        if (surface != null && surface.isValid) {
            player?.setVideoSurface(surface)
        }
    }


    /**
     * This removes the callback from the holder, releases the surface it held and drops the
     * callback. A second call finds a null callback and releases nothing more.
     */
    fun releaseSurface() {
        surfaceView?.holder?.removeCallback(surfaceCallback)
        surfaceCallback?.let {
            if (it.surface != null) {
                it.surface?.release()
                it.surface = null
            }
        }
        surfaceCallback = null
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // A video height of 0 (no video size known yet) would give an infinite or NaN ratio.
        if (resizeEnabled && videoSize.height > 0) {
            Log.d("tttt", "onVideoSizeChanged ${videoSize.width}x${videoSize.height}")
            surfaceView?.setResizeMode(0)
            // Float division keeps the fraction, so 1920x1080 gives 1920f / 1080 ≈ 1.778.
            surfaceView?.setAspectRatio(videoSize.width.toFloat() / videoSize.height)
        }
    }

    /**
     * Only this error callback reaches the listener, so one error shows one dialog.
     */
    override fun onPlayerError(error: PlaybackException) {
        listener?.onPlayerError(error)
    }

    /**
     * The reason code is dropped, and only the new flag is passed on.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        listener?.onPlayWhenReadyChanged(playWhenReady)
    }


    /**
     * The state is passed through unchanged as one of the Player.STATE_ int constants.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        listener?.onPlaybackStateChanged(playbackState)
    }

    fun setMedia(media: MediaSource) {
        // This replaces the current playlist, so prepare must follow before the new media loads.
        player?.setMediaSource(media)
    }

    fun prepare() {
        player?.prepare()
    }

    fun play() {
        player?.play()
    }

    fun pause() {
        player?.pause()
    }

    /** Pauses a playing player and starts any other, e.g. one that was just prepared. */
    fun playOrPause() {
        if (isPlaying()) pause() else play()
    }

    fun stop() {
        // Stop keeps the player instance, so prepare can be called again afterwards.
        player?.stop()
    }

    fun setPlaybackSpeed(speed: Float) {
        // The single-argument constructor keeps pitch at 1, so a speed of 2f plays at double
        // speed.
        player?.playbackParameters = PlaybackParameters(speed)
    }

    /** Frees the player, its surface callback and the audio focus; the player is unusable after. */
    fun release() {
        releaseSurface()
        // The listener is removed first so that no events from the shutdown reach the
        // PlayerListener.
        player?.removeListener(this)
        player?.release()
        player = null
        audioFocus.abandon()
    }


}
