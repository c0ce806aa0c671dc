package utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the app's FirebaseAnalytics, set once by MyApplication, under the access paths that its
 * callers use (Instance.hub.analyticsHub, Instance.analytics, instance.firebaseAnalytics,
 * Holder.instance.firebaseAnalytics, Holder.analytics).
 */
class AnalyticsHub private constructor() {

    /**
     * Null until init runs. Before that every reader gets null and nothing is logged.
     */
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    val analyticsHub: FirebaseAnalytics? get() = firebaseAnalytics

    object Instance {
        val hub: AnalyticsHub get() = Holder.instance
        val analytics: FirebaseAnalytics? get() = Holder.instance.firebaseAnalytics
    }

    object Holder {
        @JvmField
        val instance = AnalyticsHub()

        /**
         * The same value again. init sets it together with the instance field.
         */
        @JvmField
        var analytics: FirebaseAnalytics? = null
    }

    object StoryAnalytics {
        /**
         * Logs which story was opened, from which category, and whether it is free.
         */
        fun logStory(category: String?, assetPath: String?, catName: String?, isFree: Boolean) {
            val params = Bundle().apply {
                putString("category", category)
                putString("asset", assetPath)
                putString("cat_name", catName)
                putBoolean("is_free", isFree)
            }
            // Skipped while init has not run.
            Instance.analytics?.logEvent("story", params)
        }
    }

    companion object {
        val instance: AnalyticsHub get() = Holder.instance

        fun init(analytics: FirebaseAnalytics) {
            // Both fields are set here, since callers read either one.
            Holder.instance.firebaseAnalytics = analytics
            Holder.analytics = analytics
        }
    }
}
