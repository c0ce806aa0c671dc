/*
 * Bridges rewarded-ad callbacks to a ScarRewardedAdHandler. loadCallback's k receives the loaded
 * ad, gives it showCallback through c, stores it in the loader's data and notifies the lf.b_2 from
 * s. rewardCallback, handed over by RewardedAdLoader.a when showing, reports earned rewards, and
 * showCallback maps full-screen events to handler calls.
 */
package app.adapters2;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import d9.n_2;

import ads.core.db_2;

public final class RewardedListenerBridge extends db_2 {
    public final ScarRewardedAdHandler handler;
    public final RewardedAdLoader loader;
    public final t9.c_2 loadCallback = new t9.c_2() {
        @Override
        public final void k(Object obj) {
            t9.b_2 ad = (t9.b_2) obj;
            RewardedListenerBridge.this.handler.onAdLoaded();
            // Attaching showCallback before storing the ad means any later show from
            // RewardedAdLoader.a reports open, impression, click and close to the handler.
            ad.c(RewardedListenerBridge.this.showCallback);
            RewardedListenerBridge.this.loader.data = ad;
            // s is the listener given to BaseAdLoader.load; it is null when load received none.
            lf.b_2 loadListener = (lf.b_2) RewardedListenerBridge.this.s;
            if (loadListener != null) {
                loadListener.onAdLoaded();
            }
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            // Reports the error's b field and toString text to the handler only; s is not notified
            // and data keeps its previous value.
            RewardedListenerBridge.this.handler.onAdFailedToLoad(loadAdError.b, loadAdError.toString());
        }
    };
    public final n_2 rewardCallback = new n_2() {
        @Override
        public final void c() {
            // Reached through the n_2 passed along with the show call, not through showCallback.
            RewardedListenerBridge.this.handler.onUserEarnedReward();
        }
    };
    public final FullScreenContentCallback showCallback = new FullScreenContentCallback() {
        @Override
        public final void onAdShowedFullScreenContent() {
            RewardedListenerBridge.this.handler.onAdOpened();
        }

        @Override
        public final void onAdImpression() {
            RewardedListenerBridge.this.handler.onAdImpression();
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            RewardedListenerBridge.this.handler.onAdClosed();
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            RewardedListenerBridge.this.handler.onAdFailedToShow(adError.b, adError.toString());
        }

        @Override
        public final void onAdClicked() {
            RewardedListenerBridge.this.handler.onAdClicked();
        }
    };

    public RewardedListenerBridge(ScarRewardedAdHandler scarRewardedAdHandler, RewardedAdLoader rewardedAdLoader) {
        this.handler = scarRewardedAdHandler;
        this.loader = rewardedAdLoader;
    }
}
