package app.ui.editor

/** A sticker tapped while text is typed: the text input closes and the tapped sticker is shown. */
class StickerClickRunnable(private val fragment: VideoEditorFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        // The text input is popped first, so the tap is handled with the panel beneath it on top.
        fragment.popLayout()
        val sticker = fragment.binding.storyStickerView.selectedSticker ?: return
        fragment.onStickerClicked(sticker)
    }
}
