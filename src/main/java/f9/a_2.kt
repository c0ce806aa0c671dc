package f9

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * An app-open ad under its renamed name: b(...) is AppOpenAd.load, c(callback)
 * setFullScreenContentCallback and d(activity) show; a_3 is its load callback (k(ad) onAdLoaded,
 * h(error) onAdFailedToLoad).
 */
class a_2(private val ad: AppOpenAd) {

    fun c(callback: FullScreenContentCallback) = ad.setFullScreenContentCallback(callback)

    fun d(activity: Activity) = ad.show(activity)

    abstract class a_3 : AppOpenAd.AppOpenAdLoadCallback() {

        open fun h(loadAdError: LoadAdError) {
        }

        open fun k(ad: a_2) {
        }

        override fun onAdFailedToLoad(error: LoadAdError) = h(error)

        override fun onAdLoaded(ad: AppOpenAd) = k(a_2(ad))
    }

    companion object {
        fun b(context: Context, adUnitId: String, request: AdRequest, callback: a_3) =
            AppOpenAd.load(context, adUnitId, request, callback)
    }
}
