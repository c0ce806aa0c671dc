package app.ui.rate

import android.app.Activity

/**
 * The rate prompt's host: its dialogs are built on this activity and its choices saved in its
 * preferences.
 */
class RateDialogManager(@JvmField val activity: Activity)
