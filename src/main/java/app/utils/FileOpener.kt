package app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object FileOpener {
    /**
     * Opens the file in another app that can view the MIME type, through the app's FileProvider;
     * title is the chooser's title (none when null). Nothing happens when no app can open it.
     */
    @JvmStatic
    fun openFile(context: Context, title: String?, file: File, mimeType: String) {
        // The authority must match the manifest's FileProvider and the file must lie under one of
        // its paths, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        // The read grant lets the chosen app open the content URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK lets a context that isn't an activity start the chooser.
        val chooser = Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
