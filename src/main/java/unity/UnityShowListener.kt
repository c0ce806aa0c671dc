package unity

import ads.AfterAdCallback
import ads.InterstitialAdManager
import android.util.Log
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

/**
 * Follows one Unity interstitial shown from [showFrom]: when it ends, shown or failed, the
 * caller's [callback] runs and the next Unity ad is loaded. A completed show counts as the last
 * interstitial for the interval check.
 */
class UnityShowListener(
    private val showFrom: String,
    private val callback: AfterAdCallback?,
    private val unity: UnityInterstitialListener
) : IUnityAdsShowListener {

    override fun onUnityAdsShowFailure(
        placementId: String,
        error: UnityAds.UnityAdsShowError,
        message: String
    ) {
        Log.d("UnityShowListener", "show from $showFrom failed: $message")
        // A failed show still lets the caller go on, but does not reset the interval.
        callback?.afterAd()
        UnityAds.load(placementId, unity)
    }

    override fun onUnityAdsShowStart(placementId: String) {
    }

    override fun onUnityAdsShowClick(placementId: String) {
    }

    override fun onUnityAdsShowComplete(
        placementId: String,
        state: UnityAds.UnityAdsShowCompletionState
    ) {
        // Set before the callback, so code it runs already sees this show.
        InterstitialAdManager.INSTANCE.lastShownTime = System.currentTimeMillis()
        callback?.afterAd()
        // Loads the next ad for the same placement, whatever the completion state was.
        UnityAds.load(placementId, unity)
    }
}
