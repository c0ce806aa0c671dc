package app.views

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/** Holds the window's insets controller (impl), e.g. to hide the system bars. */
class InsetsHelper(window: Window, view: View) {
    /**
     * Bound to this window and view when the helper is built. Another window needs its own helper.
     */
    val impl = WindowInsetsControllerCompat(window, view)
}
