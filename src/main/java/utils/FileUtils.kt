package utils

import android.content.Context
import java.io.File

object FileUtils {
    /**
     * A new mp4 path in the export's temporary folder, for one audio stage's output; the final
     * step moves the last stage's file to the export's output path.
     */
    @JvmStatic
    fun getResultVideoPath(context: Context): String {
        val dir = File(File(context.getExternalFilesDir("EpicReel"), "temp"), "result")
        if (!dir.exists()) dir.mkdirs()
        // nanoTime in the name keeps each stage's output from overwriting the one before.
        return File(dir, "Result_${System.nanoTime()}.mp4").absolutePath
    }
}
