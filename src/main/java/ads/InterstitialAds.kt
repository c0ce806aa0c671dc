package ads

import android.app.Activity
import android.util.Log
import com.alroren.storymaker.MyApplication
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import unity.UnityInterstitialListener
import unity.UnityShowListener

object InterstitialAds {

    /**
     * Every path ends by calling callback?.afterAd() or by handing the callback to a show listener,
     * so the caller always gets a close signal.
     */
    fun showInterstitial(activity: Activity?, showFrom: String, callback: AfterAdCallback?) {
        val adGate = MyApplication.adGate

        if (adGate.isAdShowing()) {
            callback?.afterAd()
            return
        }

        val instance = InterstitialAdManager.Holder.INSTANCE

        var showed = false

        if (adGate.isAdShowing()) {
            callback?.afterAd()
            showed = true
        } else {

            val timeGap = System.currentTimeMillis() - instance.lastShownTime

            // The minimum gap between interstitials comes from remote config. If reading it
            // throws, the gap defaults to 15000 ms.
            val interval =
                try {
                    FirebaseRemoteConfig.getInstance().getLong("inter_ad_interval")
                } catch (e: Exception) {
                    15000L
                }


            if (timeGap < interval) {

                callback?.afterAd()
                showed = true

            } else {

                // The show callback is attached before the null check. This call is null-safe, so
                // it does nothing when no ad is cached.
                instance.interstitialAd?.setFullScreenContentCallback(
                    InterstitialShowCallback(
                        showFrom, callback, activity
                    )
                )

                // When no AdMob ad is ready, a reload starts and showed stays false, which lets
                // the Unity fallback below try.
                if (instance.interstitialAd == null || activity == null) {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.")
                    instance.loadAd(activity?.applicationContext)
                } else {
                    showed = true
                    instance.interstitialAd?.show(activity)
                }
            }
        }

        if (!showed) {

            val unity = UnityInterstitialListener.Holder.instance

            val timeGap = System.currentTimeMillis() - instance.lastShownTime

            val interval =
                try {
                    FirebaseRemoteConfig.getInstance().getLong("inter_ad_interval")
                } catch (e: Exception) {
                    15000L
                }

            if (timeGap < interval) {
                callback?.afterAd()
            } else if (activity == null) {
                callback?.afterAd()
            } else if (unity.adUnit == null) {
                callback?.afterAd()
                unity.isLoaded.set(false)
                UnityAds.load("Interstitial_Android", unity)
            } else {
                val adUnit = unity.adUnit
                val isLoaded = unity.isLoaded
                // compareAndSet uses up the loaded flag, so one loaded Unity ad is shown at most
                // once even when calls overlap.
                if (isLoaded.compareAndSet(true, false)) {
                    UnityAds.show(
                        activity,
                        adUnit,
                        UnityAdsShowOptions(),
                        UnityShowListener(showFrom, callback, unity)
                    )
                } else {
                    callback?.afterAd()
                }
            }
        }
    }

    /**
     * Preloads one AdMob interstitial and one Unity interstitial, so the first runAfterAd can show
     * one. May be called from a worker thread; the loads start on the main thread. [index] is the
     * caller's start index: each network keeps a single cached ad, so one load each is made.
     */
    fun initInterstitialAds(activity: Activity, index: Int) {
        activity.runOnUiThread {
            InterstitialAdManager.INSTANCE.loadAd(activity.applicationContext)
            UnityAds.load("Interstitial_Android", UnityInterstitialListener.Holder.instance)
        }
    }
}
