/*
 * Receives the Play update-info result and starts the flexible update flow through the given
 * launcher, but only when an update is available and the flexible type is allowed; the launcher's
 * result callback belongs to the caller.
 */
package utils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Starts the Play flexible update flow when the store reports a newer version.
 */
class AppUpdateListener(
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
    private val appUpdateManager: AppUpdateManager
) : OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(info: AppUpdateInfo) {
        // Both checks are needed: an update can be available yet not allowed as a flexible update,
        // and then nothing starts.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            appUpdateManager.startUpdateFlowForResult(
                info,
                launcher,
                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
            )
        }
    }
}
