// A stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads is not served
// here): the events of a shown full-screen ad. No ad ever loads on this host, so none is shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
