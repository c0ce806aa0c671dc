/*
 * Filters the device-music page as the search text changes. Each change rebuilds filteredMusic
 * from allMusic by a case-insensitive name match, refreshes the selection, scrolls to the top and
 * sets the no-media text. The clear button shows during edits and hides once the box is empty.
 */
package app.favorites

import android.text.Editable
import android.text.TextWatcher
import android.text.TextUtils
import android.view.View

internal class SearchTextWatcher(private val fragment: MusicTabFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(s.toString())) {
            MusicTabFragment.getBinding(fragment).btnClearSearch.visibility = View.GONE
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        // Shown before every edit, then hidden in afterTextChanged only if the box ends up empty.
        MusicTabFragment.getBinding(fragment).btnClearSearch.visibility = View.VISIBLE
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        val query = charSequence.toString()
        fragment.filteredMusic.clear()
        val filtered = fragment.allMusic.filter { it.name.contains(query, ignoreCase = true) }
        fragment.filteredMusic.addAll(filtered)
        fragment.syncSelection()
        fragment.getBinding().rvMusic.scrollToPosition(0)
        fragment.getBinding().textNoMedia.visibility = if (fragment.getMusicAdapter().itemCount > 0) View.GONE else View.VISIBLE
    }
}
