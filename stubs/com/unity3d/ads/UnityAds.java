// A stand-in for Unity Ads (unity-ads is not served here): never ready. load reports
// onUnityAdsFailedToLoad and show reports onUnityAdsShowFailure, both on the main thread, so the
// app's fallback interstitial never plays.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    private UnityAds() {
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsFailedToLoad(
                placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not available on this host."));
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions showOptions,
            IUnityAdsShowListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsShowFailure(
                placementId, UnityAdsShowError.NOT_INITIALIZED, "Unity Ads is not available on this host."));
    }

    /**
     * This stub has one value; Unity Ads has more, such as NO_FILL.
     */
    public enum UnityAdsLoadError {
        INITIALIZE_FAILED
    }

    public enum UnityAdsShowError {
        NOT_INITIALIZED
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }
}
