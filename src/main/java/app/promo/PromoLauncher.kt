/*
 * Opens the app's store listing with a market: view intent built from the running package name.
 */
package app.promo

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's store page, where the user rates it.
 */
object PromoLauncher {

    @JvmStatic
    fun launch(context: Context) {
        // NEW_TASK lets a non-Activity context, such as the application, start the activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
