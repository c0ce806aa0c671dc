/*
 * Sends full-screen content events to a remote callback over Binder with codes 1 to 5, which
 * FullScreenContentCallbackStub decodes on the other side. Only the failure event carries data, an
 * AdError written before the transaction.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.BinderProxy;
import ads.ParcelUtils;

public final class FullScreenContentCallbackProxy extends BinderProxy implements AdEventListener {
    public FullScreenContentCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override // ads.internal.client.AdEventListener
    public final void onAdFailedToLoad(AdError adError) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, adError);
        // The stub unpacks code 1 and delivers it as onAdFailedToShow, not under this method's
        // name.
        transact(1, obtainParcel);
    }

    @Override // ads.internal.client.AdEventListener
    public final void onAdClicked() {
        transact(4, obtainParcel());
    }

    @Override // ads.internal.client.AdEventListener
    public final void onAdClosed() {
        transact(5, obtainParcel());
    }

    @Override // ads.internal.client.AdEventListener
    public final void onAdImpression() {
        transact(2, obtainParcel());
    }

    @Override // ads.internal.client.AdEventListener
    public final void onAdOpened() {
        transact(3, obtainParcel());
    }
}
