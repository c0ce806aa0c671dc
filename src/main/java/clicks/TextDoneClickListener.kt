package clicks

import android.view.View
import app.ui.editor.VideoEditorFragment
import sticker.TextSticker

/**
 * The text panel's done button: typed text becomes a new text sticker (or updates the one being
 * edited), is added to the sticker view and the view model, then the panel closes.
 */
class TextDoneClickListener(private val fragment: VideoEditorFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = fragment.binding
        val text = binding.editTextSticker.editText.text?.toString().orEmpty()
        val editing = fragment.editorViewModel.getSelectedTextSticker()
        if (editing != null) {
            // Blank input is stored as one space rather than emptying the sticker.
            editing.text = text.ifBlank { " " }
            editing.updateLayout()
            fragment.editorViewModel.commitChange("edit text sticker")
        } else if (text.isNotBlank()) {
            val stickerView = binding.storyStickerView
            // Laid out at once, as an edit is: a sticker with no layout draws no text.
            val sticker = TextSticker(fragment.requireContext(), stickerView.width, text).updateLayout()
            stickerView.addSticker(sticker)
            fragment.editorViewModel.addSticker(sticker, null, binding.storySurfaceView.storyDuration)
            fragment.updateStackTraceSticker("add text sticker")
            // That took the text input off the stack, so popLayout cannot show Save again.
            binding.buttonSave.visibility = View.VISIBLE
        }
        // Runs in every branch, so done always closes the panel and hides the keyboard.
        fragment.popLayout()
        fragment.hideKeyboard(binding.editTextSticker.editText)
    }
}
