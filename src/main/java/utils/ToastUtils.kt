/*
 * Keeps the last shown toast so that every show call cancels it before showing a new one. Each
 * named helper below forwards to one of the two show overloads.
 */
package utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows one short toast at a time; a new toast cancels the one still showing.
 */
object ToastUtils {

    private var current: Toast? = null

    @JvmStatic
    fun show(context: Context?, @StringRes message: Int) {
        // A null context makes the call do nothing, so callers may pass a context that is already
        // gone.
        context ?: return
        show(context, context.getString(message))
    }

    @JvmStatic
    fun show(context: Context?, message: String?) {
        context ?: return
        current?.cancel()
        // Using the application context keeps the held toast from holding on to an activity.
        current = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).also { it.show() }
    }

    @JvmStatic
    fun showToast(context: Context?, @StringRes message: Int) = show(context, message)

    @JvmStatic
    fun showToast(context: Context?, message: String?) = show(context, message)

    @JvmStatic
    fun showText(context: Context?, message: String?) = show(context, message)

    @JvmStatic
    fun showToastText(context: Context?, message: String?) = show(context, message)

    @JvmStatic
    fun showToastShort(context: Context?, @StringRes message: Int) = show(context, message)

    @JvmStatic
    fun cancelToast() {
        current?.cancel()
        current = null
    }
}
