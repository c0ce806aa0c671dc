/*
 * Keeps one app open ad, loads a new one when none is fresh, and shows it on request unless
 * MyApplication.adGate reports another ad on screen. loadAd stores the ad with its load time.
 * showAdIfAvailable attaches an AppOpenShowCallback and sets isShowing, which that callback clears
 * before reloading.
 */
package ads

import android.app.Activity
import android.content.Context
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.MyApplication
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * Handles the loading of the app open ad and then shows that app open ad.
 */
class AppOpenAdManager {

    var appOpenAd: AppOpenAd? = null
    private var isLoading = false
    var isShowing = false
    /**
     * Epoch milliseconds of the last successful load, used to expire the cached ad.
     */
    private var loadTime: Long = 0

    interface AppOpenCallback {
        fun onAdDismissed()
    }

    class NoOpAppOpenCallback : AppOpenCallback {
        override fun onAdDismissed() {}
    }

    private fun isAdAvailable(): Boolean {

        if (MyApplication.adGate.isAdShowing()){
            return false
        }

        // 3600000 * 4 ms is four hours; an older ad counts as unavailable, so loadAd fetches a
        // replacement.
        val wasLoadTimeLessThanNHoursAgo = Date().time - loadTime < 3600000 * 4

        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo
    }

    fun loadAd(context: Context) {

        if (MyApplication.adGate.isAdShowing()){
            return
        }

        // isLoading blocks a second request while one is in flight.
        if (isLoading || isAdAvailable()) return

        val adUnitId = context.getString(R.string.admob_app_open_id)

        // Both load callbacks clear this, so a failed load does not block later attempts.
        isLoading = true

        val request = AdRequest.Builder().build()
        AppOpenAd.load(context, adUnitId, request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoading = false
                    loadTime = Date().time
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                }
            })
    }

    fun showAdIfAvailable(activity: Activity) {
        showAdIfAvailable(activity, NoOpAppOpenCallback())
    }

    private fun showAdIfAvailable(activity: Activity, callback: AppOpenCallback) {
        if (isShowing || MyApplication.adGate.isAdShowing()) {
            return
        }

        // If the app open ad is not available yet, load the ad.
        if (!isAdAvailable()) {
            // The load is not awaited; the ad can only show on a later call.
            loadAd(activity)
            return
        }

        // The callback must be attached before show() shows the ad, so that dismissal and failure
        // are received.
        appOpenAd?.setFullScreenContentCallback(
            AppOpenShowCallback(
                this, callback, activity
            )
        )
        // Set before show() so a repeated call returns at the check above.
        isShowing = true
        appOpenAd?.show(activity)
    }
}
