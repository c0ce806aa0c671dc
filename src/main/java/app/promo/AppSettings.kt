package app.promo

import android.content.Context
import com.alroren.storymaker.MyApplication

/**
 * When the rate prompt may show: after launchTimes launches, installDays days after install and
 * remindInterval days after the last reminder. Nothing here counts launches or stores those dates,
 * so the thresholds are 0 and the app's own export counter decides.
 */
class AppSettings private constructor(val context: Context) {

    val isDebug = false
    val launchTimes = 0
    val installDays = 0
    val remindInterval = 0

    companion object {
        val instance: AppSettings by lazy { AppSettings(MyApplication.instance) }

        /**
         * The product is computed in Long because 30 days are 2,592,000,000 ms, which is beyond
         * Int range. With days = 0, any targetDate not in the future counts as over.
         */
        @JvmStatic
        fun isOverDate(targetDate: Long, days: Int): Boolean =
            System.currentTimeMillis() - targetDate >= days * 24L * 60 * 60 * 1000
    }
}
