/*
 * Handles the Boolean result of a permission request for a BasePermissionActivity. A grant calls
 * onPermissionGranted. A denial shows a dialog leading to app settings or a toast, depending on
 * the constructor flag, and logs the denial either way. A stream error shows a generic toast.
 */
package ui

import androidx.appcompat.app.AlertDialog
import app.promo.SettingsClickListener
import com.alroren.epicreel.storymaker.R
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import utils.AnalyticsHub
import utils.ToastUtils

class PermissionSettingObserver(
        private val fragment: BasePermissionActivity<*>,
        private val showSettingsDialog: Boolean = true
) : Observer<Boolean> {

    override fun onSubscribe(d: Disposable) = Unit

    override fun onError(e: Throwable) {
        ToastUtils.show(fragment.context, R.string.error_occurred)
    }

    override fun onComplete() {}

    override fun onNext(t: Boolean) {
        if (t) {
            fragment.onPermissionGranted()
        } else {
            // With the default of true, a denial opens the settings dialog instead of the toast.
            if (showSettingsDialog) {
                showMissingPermissionDialog()
            } else {
                ToastUtils.show(fragment.context, R.string.msg_need_permission)
            }

            AnalyticsHub.Instance.hub.analyticsHub?.logEvent("on_perm_denied", null)
        }
    }

    private fun showMissingPermissionDialog() {
        // requireActivity throws if the fragment is no longer attached when the result arrives.
        val activity = fragment.requireActivity()
        val cancelListener = PermissionCancelListener(fragment)
        val builder = AlertDialog.Builder(
            activity,
            R.style.AppCompatAlertDialogStyle
        )
        builder.setTitle(R.string.title_need_permissions)
        builder.setMessage(R.string.msg_need_permission)
        builder.setPositiveButton(
            R.string.goto_settings,
            SettingsClickListener(activity)
        )
        builder.setNegativeButton(android.R.string.cancel, cancelListener)
        // The dialog can't be dismissed by back or an outside tap, so the user must choose
        // settings or cancel.
        builder.setCancelable(false)
        builder.show()

        AnalyticsHub.Instance.hub.analyticsHub?.logEvent("on_perm_setting_dialog_show", null)
    }
}
