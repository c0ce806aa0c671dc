/*
 * Declares five ad lifecycle callbacks; only onAdFailedToLoad carries data, an AdError.
 */
package ads.internal.client;

import android.os.IInterface;

public interface AdEventListener extends IInterface {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(AdError adError);

    void onAdImpression();

    void onAdOpened();
}
