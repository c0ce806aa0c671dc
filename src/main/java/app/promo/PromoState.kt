package app.promo

import android.content.Context

/**
 * Records that the user went to rate the app, so the rate prompt stops showing.
 */
object PromoState {

    @JvmStatic
    fun update(context: Context) {
        // The key and the file must match what the rate prompt reads. apply writes in the
        // background.
        RatePreferences.editor(context).putBoolean("android_rate_is_agree_show_dialog", false).apply()
    }
}
