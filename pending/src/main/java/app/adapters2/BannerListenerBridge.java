package app.adapters2;

import d9.j_2;

import ads.core.db_2;

/**
 * Forwards d9.c_2 banner events to the jf.f_2 delegate. It keeps the loader so it can detach the
 * view on failure.
 */
public final class BannerListenerBridge extends db_2 {
    public final jf.f_2 delegate;
    public final BannerAdLoader bannerLoader;
    public final d9.c_2 adListener = new d9.c_2() {
        @Override 
        public final void onAdClicked() {
            BannerListenerBridge.this.delegate.onAdClicked();
        }

        @Override
        public final void a() {
            BannerListenerBridge.this.delegate.onAdClosed();
        }

        @Override
        public final void b(j_2 loadAdError) {
            // On load failure, the banner is removed from its container first, so a later load can
            // add it again.
            BannerAdLoader bannerAdLoader = BannerListenerBridge.this.bannerLoader;
            if (bannerAdLoader.container != null && bannerAdLoader.adView != null) {
                bannerAdLoader.container.removeView(bannerAdLoader.adView);
            }
            // Error fields b and c are passed on as they are, with c cast to String.
            BannerListenerBridge.this.delegate.onAdFailedToLoad(loadAdError.b, (String) loadAdError.c);
        }

        @Override 
        public final void d() {
            BannerListenerBridge.this.delegate.onAdImpression();
        }

        @Override 
        public final void e() {
            BannerListenerBridge.this.delegate.onAdLoaded();
        }

        @Override 
        public final void f() {
            BannerListenerBridge.this.delegate.onAdOpened();
        }
    };

    public BannerListenerBridge(jf.f_2 delegate, BannerAdLoader bannerLoader) {
        this.delegate = delegate;
        this.bannerLoader = bannerLoader;
    }
}
