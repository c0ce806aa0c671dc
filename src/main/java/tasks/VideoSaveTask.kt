package tasks

import com.alroren.storymaker.ui.MainActivity
import kotlinx.coroutines.runBlocking
import studio.InsertStudioCoroutine
import studio.StudioVideo

/** Adds an exported video to the studio library; run off the main thread. */
class VideoSaveTask(private val activity: MainActivity, private val video: StudioVideo) : Runnable {
    override fun run() {
        // runBlocking holds this worker thread until the insert has been written.
        runBlocking { InsertStudioCoroutine(activity.getMainViewModel(), video)() }
    }
}
