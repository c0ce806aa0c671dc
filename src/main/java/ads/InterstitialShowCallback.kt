/*
 * Reports what happens to a shown AdMob interstitial. It logs clicks, impressions and show
 * failures with the showFrom label, and on dismissal or failure clears the shared ad and calls the
 * caller's afterAd.
 */
package ads

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import utils.AnalyticsHub

class InterstitialShowCallback(
    private val showFrom: String,
    private val callback: AfterAdCallback?,
    private val activity: Activity?
) : FullScreenContentCallback() {

    private val manager = InterstitialAdManager.Holder.INSTANCE

    override fun onAdClicked() {
        val params = Bundle()
        params.putString("from", showFrom)
        AnalyticsHub.Instance.analytics?.logEvent("admob_full_ad_clicked", params)
    }

    override fun onAdDismissedFullScreenContent() {
        // Clears the used ad, records the close time that starts the spacing interval, and
        // requests the next ad before resuming the caller.
        manager.interstitialAd = null
        manager.lastShownTime = System.currentTimeMillis()
        manager.loadAd(activity?.applicationContext)
        callback?.afterAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Unlike dismissal, a failure neither updates lastShownTime nor starts a reload here.
        manager.interstitialAd = null
        callback?.afterAd()
        val params = Bundle()
        params.putString("from", showFrom)
        AnalyticsHub.Instance.analytics?.logEvent("admob_full_ad_show_failed", params)
    }

    override fun onAdImpression() {
        val params = Bundle()
        params.putString("from", showFrom)
        AnalyticsHub.Instance.analytics?.logEvent("admob_full_ad_impr", params)
    }
}
