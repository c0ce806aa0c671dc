package rename

import android.app.Activity
import android.app.Dialog
import android.view.View
import app.viewbinding.DialogRenameStudioBinding
import com.alroren.storymaker.ui.MainActivity
import kotlinx.coroutines.runBlocking
import studio.StudioVideo
import studio.UpdateStudioCoroutine
import java.util.concurrent.Executors

/**
 * Saves the typed name on the video's row (off the main thread) and closes the dialog; a blank
 * name changes nothing.
 */
class RenameClickListener(
    private val binding: DialogRenameStudioBinding,
    private val video: StudioVideo,
    private val activity: Activity,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val name = binding.editText.text?.toString()?.trim().orEmpty()
        // A blank name returns early and leaves the dialog open.
        if (name.isEmpty()) return
        // Outside MainActivity nothing is saved and the dialog stays open.
        val host = activity as? MainActivity ?: return
        video.name = name
        Executors.newSingleThreadExecutor().execute {
            // runBlocking waits for the update on the executor thread, not on the main thread.
            runBlocking { UpdateStudioCoroutine(host.getMainViewModel(), video)() }
        }
        dialog.dismiss()
    }
}
