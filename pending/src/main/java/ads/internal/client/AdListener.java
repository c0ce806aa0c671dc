/*
 * Declares nine ad lifecycle callbacks, with load failure reported two ways: as a bare int or as
 * an AdError.
 */
package ads.internal.client;

import android.os.IInterface;

public interface AdListener extends IInterface {
    void onAdAction();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int i);

    void onAdFailedToLoadWithError(AdError adError);

    void onAdImpression();

    void onAdLeftApplication();

    void onAdLoaded();

    void onAdOpened();
}
