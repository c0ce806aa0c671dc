/*
 * BannerAdLoader creates one bridge per loader and installs its adListener field on the AdView in
 * loadAd; every callback then calls the delegate method of the same name.
 */
package app.adapters2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.core.db_2;

/**
 * Forwards AdListener banner events to the jf.f_2 delegate. It keeps the loader so it can detach the
 * view on failure.
 */
public final class BannerListenerBridge extends db_2 {
    public final jf.f_2 delegate;
    public final BannerAdLoader bannerLoader;
    /**
     * Built during field initialization, before the constructor body runs; the callbacks read
     * delegate and bannerLoader only when events arrive, after both are set.
     */
    public final AdListener adListener = new AdListener() {
        @Override 
        public final void onAdClicked() {
            BannerListenerBridge.this.delegate.onAdClicked();
        }

        @Override
        public final void onAdClosed() {
            BannerListenerBridge.this.delegate.onAdClosed();
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            // Removing the view on failure leaves it without a parent, so a later loadAd can add
            // it to the container again.
            BannerAdLoader bannerAdLoader = BannerListenerBridge.this.bannerLoader;
            if (bannerAdLoader.container != null && bannerAdLoader.adView != null) {
                bannerAdLoader.container.removeView(bannerAdLoader.adView);
            }
            // Passes the error's b field and its c field cast to String; the cast assumes c holds
            // a String.
            BannerListenerBridge.this.delegate.onAdFailedToLoad(loadAdError.b, (String) loadAdError.c);
        }

        @Override 
        public final void onAdImpression() {
            BannerListenerBridge.this.delegate.onAdImpression();
        }

        @Override 
        public final void onAdLoaded() {
            BannerListenerBridge.this.delegate.onAdLoaded();
        }

        @Override 
        public final void onAdOpened() {
            BannerListenerBridge.this.delegate.onAdOpened();
        }
    };

    public BannerListenerBridge(jf.f_2 delegate, BannerAdLoader bannerLoader) {
        this.delegate = delegate;
        this.bannerLoader = bannerLoader;
    }
}
