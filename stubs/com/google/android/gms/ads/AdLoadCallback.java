// A stand-in for Google Mobile Ads' AdLoadCallback (play-services-ads is not served here): the
// result of a full-screen ad load. The stand-ins only ever call onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
