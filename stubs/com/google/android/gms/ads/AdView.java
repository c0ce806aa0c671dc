// A stand-in for Google Mobile Ads' AdView (play-services-ads is not served here): a banner view
// that never gets an ad. loadAd reports onAdFailedToLoad on the main thread, to the listener set at
// that time, so the app hides the banner container.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Size and unit id go unchecked; the real AdView throws when either is unset.
     */
    public void loadAd(AdRequest request) {
        // Posted like the real SDK's callback, so a listener set right after loadAd still hears it.
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                // Code 3 is the real SDK's "no fill".
                listener.onAdFailedToLoad(new LoadAdError(3, "No ad network is reachable on this host.",
                "com.google.android.gms.ads"));
            }
        });
    }
}
