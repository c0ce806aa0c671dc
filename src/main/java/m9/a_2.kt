package m9

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * An interstitial ad under its renamed name: b(...) is InterstitialAd.load, c(callback)
 * setFullScreenContentCallback and e(activity) show.
 */
class a_2(private val ad: InterstitialAd) {

    fun c(callback: FullScreenContentCallback) = ad.setFullScreenContentCallback(callback)

    fun e(activity: Activity) = ad.show(activity)

    companion object {
        fun b(context: Context, adUnitId: String, request: AdRequest, callback: b_2) =
            InterstitialAd.load(context, adUnitId, request, callback)
    }
}
