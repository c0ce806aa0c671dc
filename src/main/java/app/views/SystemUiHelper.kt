package app.views

import android.view.Window
import androidx.core.view.WindowCompat

/** Window flags for the player's full-screen mode. */
object SystemUiHelper {
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, fits: Boolean) {
        // false lets the content lay out behind the system bars; true makes the decor fit within
        // them again.
        WindowCompat.setDecorFitsSystemWindows(window, fits)
    }
}
