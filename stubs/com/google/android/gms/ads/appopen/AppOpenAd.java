// A stand-in for Google Mobile Ads' AppOpenAd (play-services-ads is not served here): load never
// gets an ad and reports onAdFailedToLoad on the main thread, so no instance ever exists.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {

    /**
     * The unit id and request are ignored; every call fails alike.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
            AppOpenAdLoadCallback callback) {
        // Code 3 is the real SDK's "no fill".
        LoadAdError error = new LoadAdError(3, "No ad network is reachable on this host.",
                "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
