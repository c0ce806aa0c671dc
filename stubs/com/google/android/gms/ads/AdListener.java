// A stand-in for Google Mobile Ads' AdListener (play-services-ads is not served here): the banner
// events an app overrides. The AdView stand-in only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdSwipeGestureClicked() {
    }
}
