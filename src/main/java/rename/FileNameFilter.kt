package rename

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops the characters a file name cannot hold from what is typed into the rename field.
 */
object FileNameFilter : InputFilter {
    private const val FORBIDDEN = "/\\:*?\"<>|"

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            // Each character is checked on its own, so pasting "a/b" keeps "ab".
            if (FORBIDDEN.indexOf(source[i]) < 0) kept.append(source[i])
        }
        // null keeps the input as typed.
        return if (kept.length == end - start) null else kept
    }
}
