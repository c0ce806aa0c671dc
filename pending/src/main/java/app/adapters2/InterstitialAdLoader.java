/*
 * Loads an interstitial with InterstitialAd.load, using adConfig.c as the unit id and the bridge's
 * loadCallback; the bridge stores the loaded ad in data, and a(activity) shows it.
 */
package app.adapters2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class InterstitialAdLoader extends BaseAdLoader<InterstitialAd> implements lf.a_2 {
    public InterstitialAdLoader(Context context, rf.a_2 requestFactory, lf.c_2 adLoadConfiguration, jf.c_2 callback, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        super(context, adLoadConfiguration, requestFactory, callback);
        this.adListener = new InterstitialListenerBridge(scarInterstitialAdHandler, this);
    }

    @Override
    public void loadAd(AdRequest adRequest) {
        InterstitialAd.load(this.context, this.adConfig.c, adRequest, ((InterstitialListenerBridge) this.adListener).loadCallback);
    }

    @Override
    public final void a(Activity activity) {
        if (this.data != null) {
            this.data.show(activity);
        } else {
            // No ad has been stored, so errorHandler receives jf.a_2.a(adConfig) and nothing is
            // shown.
            this.errorHandler.handleError(jf.a_2.a(this.adConfig));
        }
    }
}
