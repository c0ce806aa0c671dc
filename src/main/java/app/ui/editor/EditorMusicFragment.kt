/*
 * A music-editing screen that shows the selected track as a horizontally scrolling wave list and a
 * fixed window the length of the story; scrolling the list picks which part of the track plays.
 * Music models arrive from the editor view model's audio flow, and once the user stops scrolling a
 * start and end built from the first visible wave item are written back through updateState.
 * Replace, local and extract buttons store themselves in activeButton and ask for media
 * permissions, and the permission callbacks then run the stored action once. Reset and mute also
 * change state through the shared editor view model.
 */
package app.ui.editor

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alroren.epicreel.storymaker.R
import app.favorites.SelectMusicFragment
import app.models.AudioModel
import app.models.PlaybackAction
import app.story.adapter.WaveAdapter
import app.timeformat.TimeFormatter
import app.viewbinding.FragmentEditorMusicBinding
import app.viewmodel.EditorViewModel
import app.viewmodels.AlbumViewModel
import app.ext.click
import app.ext.launchInLifecycle
import app.ext.invokeIfTrue
import kotlinx.coroutines.flow.FlowCollector
import ui.BasePermissionActivity
import java.util.concurrent.atomic.AtomicReference

class EditorMusicFragment : BasePermissionActivity<FragmentEditorMusicBinding>() {
    /**
     * The length the wave list covers: the track's total duration, raised to the story length if
     * the track is shorter.
     */
    private var minDurationMs: Long = 0
    private var storyDurationMs: Long = 0
    private var currentState = AudioModel()
    /**
     * Last model taken from the audio flow; null until the first one arrives after the views are
     * set up.
     */
    private var selectedMusic: AudioModel? = null
    private val viewModel: EditorViewModel by activityViewModels()
    private val albumViewModel: AlbumViewModel by activityViewModels()
    private lateinit var layoutManager: LinearLayoutManager


    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentEditorMusicBinding {
        return FragmentEditorMusicBinding.inflate(layoutInflater, viewGroup, false)
    }


    override fun setupViews() {
        // The music the editor started with (the story's own), however often the page is made.
        currentState = albumViewModel.audioInput.value
        // A new view gets its own wave list, so the track is bound to it again.
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Cleared so the first emission after a view is built always passes the path check and
        // rebinds the wave list to the new view.
        selectedMusic = null
        // Throws if the story has not been set yet.
        storyDurationMs = viewModel.story.value!!.durationMs
        binding!!.musicName.isSelected = true
        binding!!.muteEnable.isVisible = viewModel.isMuted.value
        binding!!.ivMute.setImageResource(if (viewModel.isMuted.value) R.drawable.ic_mute else R.drawable.ic_volume)
        launchInLifecycle {
            viewModel.audioInput.collect(object : FlowCollector<AudioModel> {
                override suspend fun emit(value: AudioModel) {
                    // A model whose path equals the one already handled, such as one that differs
                    // only in start and end, leaves the wave list and labels alone.
                    if (value.path != selectedMusic?.path) {
                        selectedMusic = value
                        // Reset is enabled only while the selected track differs from the one
                        // the editor started with.
                        if (!TextUtils.equals(
                                currentState.path,
                                selectedMusic!!.path
                            )
                        ) {
                            binding!!.btnReset.isEnabled = true
                            binding!!.btnReset.alpha = 1f
                        } else {
                            binding!!.btnReset.isEnabled = false
                            binding!!.btnReset.alpha = 0.5f
                        }
                        // TextUtils.isEmpty is true for null too, so a model without a path
                        // updates only the reset button.
                        if (!TextUtils.isEmpty(value.path)) {
                            minDurationMs = value.totalDuration
                            // Example: a 8000 ms track in a 15000 ms story gives 15000, so the
                            // adapter gets 15; a 15999 ms length also gives 15, since the division
                            // truncates.
                            if (minDurationMs < storyDurationMs) {
                                minDurationMs = storyDurationMs
                            }
                            binding!!.rvWave.layoutManager = layoutManager
                            val adapter = WaveAdapter((minDurationMs / 1000).toInt(), zoomFactor)

                            binding!!.rvWave.adapter = adapter
                            binding!!.musicName.text = value.name
                            binding!!.startTime.text = TimeFormatter.formatDuration(0)
                            // The end label starts at the model's stored end, not at the story
                            // length that scrolling later uses.
                            binding!!.endTime.text = TimeFormatter.formatDuration(value.endInMs)
                        }
                    }
                }
            })
        }
        // The window spans the story (a wave item a second), and the end padding lets its last
        // place end at the track's end, no further.
        binding!!.rvWave.post {
            // Runs after layout so the list has a measured width. Example: a 15000 ms story with
            // 40 px items gives a 600 px window, and on a 1080 px list the end padding is 480 px.
            val window = (storyDurationMs * resources.getDimensionPixelSize(R.dimen.wave_item_width) / 1000).toInt()
            binding!!.selectedBound.updateLayoutParams { width = window }
            binding!!.rvWave.updatePaddingRelative(end = binding!!.rvWave.width - window)
        }
        // A one-pixel nudge once the window is laid out; when the list can scroll, RecyclerView
        // calls onScrolled, which fills in the time labels.
        binding!!.selectedBound.post { binding!!.rvWave.scrollBy(1, 1) }
        binding!!.rvWave.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        (parentFragment as? VideoEditorFragment)?.let { it.binding!!.viewDragging.isVisible = false }
                        // Khi user thả tay (IDLE): Bắt đầu tính toán Audio
                        val index = layoutManager.findFirstVisibleItemPosition()
                        val currentPx = index
                        // Nothing in this class reassigns zoomFactor from 1, so item index 12
                        // gives a start of 12000 ms; with a 15000 ms story the end is 27000 ms.
                        val timeReal = (currentPx / zoomFactor * 1000).toLong()
                        val endMs = timeReal + storyDurationMs
                        selectedMusic?.let {
                            // Nothing is sent while no track has been received.
                            viewModel.updateState(
                                it.copy(
                                    startInMs = timeReal,
                                    endInMs = endMs
                                )
                            )
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        (parentFragment as? VideoEditorFragment)?.let { it.binding!!.viewDragging.isVisible = true }
                        // Khi user đang kéo (DRAGGING): KHÔNG gọi updateState ở đây
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val offset = layoutManager.findFirstVisibleItemPosition()
                // Same index-to-time mapping as on idle, but it only updates the labels while the
                // list moves.
                val timeMsStart = (offset / zoomFactor * 1000).toLong()
                val timeMsEnd = timeMsStart + storyDurationMs

                binding!!.startTime.text = TimeFormatter.formatDuration(timeMsStart)
                binding!!.endTime.text = TimeFormatter.formatDuration(timeMsEnd)
            }
        })
        binding!!.btnReplace.click(350) {
            // The stored button tells handlePendingAction which action to run once permissions are
            // settled.
            activeButton.set(binding!!.btnReplace)
            requestMediaPermissions()
        }

        binding!!.btnExtract.click(350) {
            activeButton.set(binding!!.btnExtract)
            requestMediaPermissions()
        }
        binding!!.btnLocal.click(350) {
            activeButton.set(binding!!.btnLocal)
            requestMediaPermissions()
        }


        // Nút Reset đưa về trạng thái ban đầu
        binding!!.btnReset.click {
            // Restores the track the editor started with, with its total duration set to the
            // story length.
            val original = currentState
            // The model is copied, so currentState itself keeps its old total duration.
            viewModel.updateState(
                original.copy(
                    totalDuration = storyDurationMs
                )
            )
        }
        binding!!.btnMute.click(300) {
            // The flag is read before toggling, so every branch below uses the old value.
            val isMuted = (viewModel.isMuted.value)
            if(!isMuted)
                binding!!.ivMute.setImageResource(R.drawable.ic_mute)
            else
                binding!!.ivMute.setImageResource(R.drawable.ic_volume)
            binding!!.muteEnable.visibility = if(!isMuted) View.VISIBLE else View.GONE
            viewModel.setMuted(!isMuted)
            // Changes the volume field of the model the flow currently holds instead of passing a
            // new model.
            viewModel.audioInput.value.volume = if(isMuted) 1f else 0f
        }
    }

    /**
     * Initialised when the object is built, so it already holds 1 when setupViews reads it.
     */
    private var zoomFactor = 1f

    // Button whose action waits for the permission result
    private val activeButton = AtomicReference<View?>(null)
    override fun onPermissionsAlreadyGranted() {
        handlePendingAction()
    }

    override fun onPermissionGranted() {
        handlePendingAction()
    }

    // Runs the action of the button that was pressed before the permission check
    private fun handlePendingAction() {
        // compareAndSet both matches the stored button and clears it, so only one branch runs and
        // a second callback finds nothing to do.
        invokeIfTrue(activeButton.compareAndSet(binding!!.btnReplace, null)) {
            viewModel.dispatch(PlaybackAction.PAUSE)
            val mainActivity = baseActivity
            mainActivity?.let {
                // Opens the music picker on its first tab; the local button below opens the same
                // picker on tab 1.
                it.openFragment(
                    fragment = SelectMusicFragment().apply { arguments = Bundle().apply { putInt("tab_position", 0) } },
                    containerViewId = R.id.main_container
                )
            }
            logEvent("click_replace_music")
        }
        invokeIfTrue(activeButton.compareAndSet(binding!!.btnExtract, null)) {
            // The extract button only pauses playback here.
            viewModel.dispatch(PlaybackAction.PAUSE)
        }
        invokeIfTrue(activeButton.compareAndSet(binding!!.btnLocal, null)) {
            viewModel.dispatch(PlaybackAction.PAUSE)
            val mainActivity = baseActivity
            mainActivity?.let {
                it.openFragment(
                    fragment = SelectMusicFragment().apply { arguments = Bundle().apply { putInt("tab_position", 1) } },
                    containerViewId = R.id.main_container
                )
            }
            logEvent("click_local_music")
        }
    }

    /** The local-music button's action (run through the editor's runIfNotResetting). */
    class LocalTapAction(private val fragment: EditorMusicFragment) : () -> Unit {
        override fun invoke() {
            // Same steps as the local button's click handler in setupViews.
            fragment.activeButton.set(fragment.binding!!.btnLocal)
            fragment.requestMediaPermissions()
        }
    }

    /** The extract button's action. */
    class ExtractTapAction(private val fragment: EditorMusicFragment) : () -> Unit {
        override fun invoke() {
            // Same steps as the extract button's click handler in setupViews.
            fragment.activeButton.set(fragment.binding!!.btnExtract)
            fragment.requestMediaPermissions()
        }
    }

    /** The mute button's action: toggles the mute flag, its icon and the volume. */
    class MuteTapAction(private val fragment: EditorMusicFragment) : () -> Unit {
        override fun invoke() {
            val binding = fragment.binding!!
            // As with the mute click handler, the old flag drives the icon, the indicator, the new
            // flag and the volume: 0 when muting, 1 when unmuting.
            val isMuted = fragment.viewModel.isMuted.value
            binding.ivMute.setImageResource(if (!isMuted) R.drawable.ic_mute else R.drawable.ic_volume)
            binding.muteEnable.visibility = if (!isMuted) View.VISIBLE else View.GONE
            fragment.viewModel.setMuted(!isMuted)
            fragment.viewModel.audioInput.value.volume = if (isMuted) 1f else 0f
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
