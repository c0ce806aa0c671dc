package app.promo

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

/**
 * The "go to settings" button of the permission dialog: opens this app's settings page.
 */
class SettingsClickListener(private val activity: FragmentActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A "package" URI with this app's name selects its details page in the system settings.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
        // dialog may be null, hence the safe call. It is closed after the settings page has been
        // started.
        dialog?.dismiss()
    }
}
