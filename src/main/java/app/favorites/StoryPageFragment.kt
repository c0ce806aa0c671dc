package app.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.adapters.Callbacks
import app.adapters.StoryFavoriteClickListener
import app.clicks.EditorClickListener
import app.ext.loadAssetImage
import app.models.AudioModel
import app.viewbinding.FragmentStoryPageBinding
import app.viewmodels.AlbumViewModel
import com.airbnb.lottie.LottieDrawable
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.Story
import ui.BasePermissionActivity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One page of the story viewer: shows the story at its position in the viewer's list and plays
 * its Lottie animation while the page is selected and playing. "Use this template" asks for the
 * media permission, then opens the photo picker for this story.
 */
class StoryPageFragment : BasePermissionActivity<FragmentStoryPageBinding>() {

    /**
     * Renames the property getter so it does not clash with the getViewModel() declared below.
     */
    @get:JvmName("viewModelValue")
    private val viewModel: AlbumViewModel by activityViewModels()

    fun getViewModel(): AlbumViewModel = viewModel

    /**
     * Exposed as a plain field. It is set in newInstance, not from the arguments.
     */
    @JvmField
    var callbacks: Callbacks? = null

    /** False while a permission request is in flight, so taps don't stack requests. */
    @JvmField
    val canRequest = AtomicBoolean(true)

    /** Set by the viewer once the page's animation and the player are both ready. */
    @JvmField
    val contentReady = AtomicBoolean(false)

    /**
     * Can be set before the view exists. Playback starts or stops once a view is there.
     */
    private var playing = false

    /**
     * Read once from the arguments. It falls back to 0 when no position was given.
     */
    private val position: Int by lazy { arguments?.getInt(KEY_POSITION, 0) ?: 0 }

    /**
     * Null when the shared list has no entry at this position.
     */
    private val story: Story? get() = viewModel.stories.value.getOrNull(position)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoryPageBinding =
        FragmentStoryPageBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // With no story the page stays empty and no animation loads.
        val story = story ?: return
        binding.storyThumb.loadAssetImage(this, story.assetPath)
        // The story counts as a favourite when its animation path is a key in that preferences
        // file.
        binding.buttonFavorite.isSelected = requireContext()
            .getSharedPreferences("PREF_FAV_STORY", 0).contains(story.assetJsonPath)
        binding.buttonFavorite.setOnClickListener(StoryFavoriteClickListener(this, story, 1))
        binding.buttonUse.setOnClickListener(EditorClickListener(this, 1))
        // The animation loops until a pause stops it.
        binding.lottieView.repeatCount = LottieDrawable.INFINITE
        // The viewer counts the loaded animation as one of its two ready signals.
        binding.lottieView.addLottieOnCompositionLoadedListener { callbacks?.onSelect() }
        // The listener is added before loading starts, so a composition that loads at once still
        // reports ready.
        binding.lottieView.setAnimation(story.assetJsonPath)
    }

    fun isPlaying(): Boolean = playing

    fun setPlaying(playing: Boolean) {
        this.playing = playing
        if (playing) startPlayback() else stopPlayback()
    }

    fun startPlayback() {
        playing = true
        // Without a view only the flag changes.
        if (view != null) binding.lottieView.resumeAnimation()
    }

    fun stopPlayback() = stopPlayback(false)

    /** Pauses the animation; with [reset] it also goes back to the first frame. */
    fun stopPlayback(reset: Boolean) {
        playing = false
        if (view == null) return
        binding.lottieView.pauseAnimation()
        // Progress 0 is the first frame, so the page shows its start the next time it is seen.
        if (reset) binding.lottieView.progress = 0f
    }

    fun onPageShown() {
        // Clears the ready flag so the viewer waits for its ready signals again.
        contentReady.set(false)
    }

    fun onPageHidden() {
        // A hidden page pauses and rewinds to its first frame.
        stopPlayback(true)
    }

    /**
     * Selected in the viewer: an animation that loaded while the page was offscreen gives its ready
     * signal now (one that loads later gives it from its listener).
     */
    fun onPageSelected() {
        // Skipped when the view is gone or the animation has not loaded yet.
        if (view != null && binding.lottieView.composition != null) callbacks?.onSelect()
    }


    fun trackOpen(name: String) {
        // Nothing is logged when the position has no story.
        story?.let { logStoryClick(name, it) }
    }

    /**
     * READ_MEDIA_IMAGES is the media permission on Android 13 and later.
     */
    fun shouldShowRationale(): Boolean =
        shouldShowRequestPermissionRationale(android.Manifest.permission.READ_MEDIA_IMAGES)

    override fun onPermissionGranted() = openPicker()

    override fun onPermissionsAlreadyGranted() = openPicker()

    private fun openPicker() {
        val story = story ?: return
        // The story's own music (unpacked with its template) is the editor's music from the start.
        viewModel.resetSelection(story, null, AudioModel(story.musicPath, story.musicCachePath, 0L, story.duration,
            1f, 1f, story.duration, story.duration))
        // The selection has already been reset to this story before the picker opens.
        baseActivity?.openFragment(StorySelectMediaFragment(), R.id.main_container)
    }

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"

        /**
         * The position goes through the arguments. The listener is set directly on the instance.
         */
        fun newInstance(position: Int, listener: Callbacks) = StoryPageFragment().apply {
            arguments = Bundle().apply { putInt(KEY_POSITION, position) }
            callbacks = listener
        }
    }
}
