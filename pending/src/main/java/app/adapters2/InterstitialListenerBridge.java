/*
 * Bridges interstitial callbacks to a ScarInterstitialAdHandler. On a successful load,
 * loadCallback attaches showCallback to the ad, stores the ad in the loader's data for
 * InterstitialAdLoader.a, and notifies the lf.b_2 that BaseAdLoader.load put in s. After that,
 * showCallback maps full-screen events to handler calls.
 */
package app.adapters2;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.core.db_2;

public final class InterstitialListenerBridge extends db_2 {
    public final ScarInterstitialAdHandler handler;
    public final InterstitialAdLoader loader;
    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public final void onAdLoaded(Object obj) {
            InterstitialAd ad = (InterstitialAd) obj;
            InterstitialListenerBridge.this.handler.onAdLoaded();
            // showCallback is attached before a(activity) can show the ad, so show events reach
            // the handler. It is declared after loadCallback but read only at callback time, when
            // it is already set.
            ad.setFullScreenContentCallback(InterstitialListenerBridge.this.showCallback);
            InterstitialListenerBridge.this.loader.data = ad;
            // s holds the listener passed to BaseAdLoader.load and stays null if load got none.
            lf.b_2 loadListener = (lf.b_2) InterstitialListenerBridge.this.s;
            if (loadListener != null) {
                loadListener.onAdLoaded();
            }
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            // Passes the error's b field and toString text to the handler only; the listener in s
            // is not called and data is left unchanged.
            InterstitialListenerBridge.this.handler.onAdFailedToLoad(loadAdError.b, loadAdError.toString());
        }
    };
    public final FullScreenContentCallback showCallback = new FullScreenContentCallback() {
        @Override
        public final void onAdShowedFullScreenContent() {
            // Showing the full-screen content is reported to the handler as onAdOpened, and
            // dismissing it as onAdClosed.
            InterstitialListenerBridge.this.handler.onAdOpened();
        }

        @Override
        public final void onAdImpression() {
            InterstitialListenerBridge.this.handler.onAdImpression();
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            InterstitialListenerBridge.this.handler.onAdClosed();
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            InterstitialListenerBridge.this.handler.onAdFailedToShow(adError.b, adError.toString());
        }

        @Override
        public final void onAdClicked() {
            InterstitialListenerBridge.this.handler.onAdClicked();
        }
    };

    public InterstitialListenerBridge(ScarInterstitialAdHandler scarInterstitialAdHandler, InterstitialAdLoader interstitialAdLoader) {
        this.handler = scarInterstitialAdHandler;
        this.loader = interstitialAdLoader;
    }
}
