/*
 * Variant of the media player that draws under the system bars and hides them. It also removes the
 * previous, next and control views, showing only the file name.
 */
package app.favorites

import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.clicks.MediaPlayerFragment
import app.views.InsetsHelper
import app.views.SystemUiHelper
import java.io.File

class FullscreenMediaPlayerFragment : MediaPlayerFragment() {

    override fun hideSystemUi() {
        activity?.window?.let {
            // Content goes under the bars, and both the status and navigation bars are hidden.
            SystemUiHelper.setDecorFitsSystemWindows(it, false)
            InsetsHelper(it, binding.root).impl.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun updateNavigationButtons() {
        binding.buttonPrevious.visibility = View.GONE
        binding.buttonNext.visibility = View.GONE
        binding.layoutControls.visibility = View.GONE
        // If the item, its path or the file on disk is missing, the file name text is left as it
        // was.
        mediaItem?.path?.let { path ->
            val file = File(path)
            if (file.exists()) {
                binding.textFileName.text = file.name
            }
        }
    }
}
