package app.util2

import com.alroren.storymaker.ui.MainActivity
import kotlinx.coroutines.runBlocking
import studio.DeleteStudioCoroutine
import studio.StudioVideo
import java.io.File

/**
 * A My Studio action run off the main thread; code 2 deletes the video file and its row.
 */
class VideoActionTask(
    private val activity: MainActivity,
    private val video: StudioVideo,
    private val code: Int
) : Runnable {
    override fun run() {
        // Codes other than DELETE do nothing.
        if (code == DELETE) {
            File(video.path).delete()
            // The result of delete is ignored, so the row is removed even when the file stays.
            // runBlocking holds this thread until that removal ends.
            runBlocking { DeleteStudioCoroutine(activity.getMainViewModel(), video)() }
        }
    }

    companion object {
        const val DELETE = 2
    }
}
