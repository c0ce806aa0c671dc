// A stand-in for Unity Ads' load listener (unity-ads is not served here): the UnityAds stand-in
// only ever calls onUnityAdsFailedToLoad.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {

    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
