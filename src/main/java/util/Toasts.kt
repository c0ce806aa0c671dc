package util

/** The editor's name for the app's toasts. */
typealias Toasts = utils.ToastUtils
