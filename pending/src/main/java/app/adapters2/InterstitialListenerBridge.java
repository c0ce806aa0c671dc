package app.adapters2;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import d9.j_2;

import ads.core.db_2;

import pa.k0_2;

public final class InterstitialListenerBridge extends db_2 {
    public final ScarInterstitialAdHandler handler;
    public final InterstitialAdLoader loader;
    public final m9.b_2 loadCallback = new m9.b_2() {
        @Override
        public final void k(Object obj) {
            // The handler is told first. The show callback is attached before the ad goes into
            // data, so any later show has it in place.
            m9.a_2 ad = (m9.a_2) obj;
            InterstitialListenerBridge.this.handler.onAdLoaded();
            ad.c(InterstitialListenerBridge.this.showCallback);
            InterstitialListenerBridge.this.loader.data = ad;
            // s is the listener stored by BaseAdLoader.load and may be null.
            lf.b_2 loadListener = (lf.b_2) InterstitialListenerBridge.this.s;
            if (loadListener != null) {
                loadListener.onAdLoaded();
            }
        }

        @Override
        public final void h(j_2 loadAdError) {
            // A failed load leaves loader.data unchanged, so a previously loaded ad can still be
            // shown.
            InterstitialListenerBridge.this.handler.onAdFailedToLoad(loadAdError.b, loadAdError.toString());
        }
    };
    /**
     * Attached to each loaded ad; it maps show events one-to-one onto the handler.
     */
    public final k0_2 showCallback = new k0_2() {
        @Override
        public final void l() {
            InterstitialListenerBridge.this.handler.onAdOpened();
        }

        @Override
        public final void j() {
            InterstitialListenerBridge.this.handler.onAdImpression();
        }

        @Override
        public final void g() {
            InterstitialListenerBridge.this.handler.onAdClosed();
        }

        @Override
        public final void i(d9.a_2 adError) {
            InterstitialListenerBridge.this.handler.onAdFailedToShow(adError.b, adError.toString());
        }

        @Override
        public final void f() {
            InterstitialListenerBridge.this.handler.onAdClicked();
        }
    };

    public InterstitialListenerBridge(ScarInterstitialAdHandler scarInterstitialAdHandler, InterstitialAdLoader interstitialAdLoader) {
        this.handler = scarInterstitialAdHandler;
        this.loader = interstitialAdLoader;
    }
}
