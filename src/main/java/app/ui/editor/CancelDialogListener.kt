/*
 * Shared dialog button listener whose click handler does nothing at all.
 */
package app.ui.editor

import android.content.DialogInterface

object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
