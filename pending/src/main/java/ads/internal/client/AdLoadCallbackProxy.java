/*
 * Client-side Binder proxy for the ad load callback: each method packs its arguments into a data
 * parcel and sends it to the remote binder.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.core.BaseProxy;
import ads.core.ParcelHelper;

public final class AdLoadCallbackProxy extends BaseProxy implements AdLoadCallback {
    @Override
    public final void onAdLoaded() {
        // Code 1 reports a load and code 2 a failure; these codes must match the ones
        // AdLoadCallbackStub dispatches on.
        transactAndReadException(1, obtainData());
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, adError);
        transactAndReadException(2, data);
    }

    public AdLoadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }
}
