package utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object ShareHelper {
    /**
     * Shares the file through the app's FileProvider, to the given app's package or, when it is
     * null, through the system chooser.
     */
    @JvmStatic
    fun share(context: Context, packageName: String?, file: File, mimeType: String) {
        // The authority must match the provider in the manifest: the package name plus
        // ".fileprovider".
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val target = if (packageName != null) intent.setPackage(packageName) else Intent.createChooser(intent, null)
        try {
            // NEW_TASK lets a non-activity context start it. A missing package or handler ends in
            // the catch.
            context.startActivity(target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
