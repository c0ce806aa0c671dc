package ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import utils.AnalyticsHub

class AppOpenShowCallback(
    private val manager: AppOpenAdManager,
    private val callback: AppOpenAdManager.AppOpenCallback,
    private val activity: Activity,
) : FullScreenContentCallback() {

    /**
     * Dismissal also stamps the shared interstitial lastShownTime. Because of this, an
     * interstitial cannot follow right after an app open ad within the interval.
     */
    override fun onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.

        InterstitialAdManager.Holder.INSTANCE.lastShownTime = System.currentTimeMillis()

        manager.appOpenAd = null
        manager.isShowing = false

        callback.onAdDismissed()
        // The next app open ad is preloaded right after this one ends.
        manager.loadAd(activity)
    }

    /**
     * Failure clears state the same way as dismissal but does not stamp lastShownTime.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Set the reference to null so isAdAvailable() returns false.

        manager.appOpenAd = null
        manager.isShowing = false

        callback.onAdDismissed()
        manager.loadAd(activity)
        AnalyticsHub.Instance.analytics?.logEvent("open_ad_show_failed", null)
    }

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        AnalyticsHub.Instance.analytics?.logEvent("open_ad_show_ok", null)
    }
}
