/*
 * Receives AdListener transactions on the called side and dispatches codes 1 to 9 to the abstract
 * callback that AdListenerProxy sent them from. Codes that carry an argument read it and check the
 * parcel is fully consumed before they invoke the callback.
 */
package ads.internal.client;

import android.os.Parcel;

import ads.BinderStub;
import ads.ParcelUtils;

public abstract class AdListenerStub extends BinderStub implements AdListener {
    public AdListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override // ads.BinderStub
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        switch (code) {
            case 1:
                onAdLoaded();
                break;
            case 2: {
                int readInt = parcel.readInt();
                ParcelUtils.ensureFullyRead(parcel);
                onAdFailedToLoad(readInt);
                break;
            }
            case 3:
                onAdOpened();
                break;
            case 4:
                onAdClosed();
                break;
            case 5:
                onAdLeftApplication();
                break;
            case 6:
                onAdImpression();
                break;
            case 7:
                onAdClicked();
                break;
            case 8: {
                AdError adError = (AdError) ParcelUtils.readParcelable(parcel, AdError.CREATOR);
                ParcelUtils.ensureFullyRead(parcel);
                onAdFailedToLoadWithError(adError);
                break;
            }
            case 9:
                onAdAction();
                break;
            default:
                // An unknown code returns false and writes nothing to the reply.
                return false;
        }
        // Reached only after a handled code, so each successful dispatch writes an exception-free
        // reply; a callback that throws skips this write.
        reply.writeNoException();
        return true;
    }
}
