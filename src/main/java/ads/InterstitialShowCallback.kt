package ads

import android.app.Activity
import android.os.Bundle
import pa.k0_2
import utils.AnalyticsHub

class InterstitialShowCallback(
    private val showFrom: String,
    private val callback: AfterAdCallback?,
    private val activity: Activity?
) : k0_2() {

    private val manager = InterstitialAdManager.Holder.INSTANCE

    override fun f() {
        val params = Bundle()
        params.putString("from", showFrom)
        AnalyticsHub.Instance.analytics?.logEvent("admob_full_ad_clicked", params)
    }

    /**
     * The ad is cleared before reloading so it cannot be shown twice. The application context is
     * used so that a pending load does not hold on to the activity.
     */
    override fun g() {
        manager.interstitialAd = null
        manager.lastShownTime = System.currentTimeMillis()
        manager.loadAd(activity?.applicationContext)
        callback?.a()
    }

    /**
     * After a show failure the ad is cleared, but no reload is started here. The caller is told
     * the ad closed so its flow can go on.
     */
    override fun i(adError: d9.a_2) {
        manager.interstitialAd = null
        callback?.a()
        val params = Bundle()
        params.putString("from", showFrom)
        AnalyticsHub.Instance.analytics?.logEvent("admob_full_ad_show_failed", params)
    }

    override fun j() {
        val params = Bundle()
        params.putString("from", showFrom)
        AnalyticsHub.Instance.analytics?.logEvent("admob_full_ad_impr", params)
    }
}
