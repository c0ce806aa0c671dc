/*
 * Asks a remote creator for an OutOfContextTester and returns either the in-process object behind
 * the returned binder or a new proxy to it.
 */
package ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.AdSize;
import ads.BinderProxy;
import ads.ParcelUtils;
import remote.IObjectWrapper;

public final class OutOfContextTesterCreatorProxy extends BinderProxy {
    public OutOfContextTesterCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
    }

    public final OutOfContextTester newOutOfContextTester(IObjectWrapper iObjectWrapper, AdSize adSize) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeInterface(obtainParcel, iObjectWrapper);
        ParcelUtils.writeInterface(obtainParcel, adSize);
        // The fixed int 232400000 is written after the two interfaces, as the last argument of
        // transaction 1.
        obtainParcel.writeInt(232400000);
        Parcel transactAndRead = transactAndRead(1, obtainParcel);
        IBinder readStrongBinder = transactAndRead.readStrongBinder();
        OutOfContextTester outOfContextTester = null;
        // A null binder in the reply gives a null result rather than a proxy.
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTester");
            // When the binder lives in this process, queryLocalInterface returns the object
            // itself, so no proxy is created.
            if (queryLocalInterface instanceof OutOfContextTester) {
                outOfContextTester = (OutOfContextTester) queryLocalInterface;
            } else {
                outOfContextTester = new OutOfContextTesterProxy(readStrongBinder);
            }
        }
        // The reply is recycled only after the binder has been read from it.
        transactAndRead.recycle();
        return outOfContextTester;
    }
}
