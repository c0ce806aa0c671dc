/*
 * Plays a local video file inside a fragment and keeps its controls, seek bar, volume and speed in
 * step with the player. onViewCreated reads the music stream volume, wires each control, creates
 * the VideoPlayer on the surface view and passes the argument item to loadMedia. The player
 * reports back through the PlayerListener callbacks. These swap the play/pause icon, start or stop
 * a 250 ms ticker that refreshes the position label and percent seek bar, and post a 3 s
 * main-thread task that hides the controls. isCompleted is set when playback ends and makes the
 * next toggle restart from zero.
 */
package app.clicks

import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.annotation.OptIn
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.soltara.exoplayer.surface.ExpandableSurfaceView
import com.alroren.epicreel.storymaker.R
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import androidx.media3.common.MediaItem as PlayerMediaItem
import media.MediaItem
import player.PlayerListener
import player.VideoPlayer
import databinding.MediaPlayerBinding
import app.clicks.MediaClickListener
import app.timeformat.TimeFormatter
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

open class MediaPlayerFragment : Fragment(), PlayerListener {
    lateinit var binding: MediaPlayerBinding
    lateinit var mediaPlayer: VideoPlayer

    @JvmField
    var mediaItem: MediaItem? = null
    /** Whether the controls are locked (SettingsClickListener kind 0 flips it). */
    @JvmField
    var isControlsLocked = false

    private lateinit var audioManager: AudioManager
    /**
     * Holds the stream volume multiplied by volumeSteps, and every read divides by volumeSteps
     * again. AudioManager and the dialog therefore always see the raw stream level: stream level 7
     * is stored as 28 and shown as 7.
     */
    private var currentVolume = 10
    private val volumeSteps = 4

    /**
     * Starts at 1x; showSpeedDialog replaces it only when the user picks a different value.
     */
    private var playbackSpeed: PlaySpeedDialog.SpeedModel = PlaySpeedDialog.SpeedModel("1.0x", 1f)
    private var volumeDialog: VolumeDialogFragment? = null
    /**
     * Set on STATE_ENDED and cleared on STATE_READY; togglePlayPause checks it first so a finished
     * video restarts from the beginning instead of just calling play.
     */
    private var isCompleted = false

    /**
     * Holds at most one ticker subscription; isSubscribed treats a non-null content as a running
     * ticker.
     */
    private val disposables = SerialDisposable()

    /**
     * Bound to the main looper because progressRunnable changes view visibility.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /** Hides the controls; scheduleProgressUpdate posts it 3 s ahead while playing. */
    @JvmField
    val progressRunnable = Runnable {
        binding.layoutControls.visibility = View.GONE
    }

    @JvmField
    var settingsSheet: PlayerControlCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MediaPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        audioManager =
            requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Stored scaled by volumeSteps; a stream level of 0 stays 0, which the mute check below
        // relies on.
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * volumeSteps
        val maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        // Only the muted case changes the icon here; any other level keeps the icon the layout
        // already sets.
        if (currentVolume == 0) {
            binding.btnVolume.setImageResource(R.drawable.ic_player_volume_mute)
        }

        // A missing argument or a missing has_playing_list key counts as false and hides the
        // playlist icon.
        if (arguments?.getBoolean("has_playing_list") == true) {
            binding.ivPlaylist.visibility = View.VISIBLE
        } else {
            binding.ivPlaylist.visibility = View.GONE
        }

        binding.containerView.setOnClickListener(PlayerClickListener(this, 0))

        binding.btnRepeatOne.setOnClickListener(ToolbarClickListener(this, 0))

        binding.btnPlayPause.setOnClickListener(MediaClickListener(this, 0))

        binding.btnPlayPauseLive.setOnClickListener(MultiActionClickListener(this, 0))

        binding.btnRotate.setOnClickListener(NavigationClickListener(this, 0))

        binding.btnLock.setOnClickListener(SettingsClickListener(this, 0))

        binding.btnVolume.setOnClickListener(ActionClickListener(this, 0))

        binding.btnBack.setOnClickListener(PlayerClickListener(this, 1))

        // The host opens the file in another app.
        binding.btnShare.setOnClickListener(ToolbarClickListener(this, 1))

        binding.btnReload.setOnClickListener(ToolbarClickListener(this, 0))

        // The skip buttons stay disabled until onPlaybackStateChanged reaches STATE_READY and a
        // duration is known.
        binding.btnFastRewind.isEnabled = false
        binding.btnFastForward.isEnabled = false

        binding.btnFastRewind.setOnClickListener { seekBy(-10_000L) }

        binding.btnFastForward.setOnClickListener { seekBy(10_000L) }

        binding.tvPlaySpeed.setOnClickListener(FragmentClickListener(this, 0))

        binding.tvPlaySpeedLive.setOnClickListener(FragmentClickListener(this, 0))

        // Shown only with a queue: the host plays the next queued item.
        binding.btnPlaylist.setOnClickListener(PanelClickListener(this, 1))

        binding.exoProgress.run {
            // The bar works in percent of the duration, not in milliseconds, so every conversion
            // multiplies or divides by 100.
            this.max = 100
        }

        binding.exoProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // While dragging, the position label follows the thumb; the seek happens on release.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) updateDurationText(mediaPlayer.getDuration() * progress / 100)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Stops the 250 ms ticker so updateProgress does not pull the thumb back to the
                // player position while the user drags it.
                stopProgressUpdates()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Converts the percent back to milliseconds, e.g. progress 25 on a 120000 ms video
                // seeks to 30000 ms; a null seekBar seeks to 0.
                mediaPlayer.seekTo(mediaPlayer.getDuration() * (seekBar?.progress ?: 0) / 100)
                // The ticker resumes only if the player is playing; a paused player keeps the
                // dragged position without ticks.
                if (mediaPlayer.isPlaying()) startProgressUpdates()
            }
        })

        // Created after the listeners are wired and before loadMedia, which calls stop, setMedia
        // and prepare on it.
        mediaPlayer =
            VideoPlayer(
                requireContext(),
                mediaPlayerListener = this,
                surfaceView = binding.surfaceView
            )

        // Posting waits until the surface view has been laid out, then arms the first 3 s hide of
        // the controls.
        binding.surfaceView.post {
            scheduleProgressUpdate()
        }

        // A null or missing media_item leaves the player empty, but loadMedia still updates the
        // share button.
        loadMedia(arguments?.getParcelable("media_item"))
    }

    /** Moves the position by deltaMs, kept within the video. */
    fun seekBy(deltaMs: Long) {
        // For example, position 5000 with delta -10000 becomes -5000 and is clamped to 0. coerceIn
        // throws when the upper bound is below 0, so maxOf keeps the range valid even if the
        // duration is negative.
        mediaPlayer.seekTo((mediaPlayer.getPosition() + deltaMs).coerceIn(0L, maxOf(0L, mediaPlayer.getDuration())))
        // Refreshes the label and bar at once instead of waiting for the next tick, which may not
        // run while paused.
        updateProgress()
    }

    fun showControls() {
        showTimeline()
    }

    /** The volume button: shows the volume dialog. */
    fun onControlClick() {
        showVolumeDialog()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // In landscape the content draws behind the system bars, which are hidden and reappear
        // only briefly on a swipe.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, false)
                WindowInsetsControllerCompat(window, binding.root).apply {
                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    hide(WindowInsetsCompat.Type.systemBars())
                }
            }
        } else {
            // Every orientation other than landscape goes back to normal fitting with visible
            // bars.
            hideSystemUi()
        }

        adjustSurfaceSize(binding.surfaceView)
    }

    /**
     * Restores inset fitting and shows the system bars again; onConfigurationChanged calls it for
     * each non-landscape orientation, and subclasses may override it.
     */
    open fun hideSystemUi() {
        activity?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, true)
            WindowInsetsControllerCompat(window, binding.root).apply {
                show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    /**
     * Both the normal and the live play buttons get the same icon, so either layout stays correct
     * after loadMedia switches between them.
     */
    fun setPlayPauseIcon(icon: Int) {
        binding.btnPlayPause.setImageResource(icon)
        binding.btnPlayPauseLive.setImageResource(icon)
    }

    fun togglePlayPause() {
        when {
            // When the video has ended, play alone would not restart it, so the position goes back
            // to 0 first.
            isCompleted -> {
                mediaPlayer.seekTo(0L)
                mediaPlayer.play()
                scheduleProgressUpdate()
            }

            mediaPlayer.isPlaying() -> {
                mediaPlayer.pause()
                // Cancelling the pending hide keeps the controls on screen while the video is
                // paused.
                handler.removeCallbacks(progressRunnable)
            }

            else -> {
                mediaPlayer.play()
                scheduleProgressUpdate()
            }
        }
    }

    fun showTimeline() {
        binding.groupControl.visibility = View.VISIBLE
        // When locked, these controls become INVISIBLE rather than GONE, so they keep their space
        // and the layout does not shift.
        if (isControlsLocked) {
            binding.btnRotate.visibility = View.INVISIBLE
            binding.btnVolume.visibility = View.INVISIBLE
            binding.topLayout.visibility = View.INVISIBLE
        }
    }

    fun showSpeedDialog() {
        val dialog = PlaySpeedDialog().apply {
            currentSpeed = playbackSpeed.value
            callback = {
                if (it.value != playbackSpeed.value) {
                    playbackSpeed = it
                    this@MediaPlayerFragment.binding.tvPlaySpeed.text = it.name
                    this@MediaPlayerFragment.binding.tvPlaySpeedLive.text = it.name
                    mediaPlayer.setPlaybackSpeed(it.value)
                }
            }
        }
        dialog.show(requireActivity().supportFragmentManager, null)
    }

    fun showVolumeDialog() {
        volumeDialog = VolumeDialogFragment().apply {
            // The dialog works in raw stream levels, so the scaled value is divided back, e.g. 28
            // / 4 = 7.
            selectedValue = currentVolume / volumeSteps
            // Scales the chosen level up and immediately back down, so setStreamVolume receives
            // exactly the level picked, with no flags; level 0 swaps in the mute icon.
            onChanged = {
                currentVolume = it * volumeSteps
                val volume = currentVolume / volumeSteps
                this@MediaPlayerFragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                if (volume == 0) {
                    binding.btnVolume.setImageResource(R.drawable.ic_player_volume_mute)
                } else {
                    binding.btnVolume.setImageResource(R.drawable.ic_player_volume)
                }
            }
        }
        volumeDialog?.show(
            requireActivity().supportFragmentManager,
            VolumeDialogFragment::class.java.simpleName
        )
    }

    fun adjustSurfaceSize(surfaceView: ExpandableSurfaceView?) {
        // Reading resources needs an attached fragment, so a detached fragment returns without
        // touching the view.
        if (!isAdded) return

        val displayMetrics = resources.displayMetrics
        val orientation = resources.configuration.orientation

        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // The smaller screen side becomes the height in landscape, e.g. 1080 on a
                // 1080x2340 display, while any other orientation uses the larger side, 2340.
                val minSize = minOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
                surfaceView?.apply {
                    // requestLayout runs only when either height differs, so repeated calls with
                    // the same configuration do not trigger a new layout pass.
                    if (fallbackHeight != minSize || videoHeight != minSize) {
                        fallbackHeight = minSize
                        videoHeight = fallbackHeight
                        requestLayout()
                    }
                }
            }
            else -> {
                val maxSize = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
                surfaceView?.apply {
                    if (fallbackHeight != maxSize || videoHeight != maxSize) {
                        fallbackHeight = maxSize
                        videoHeight = fallbackHeight
                        requestLayout()
                    }
                }
            }
        }
    }

    /**
     * Playback pauses whenever the fragment leaves the foreground; the player itself is released
     * with the view it plays on, and each new view makes its own.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the pending post and the ticks stops them from outliving the view.
        handler.removeCallbacks(progressRunnable)
        stopProgressUpdates()
        // The ticker and the pending post are stopped before release, so no tick can query a
        // released player.
        mediaPlayer.release()
    }

    private fun isSubscribed(): Boolean {
        return disposables.get() != null
    }

    /**
     * Hides the controls 3 s from now; callers remove any pending post first where a second one
     * would matter.
     */
    fun scheduleProgressUpdate() {
        handler.postDelayed(progressRunnable, 3_000L)
    }

    private fun startProgressUpdates() {
        // Guards against a second ticker; without it, each play callback would stack another 250
        // ms subscription.
        if (!isSubscribed()) {
            disposables.set(
                Observable.interval(250L, 250L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        updateProgress()
                    }
            )
        }
    }

    private fun stopProgressUpdates() {
        if (isSubscribed()) {
            // SerialDisposable disposes the previous subscription when replaced, so setting null
            // both stops the ticks and makes isSubscribed false.
            disposables.set(null)
        }
    }

    fun refreshVolume() {
        updateVolumeUi()
        // An open dialog is moved to the new level; otherwise a new dialog is opened.
        if (volumeDialog?.isAdded == true) {
            volumeDialog?.setLevel(currentVolume / volumeSteps)
        } else {
            showVolumeDialog()
        }
    }

    fun updateVolumeUi() {
        val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        currentVolume = current * volumeSteps

        val volumeIcon =
            if (currentVolume == 0) R.drawable.ic_player_volume_mute
            else R.drawable.ic_player_volume

        binding.btnVolume.setImageResource(volumeIcon)

        if (volumeDialog?.isAdded == true) {
            // Passes the raw stream level, matching currentVolume / volumeSteps.
            volumeDialog?.setLevel(current)
        }
    }

    private fun updateProgress() {
        mediaItem?.let {
            // Locked items show zero times and a full bar instead of a real position.
            if (it.isLocked) {
                binding.tvPosition.text = "00:00"
                binding.tvDuration.text = "00:00"
                binding.exoProgress.progress = 100
            } else {
                updateDurationText(mediaPlayer.getPosition())
                // Position as a percent of the duration, e.g. 45000 ms of 90000 ms gives 50.
                binding.exoProgress.progress =
                    (((mediaPlayer.getPosition() * 100f) / mediaPlayer.getDuration()).toInt())
            }
        }
    }

    private fun updateDurationText(timeMills: Long) {
        // Rounds to the nearest whole second before formatting, e.g. 61499 ms shows as 61000 ms
        // and 61500 ms as 62000 ms; it writes the position label, not the duration label.
        binding.tvPosition.text = timeMills
            .div(1000f)
            .roundToInt()
            .times(1000L)
            .run { TimeFormatter.formatDuration(this) }
    }

    override fun onPlayerError(error: PlaybackException?) {
        binding.progressBar.visibility = View.GONE
        // Only the four network and HTTP codes give the network message; any other code, or a null
        // error, gives the generic cannot-play message.
        val message = when (error?.errorCode) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
            PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE,
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
                getString(R.string.msg_network_connection_error)
            }

            else -> getString(R.string.msg_cannot_play_video)
        }

        AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle).apply {
            setTitle(R.string.error)
            setMessage(message)
            // The dialog cannot be cancelled, so the go-back button with DialogDismissListener is
            // its only exit.
            setCancelable(false)
            setPositiveButton(R.string.go_back, DialogDismissListener(this@MediaPlayerFragment))
        }.show()
    }

    @OptIn(UnstableApi::class)
    fun loadMedia(media: MediaItem?) {
        mediaItem = media

        mediaItem?.let { item ->
            if (item.isLocked) {
                binding.layoutControlLive.visibility = View.VISIBLE
                binding.layoutButton.visibility = View.GONE
                binding.layoutDuration.visibility = View.GONE
                binding.progressLive.isEnabled = false
            } else {
                binding.layoutControlLive.visibility = View.GONE
                binding.layoutButton.visibility = View.VISIBLE
                binding.layoutDuration.visibility = View.VISIBLE
            }

            // Stops the current playback before the new source is set, so loading a second item
            // replaces the first cleanly.
            mediaPlayer.stop()
            // Treats path as a local file; a null path throws here, after the layouts above have
            // already been switched.
            val uri = Uri.fromFile(File(item.path!!))
            val factory = DefaultDataSource.Factory(requireContext())
            val mediaSourceFactory = ProgressiveMediaSource.Factory(factory, DefaultExtractorsFactory())

            val mediaSource = mediaSourceFactory.createMediaSource(PlayerMediaItem.fromUri(uri))
            mediaPlayer.setMedia(media = mediaSource)
            mediaPlayer.prepare()
            // Called right after prepare, so playback may start before STATE_READY arrives; the
            // icon and ticker then follow from the listener callbacks.
            mediaPlayer.playOrPause()
            // For hidden items, the audio thumbnail covers the surface.
            if (item.isHidden) {
                binding.ivAudioThumbnail.visibility = View.VISIBLE
            } else {
                binding.ivAudioThumbnail.visibility = View.GONE
            }
        }

        // Runs even when the item is null, so the share button always reflects the current
        // mediaItem.
        updateNavigationButtons()
    }

    /**
     * Selected items hide share; a null item counts as not selected.
     */
    open fun updateNavigationButtons() {
        if (mediaItem?.isSelected == true) {
            binding.btnShare.visibility = View.GONE
        } else {
            binding.btnShare.visibility = View.VISIBLE
        }
    }

    /**
     * The icon and the ticker follow the player's play-when-ready flag, so pausing from any source
     * stops the ticks.
     */
    override fun onPlayWhenReadyChanged(isPlaying: Boolean) {
        when {
            isPlaying -> {
                setPlayPauseIcon(R.drawable.ic_player_pause)
                startProgressUpdates()
            }

            else -> {
                setPlayPauseIcon(R.drawable.ic_player_play)
                stopProgressUpdates()
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only BUFFERING, READY and ENDED are handled; any other state leaves the UI unchanged.
        if (playbackState == Player.STATE_BUFFERING) {
            binding.progressBar.visibility = View.VISIBLE
        } else if (playbackState == Player.STATE_READY) {
            // Reaching READY again, e.g. after togglePlayPause seeks to 0, clears the ended flag
            // so toggling pauses normally.
            isCompleted = false
            val duration = mediaPlayer.getDuration()
            binding.tvDuration.text =
                TimeFormatter.formatDuration((duration / 1000f).roundToInt() * 1000L)
            updateProgress()
            binding.btnFastRewind.isEnabled = true
            binding.btnFastForward.isEnabled = true
            binding.progressBar.visibility = View.GONE
            if (mediaPlayer.isPlaying()) {
                startProgressUpdates()
                // Removing the pending hide before posting again leaves only one hide scheduled, 3
                // s from now.
                handler.removeCallbacks(progressRunnable)
                scheduleProgressUpdate()
                setPlayPauseIcon(R.drawable.ic_player_pause)
            } else {
                setPlayPauseIcon(R.drawable.ic_player_play)
            }
        } else if (playbackState == Player.STATE_ENDED) {
            stopProgressUpdates()
            handler.removeCallbacks(progressRunnable)
            // Shows the full duration in the position label so it matches the full bar, instead of
            // a last position that may fall just short.
            updateDurationText(mediaPlayer.getDuration())
            binding.exoProgress.progress = 100
            setPlayPauseIcon(R.drawable.ic_player_play)
            showTimeline()
            // Set last, after the controls are shown, so the next play press restarts from 0.
            isCompleted = true
        }
    }
}
