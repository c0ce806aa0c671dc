/*
 * Sets up process-wide services once and shows the app-open ad when the app returns to the
 * foreground. onCreate publishes instance, starts Firebase and analytics, initializes billing,
 * registers for activity and process lifecycle events, then loads the first ad. The activity
 * callbacks keep the activity the ad would show over, and the process-level onStart passes it to
 * the ad manager. The companion holds the single AdGate that premium checks read.
 */
package com.alroren.storymaker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ads.AppOpenAdManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.billing.BillingManager
import com.alroren.storymaker.dao.AppDatabase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import studio.StudioRepository
import utils.AnalyticsHub

class MyApplication : Application(), Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * The "My Studio" videos, opened on first use.
     */
    val repository by lazy { StudioRepository(AppDatabase.getInstance(this).studioDao()) }

    /** The app-open ad: loaded at start, shown when the app comes back to the foreground. */
    val appOpenAdManager = AppOpenAdManager()

    /** The activity the app-open ad shows over: the one started last, unless the ad is showing. */
    private var currentActivity: Activity? = null

    override fun onCreate() {
        super<Application>.onCreate()
        instance = this
        FirebaseApp.initializeApp(this)
        AnalyticsHub.init(FirebaseAnalytics.getInstance(this))
        BillingManager.instance.initialize(this)
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAdManager.loadAd(this)
    }

    /** The app comes to the foreground. */
    override fun onStart(owner: LifecycleOwner) {
        // Runs when the whole process moves to started, not once per activity; nothing is shown
        // until some activity has started.
        currentActivity?.let { appOpenAdManager.showAdIfAvailable(it) }
    }

    override fun onActivityStarted(activity: Activity) {
        // Activities started while the ad is showing are not recorded, so currentActivity keeps
        // the one the ad was shown over.
        if (!appOpenAdManager.isShowing) currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the recorded activity clears the field, so a destroyed activity is not held on to.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @JvmStatic
        lateinit var instance: MyApplication
            private set

        @JvmField
        val adGate = AdGate()

        @JvmStatic
        fun isPremium(): Boolean = adGate.isPremium

        @JvmStatic
        fun isVip(): Boolean = adGate.isVip

        @JvmStatic
        fun areAdsHidden(): Boolean = adGate.isPremium
    }
}
