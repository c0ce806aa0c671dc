// A stand-in for Google Mobile Ads' InterstitialAdLoadCallback (play-services-ads is not served
// here): InterstitialAd.load reports its failure to it.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
