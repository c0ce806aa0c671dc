/*
 * Client-side Binder proxy for LiteSdkInfo. Each getter sends an empty data parcel, reads its
 * value from the reply, and then recycles the reply.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.core.AdapterCreator;
import ads.core.AdapterCreatorStub;
import ads.core.BaseProxy;
import ads.core.ParcelHelper;

public final class LiteSdkInfoProxy extends BaseProxy implements LiteSdkInfo {
    @Override
    public final AdapterCreator getAdapterCreator() {
        Parcel reply = transactAndReadReply(2, obtainData());
        // The returned binder is wrapped by AdapterCreatorStub.asInterface, which yields a local
        // object or a proxy.
        AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(reply.readStrongBinder());
        // The value is fully read before the reply is recycled, since the parcel cannot be used
        // afterwards.
        reply.recycle();
        return adapterCreator;
    }

    @Override
    public final LiteSdkVersion getLiteSdkVersion() {
        Parcel reply = transactAndReadReply(1, obtainData());
        LiteSdkVersion liteSdkVersion = (LiteSdkVersion) ParcelHelper.readParcelable(reply, LiteSdkVersion.CREATOR);
        reply.recycle();
        return liteSdkVersion;
    }

    public LiteSdkInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }
}
