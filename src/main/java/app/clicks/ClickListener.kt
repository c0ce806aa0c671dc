/*
 * Runs one of several fragment actions on a click, chosen by the integer kind fixed at
 * construction. Each kind casts the held fragment to the one type it expects. Kinds 0 to 5 each
 * name a fragment type, and any other value is treated as the video editor. The fragment passed in
 * must match its kind, because a mismatch throws ClassCastException on the first click rather than
 * at construction.
 */
package app.clicks

import android.text.Layout
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.favorites.MainFragment
import app.favorites.MusicTabFragment
import app.favorites.StorySelectMediaFragment
import app.style.PopularStyleFragment
import utils.ToastUtils
import app.ui.editor.ExportVideoFragment
import app.ui.editor.VideoEditorFragment
import com.alroren.epicreel.storymaker.R

class ClickListener(val fragment: Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            0 -> {
                (fragment as MediaPlayerFragment).showSpeedDialog()
            }
            1 -> {
                (fragment as MainFragment).openStudio()
            }
            2 -> {
                // Kind 2 resets the music search: it empties the query, drops focus, hides the
                // soft keyboard and then hides the clicked view itself.
                val musicTab = fragment as MusicTabFragment
                musicTab.binding.searchInput.setText("")
                musicTab.binding.searchInput.clearFocus()
                val context = musicTab.requireContext()
                val searchInput: View? = musicTab.binding.searchInput
                // Hide the soft keyboard for the search field
                if (searchInput != null) {
                    try {
                        if (searchInput.isFocused) {
                            searchInput.clearFocus()
                        }
                        // "input_method" is the service name that returns an InputMethodManager.
                        // Because of the catch, a failure here still lets the clicked view be
                        // hidden below.
                        val systemService = context.getSystemService("input_method")
                        (systemService as InputMethodManager).hideSoftInputFromWindow(searchInput.windowToken, 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                it!!.visibility = View.GONE
            }
            3 -> {
                (fragment as StorySelectMediaFragment).clearSelection()
            }
            4 -> {
                val styleFragment = fragment as PopularStyleFragment
                val sticker = styleFragment.stickerView().currentTextSticker()
                if (sticker != null) {
                    // The new alignment goes back to the fragment only after refresh, so the
                    // fragment gets the value the sticker now draws with. For example,
                    // ALIGN_CENTER becomes ALIGN_OPPOSITE and that is what the fragment receives.
                    val onAligned: (Layout.Alignment) -> Unit = { alignment -> styleFragment.onTextAlignChanged(alignment) }
                    // Cycle normal -> center -> opposite -> normal
                    sticker.textAlign = when (sticker.textAlign) {
                        Layout.Alignment.ALIGN_NORMAL -> Layout.Alignment.ALIGN_CENTER
                        Layout.Alignment.ALIGN_CENTER -> Layout.Alignment.ALIGN_OPPOSITE
                        Layout.Alignment.ALIGN_OPPOSITE -> Layout.Alignment.ALIGN_NORMAL
                        // The platform's hidden ALIGN_LEFT / ALIGN_RIGHT restart the cycle too.
                        else -> Layout.Alignment.ALIGN_NORMAL
                    }
                    sticker.refresh()
                    onAligned(sticker.textAlign)
                }
            }
            5 -> {
                (fragment as ExportVideoFragment).shareToApp(it!!)
            }
            else -> {
                // Any other kind switches to tab 2 only if a text sticker exists. Without one, the
                // user gets a toast and the tab stays unchanged.
                val editor = fragment as VideoEditorFragment
                if (!editor.hasTextSticker()) {
                    ToastUtils.show(editor.context, R.string.add_text_to_take_this_action)
                } else {
                    editor.selectTab(2, true)
                }
            }
        }
    }
}
