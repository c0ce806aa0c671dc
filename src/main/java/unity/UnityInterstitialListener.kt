package unity

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Tracks the Unity interstitial, the fallback when no AdMob interstitial is ready: the placement
 * that loaded and whether it is ready to show.
 */
class UnityInterstitialListener : IUnityAdsLoadListener {

    /**
     * Volatile, so a placement written in the load callback is seen on other threads.
     */
    @Volatile
    var adUnit: String? = null

    val isLoaded = AtomicBoolean(false)

    override fun onUnityAdsAdLoaded(placementId: String) {
        adUnit = placementId
        isLoaded.set(true)
    }

    override fun onUnityAdsFailedToLoad(
        placementId: String,
        error: UnityAds.UnityAdsLoadError,
        message: String
    ) {
        // adUnit keeps the last loaded placement. Only isLoaded says whether an ad can be shown.
        isLoaded.set(false)
    }

    companion object Holder {
        val instance = UnityInterstitialListener()
    }
}
