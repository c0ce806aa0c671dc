/*
 * Reacts only once an edit is done, and sets the button state and the input layout's error from
 * the same blank check, so the two never disagree.
 */
package rename

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import app.viewbinding.DialogRenameStudioBinding
import com.alroren.epicreel.storymaker.R

/**
 * Keeps the rename button enabled only while the typed name is not blank.
 */
class RenameTextWatcher(
    private val binding: DialogRenameStudioBinding,
    private val activity: Activity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val valid = !s.isNullOrBlank()
        binding.buttonRename.isEnabled = valid
        // Empty, null or spaces-only text shows the video_name string as the error; any other text
        // clears the error by setting null.
        binding.textInputLayout.error = if (valid) null else activity.getString(R.string.video_name)
    }
}
