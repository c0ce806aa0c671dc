/*
 * Forwards a click to a remote listener over Binder by sending transaction code 1 with an empty
 * argument parcel.
 */
package ads.internal.client;

import android.os.IBinder;

import ads.BinderProxy;

public final class AdClickListenerProxy extends BinderProxy implements AdClickListener {
    public AdClickListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdClickListener");
    }

    @Override // ads.internal.client.AdClickListener
    public final void onAdClicked() {
        transact(1, obtainParcel());
    }
}
