package ui

import android.content.DialogInterface
import com.alroren.epicreel.storymaker.R
import utils.ToastUtils

/**
 * The "cancel" button of the missing-permission dialog: closes it and tells the user that the
 * permission is needed.
 */
class PermissionCancelListener(private val fragment: BasePermissionActivity<*>) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // ToastUtils shows nothing when the context is null.
        ToastUtils.show(fragment.context, R.string.msg_need_permission)
    }
}
