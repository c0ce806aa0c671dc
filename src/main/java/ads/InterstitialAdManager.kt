/*
 * Holds a shared AdMob interstitial and the time the last full-screen ad closed. loadAd fills
 * interstitialAd asynchronously. InterstitialShowCallback clears it after use and reloads, and the
 * show code reads lastShownTime to space ads apart.
 */
package ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.MyApplication
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import utils.AnalyticsHub

class InterstitialAdManager {

    companion object Holder {
        /**
         * The instance that the ad show callbacks read and write.
         */
        val INSTANCE = InterstitialAdManager()
    }


    var interstitialAd: InterstitialAd? = null

    /**
     * Epoch ms set when an app open or interstitial ad is dismissed; 0 means none has closed yet,
     * so the first interval check passes.
     */
    var lastShownTime = 0L


    fun loadAd(context: Context?) {

        if (MyApplication.adGate.isAdShowing()) {
            return
        }

        // With a null context nothing is requested.
        if (context != null) {

            val adRequest = AdRequest.Builder().build()

            val adUnitId = context.getString(R.string.admob_full_id)

            InterstitialAd.load(context, adUnitId, adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // A failed load also drops any earlier ad, so callers see none ready.
                        interstitialAd = null
                        AnalyticsHub.Instance.analytics?.logEvent("admob_full_ad_load_failed", null)
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        AnalyticsHub.Instance.analytics?.logEvent("admob_full_ad_loaded", null)
                    }
                })
        }
    }
}
