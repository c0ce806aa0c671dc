/*
 * Server side of ResponseInfo, plus the asInterface factory that clients use to obtain it.
 * dispatchTransaction answers codes 1 to 6 by reading fields of ResponseInfoImpl, so any concrete
 * subclass must be a ResponseInfoImpl. asInterface returns the local object when the binder lives
 * in this process and a ResponseInfoProxy otherwise.
 */
package ads.internal.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

import ads.core.BaseStub;
import ads.core.LoadedAdapterHolder;
import ads.core.ParcelHelper;
import ads.core.ResponseInfoImpl;

public abstract class ResponseInfoStub extends BaseStub implements ResponseInfo {
    public static ResponseInfo asInterface(IBinder iBinder) {
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
        // A local implementation is returned directly, which avoids parcelling for same-process
        // calls.
        if (queryLocalInterface instanceof ResponseInfo) {
            return (ResponseInfo) queryLocalInterface;
        }
        return new ResponseInfoProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1:
                String str = ((ResponseInfoImpl) this).responseId;
                // Each handled code writes the no-exception marker before its payload, the order
                // that Binder replies use.
                parcel2.writeNoException();
                parcel2.writeString(str);
                return true;
            case 2:
                String str2 = ((ResponseInfoImpl) this).mediationAdapterClassName;
                parcel2.writeNoException();
                parcel2.writeString(str2);
                return true;
            case 3:
                List list = ((ResponseInfoImpl) this).adapterResponses;
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            case 4:
                LoadedAdapterHolder loadedAdapter = ((ResponseInfoImpl) this).loadedAdapter;
                // A missing loaded adapter is sent as a null parcelable.
                AdapterResponseInfo adapterResponseInfo = loadedAdapter == null ? null : loadedAdapter.responseInfo;
                parcel2.writeNoException();
                ParcelHelper.writeReplyParcelable(parcel2, adapterResponseInfo);
                return true;
            case 5:
                Bundle bundle = ((ResponseInfoImpl) this).responseExtras;
                parcel2.writeNoException();
                ParcelHelper.writeReplyParcelable(parcel2, bundle);
                return true;
            case 6:
                String str3 = ((ResponseInfoImpl) this).requestId;
                parcel2.writeNoException();
                parcel2.writeString(str3);
                return true;
            default:
                // Unknown codes return false so the base class can handle them or reject them.
                return false;
        }
    }

    public ResponseInfoStub() {
        super("com.google.android.gms.ads.internal.client.IResponseInfo");
    }
}
