// A stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served here): load
// never gets an ad and reports onAdFailedToLoad on the main thread, so no instance ever exists and
// the app runs the action behind the interstitial at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    /**
     * The unit id and request are ignored; every load fails.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        // Code 3 is the real SDK's "no fill".
        LoadAdError error = new LoadAdError(3, "No ad network is reachable on this host.",
                "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
