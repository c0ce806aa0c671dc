/*
 * Opens a new editor on the private rate-prompt preferences file; changes persist only after apply
 * or commit.
 */
package app.promo

import android.content.Context
import android.content.SharedPreferences

/**
 * The rate prompt's preferences file.
 */
object RatePreferences {

    @JvmStatic
    fun editor(context: Context): SharedPreferences.Editor =
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
}
