package ads.internal.client;

import android.os.IInterface;

/**
 * Callbacks for ad lifecycle events, including a failure that carries an AdError.
 */
public interface AdEventListener extends IInterface {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(AdError adError);

    void onAdImpression();

    void onAdOpened();
}
