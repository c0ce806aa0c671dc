/*
 * Copies the timeline's left and right progress into the controlled sticker's trimStart and
 * trimEnd on each change; the start and stop of tracking are ignored.
 */
package app.ui.editor

import app.viewbinding.VideoTrimBinding
import com.alroren.storymaker.views.videotimeline.VideoTimelineView

class TrimRangeListener(
    private val fragment: VideoEditorFragment,
    private val binding: VideoTrimBinding
) : VideoTimelineView.OnProgressChangeListener {
    override fun onProgressChanged() {
        // Does nothing while no sticker is under control.
        val stickerItem = fragment.editorViewModel.controlSticker.value ?: return
        stickerItem.trimStart = binding.timeline.leftProgress.toDouble()
        stickerItem.trimEnd = binding.timeline.rightProgress.toDouble()
    }

    override fun onTrackingStopped() {

    }

    override fun onTrackingStarted() {

    }
}
