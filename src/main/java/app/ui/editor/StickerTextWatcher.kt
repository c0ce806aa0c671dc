/*
 * Pushes the text field's content into the view model's text sticker on every change, then
 * commits. Only onTextChanged does any work, and it reads the whole field rather than the changed
 * span.
 */
package app.ui.editor

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.utils.DebugLog

class StickerTextWatcher (private val fragment: VideoEditorFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {

    }
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }
    override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        DebugLog.d("zzzzzz doOnTextChanged1111 = $charSequence  size=${charSequence?.length}")

        val stickerText = fragment.binding.editTextSticker.editText.text?.toString() ?: ""
        DebugLog.d("zzzzzz doOnTextChanged2222 = $stickerText  size=${stickerText.length}")
        // An empty field is stored as a single space rather than an empty string. Either branch
        // leaves things unchanged when no text sticker exists.
        if (TextUtils.isEmpty(stickerText)) {
            val s = fragment.editorViewModel.textSticker
            if (s != null) {
                s.text = " "
                s.updateLayout()
            }
        } else {
            val s = fragment.editorViewModel.textSticker
            if (s != null) {
                s.text = stickerText
                s.updateLayout()
            }
        }
        // Every change is reported, so the preview redraws and the style pages refresh.
        fragment.editorViewModel.commitChange("")
    }
}
