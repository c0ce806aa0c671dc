/*
 * Supplies the video editor's callable actions: an empty AtomicReference factory, two actions that
 * pause and call exportVideo(1), and the save-button action. Saving either pauses and exports
 * directly or shows a balloon anchored to the save button, whose normal and best-quality buttons
 * get listeners holding the balloon and fragment.
 */
package app.ui.editor

import android.view.LayoutInflater
import android.view.View
import app.models.PlaybackAction
import app.adapters.StoryOptionClickListener
import com.alroren.epicreel.storymaker.R
import com.alroren.epicreel.storymaker.databinding.BalloonSaveOptionsBinding
import com.alroren.storymaker.MyApplication
import com.skydoves.balloon.Balloon
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import options.BalloonOptionClickListener
import utils.DimenUtils
import java.util.concurrent.atomic.AtomicReference

/** Creates the empty reference holder the editor initialises lazily. */
object AtomicReferenceFactory : () -> AtomicReference<Any> {
    override fun invoke(): AtomicReference<Any> = AtomicReference()
}

/**
 * Playback is paused before export starts, so the preview is not running during exportVideo(1).
 */
class PauseAndOpenExportAction(private val fragment: VideoEditorFragment) : () -> Unit {
    override fun invoke() {
        fragment.editorViewModel.setPlaybackAction(PlaybackAction.PAUSE)
        fragment.exportVideo(1)
    }
}

/**
 * Same sequence as the action above: pause playback first, then exportVideo(1).
 */
class PauseBeforeExportAction(private val fragment: VideoEditorFragment) : () -> Unit {
    override fun invoke() {
        fragment.editorViewModel.setPlaybackAction(PlaybackAction.PAUSE)
        fragment.exportVideo(1)
    }
}

class SaveClickAction(private val fragment: VideoEditorFragment) : () -> Unit {
    override fun invoke() {
        val pause = PlaybackAction.PAUSE
        // Worked cases: a non-pro story for a non-premium user exports at once; a premium user
        // always exports at once; a pro story for a non-premium user sees the options balloon when
        // the flag allows.
        if (!fragment.editorViewModel.story.value.isPro() && !MyApplication.isPremium()) {
            fragment.editorViewModel.setPlaybackAction(pause)
            fragment.exportVideo(1)
        } else {
            // The resolution choice is offered unless the remote flag says otherwise
            var hasResolutionOptions = true
            // Any exception while reading the flag is swallowed, so the default of true stands.
            try {
                hasResolutionOptions = FirebaseRemoteConfig.getInstance().getBoolean("has_opt_resolution")
            } catch (e: Exception) {
            }
            if (hasResolutionOptions && !MyApplication.isPremium()) {
                showSaveOptions()
                return
            }
            fragment.editorViewModel.setPlaybackAction(pause)
            fragment.exportVideo(1)
        }
    }

    /**
     * Builds a lifecycle-bound balloon from the inflated save-options layout with no arrow,
     * background colour 0 and dimension-based padding.
     */
    private fun showSaveOptions() {
        val balloonBinding = BalloonSaveOptionsBinding.inflate(LayoutInflater.from(fragment.requireContext()))
        val layout = balloonBinding.root
        val context = fragment.requireContext()
        val builder = Balloon.Builder(context)
        builder.setLayout(layout)
        builder.setArrowSize(0)
        builder.setBackgroundColor(0)
        builder.setPaddingLeft(DimenUtils.getDimension(context, R.dimen._14sdp))
        builder.setPaddingRight(DimenUtils.getDimension(context, R.dimen._14sdp))
        builder.setPaddingTop(DimenUtils.getDimension(context, R.dimen._8sdp))
        builder.setPaddingBottom(DimenUtils.getDimension(context, R.dimen._8sdp))
        // Two more builder options of unknown meaning (an int set to 0, a no-argument call) are
        // left out.
        // Tying the balloon to the fragment lifecycle lets it be dismissed with the fragment.
        builder.setLifecycleOwner(fragment)
        val balloon = builder.build()

        // The gem marks the premium-only option for users without premium
        balloonBinding.ivGem.visibility = if (!MyApplication.isPremium()) View.VISIBLE else View.GONE
        // The listeners receive the balloon and the fragment, so they can act on both.
        balloonBinding.buttonNormal.setOnClickListener(StoryOptionClickListener(balloon, fragment, 2))
        balloonBinding.buttonBestQuality.setOnClickListener(BalloonOptionClickListener(balloon, fragment, 3))

        // The balloon appears centred over the save button, and the event is logged only when it
        // is actually shown.
        balloon.showAtCenter(fragment.binding.buttonSave)
        fragment.logEvent("story_opt_res_show")
    }
}
