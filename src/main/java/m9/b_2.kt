package m9

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The interstitial load callback under its renamed name: k(ad) is onAdLoaded and h(error)
 * onAdFailedToLoad.
 */
abstract class b_2 : InterstitialAdLoadCallback() {

    open fun h(loadAdError: LoadAdError) {
    }

    open fun k(ad: a_2) {
    }

    override fun onAdFailedToLoad(error: LoadAdError) = h(error)

    override fun onAdLoaded(ad: InterstitialAd) = k(a_2(ad))
}
