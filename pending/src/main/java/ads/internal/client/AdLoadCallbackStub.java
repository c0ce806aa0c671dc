/*
 * Receiving side of the ad load callback, which turns incoming Binder transactions into calls on a
 * ResultCallback. It casts itself to LoadResultHolder to reach that callback and the stored
 * result, so a subclass that is not a LoadResultHolder fails on dispatch.
 */
package ads.internal.client;

import android.os.Parcel;

import ads.core.BaseStub;
import ads.core.ParcelHelper;

import tasks.ResultCallback;

public abstract class AdLoadCallbackStub extends BaseStub implements AdLoadCallback {
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        AdError adError;
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            // Code 2 carries an AdError parcelable, which toLoadError converts before it reaches
            // onFailure.
            adError = (AdError) ParcelHelper.readParcelable(parcel, AdError.CREATOR);
            ParcelHelper.finishReading(parcel);
            ResultCallback callback = ((LoadResultHolder) this).callback;
            if (callback != null) {
                callback.onFailure(adError.toLoadError());
            }
        } else {
            LoadResultHolder loadResultHolder = (LoadResultHolder) this;
            ResultCallback callback = loadResultHolder.callback;
            if (callback != null) {
                Object obj = loadResultHolder.result;
                // Success is reported only when both a callback and a stored result are present;
                // otherwise the transaction is still acknowledged.
                if (obj != null) {
                    callback.onSuccess(obj);
                }
            }
        }
        parcel2.writeNoException();
        return true;
    }

    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }
}
