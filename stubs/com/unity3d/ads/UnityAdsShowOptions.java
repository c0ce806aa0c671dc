// A stand-in for Unity Ads' show options (unity-ads is not served here): the app passes empty
// options to UnityAds.show.
package com.unity3d.ads;

/**
 * No setters here, unlike Unity Ads.
 */
public final class UnityAdsShowOptions {
}
