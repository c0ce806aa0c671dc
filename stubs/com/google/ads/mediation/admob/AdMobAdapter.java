// A stand-in for the AdMob mediation adapter class (play-services-ads is not served here): the app
// only names it as the key of its network extras (AdRequest.Builder.addNetworkExtrasBundle).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
