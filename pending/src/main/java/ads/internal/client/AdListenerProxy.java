/*
 * Sends each AdListener callback across Binder to a remote listener, one transaction code per
 * method, using the same codes that AdListenerStub switches on. Callbacks without arguments send
 * an empty parcel, and the two failure callbacks first write their payload, an int or an AdError.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.BinderProxy;
import ads.ParcelUtils;

public final class AdListenerProxy extends BinderProxy implements AdListener {
    public AdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override // ads.internal.client.AdListener
    public final void onAdFailedToLoad(int i) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(i);
        // These codes must stay equal to the case labels in AdListenerStub.onTransact; for example
        // onAdClicked sends 7, which the stub routes back to onAdClicked, and changing only one
        // side would deliver the call to a different method.
        transact(2, obtainParcel);
    }

    @Override // ads.internal.client.AdListener
    public final void onAdClicked() {
        transact(7, obtainParcel());
    }

    @Override // ads.internal.client.AdListener
    public final void onAdClosed() {
        transact(4, obtainParcel());
    }

    @Override // ads.internal.client.AdListener
    public final void onAdImpression() {
        transact(6, obtainParcel());
    }

    @Override // ads.internal.client.AdListener
    public final void onAdAction() {
        transact(9, obtainParcel());
    }

    @Override // ads.internal.client.AdListener
    public final void onAdLeftApplication() {
        transact(5, obtainParcel());
    }

    @Override // ads.internal.client.AdListener
    public final void onAdLoaded() {
        transact(1, obtainParcel());
    }

    @Override // ads.internal.client.AdListener
    public final void onAdOpened() {
        transact(3, obtainParcel());
    }

    @Override // ads.internal.client.AdListener
    public final void onAdFailedToLoadWithError(AdError adError) {
        Parcel obtainParcel = obtainParcel();
        // Written with ParcelUtils.writeParcelable so the stub can read it back with
        // ParcelUtils.readParcelable and AdError.CREATOR.
        ParcelUtils.writeParcelable(obtainParcel, adError);
        transact(8, obtainParcel);
    }
}
