/*
 * Client-side Binder proxy for ResponseInfo. Each getter sends an empty parcel under its own code,
 * reads a single value from the reply, and recycles the reply. The codes are 1 for the response
 * id, 2 for the adapter class name, 3 for the adapter list, 4 for the loaded adapter info, 5 for
 * the extras and 6 for the request id, matching ResponseInfoStub.
 */
package ads.internal.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import ads.core.BaseProxy;
import ads.core.ParcelHelper;

public final class ResponseInfoProxy extends BaseProxy implements ResponseInfo {
    @Override
    public final Bundle getResponseExtras() {
        Parcel reply = transactAndReadReply(5, obtainData());
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        // Recycling comes only after the Bundle is read, because the reply parcel is reused once
        // recycled.
        reply.recycle();
        return bundle;
    }

    @Override
    public final AdapterResponseInfo getLoadedAdapterResponseInfo() {
        Parcel reply = transactAndReadReply(4, obtainData());
        AdapterResponseInfo adapterResponseInfo = (AdapterResponseInfo) ParcelHelper.readParcelable(reply, AdapterResponseInfo.CREATOR);
        reply.recycle();
        return adapterResponseInfo;
    }

    @Override
    public final String getRequestId() {
        Parcel reply = transactAndReadReply(6, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final String getMediationAdapterClassName() {
        Parcel reply = transactAndReadReply(2, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final String getResponseId() {
        Parcel reply = transactAndReadReply(1, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final List getAdapterResponses() {
        Parcel reply = transactAndReadReply(3, obtainData());
        // The list is rebuilt from the reply using the AdapterResponseInfo CREATOR, matching
        // writeTypedList on the stub side.
        ArrayList createTypedArrayList = reply.createTypedArrayList(AdapterResponseInfo.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    public ResponseInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IResponseInfo");
    }
}
