/*
 * Handles the search key on the music tab's search box. When the IME reports a search action, it
 * clears the box's focus and hides the soft keyboard through InputMethodManager. Only that action
 * is reported as consumed; any other action returns false so the editor handles it as usual.
 */
package app.favorites

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

internal class HideKeyboardOnDoneListener(private val fragment: MusicTabFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var consumed = false
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val context = fragment.requireContext()
            val searchBox = fragment.getBinding().etSearch
            if (searchBox != null) {
                // Any exception from clearing focus or hiding the keyboard is printed, and the key
                // still counts as consumed.
                try {
                    if (searchBox.isFocused) {
                        searchBox.clearFocus()
                    }
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(searchBox.windowToken, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            consumed = true
        }
        return consumed
    }
}
