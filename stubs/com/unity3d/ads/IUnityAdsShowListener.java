// A stand-in for Unity Ads' show listener (unity-ads is not served here): the UnityAds stand-in
// only ever calls onUnityAdsShowFailure.
package com.unity3d.ads;

public interface IUnityAdsShowListener {

    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);

    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowClick(String placementId);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}
