/*
 * Decodes full-screen content transactions and forwards each one to the callback field of the
 * FullScreenContentCallbackAdapter that this stub is cast to. Codes 1 to 5 mirror
 * FullScreenContentCallbackProxy: failure, impression, opened, clicked and closed. When the
 * callback is null the event is dropped, but the transaction still counts as handled and a reply
 * is written.
 */
package ads.internal.client;

import android.os.Parcel;

import ads.BinderStub;
import ads.ParcelUtils;
import fullscreen.FullScreenContentCallback;

public abstract class FullScreenContentCallbackStub extends BinderStub implements AdEventListener {
    public FullScreenContentCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override // ads.BinderStub
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        // Calls go to the adapter's callback, if one is set
        if (code == 1) {
            // The AdError is read and the parcel checked for leftover data before the callback is
            // looked up, so the parcel is consumed even when no callback is set.
            AdError adError = (AdError) ParcelUtils.readParcelable(parcel, AdError.CREATOR);
            ParcelUtils.ensureFullyRead(parcel);
            FullScreenContentCallback callback = ((FullScreenContentCallbackAdapter) this).callback;
            if (callback != null) {
                callback.onAdFailedToShow(adError.toCallbackError());
            }
        } else if (code == 2) {
            FullScreenContentCallback callback = ((FullScreenContentCallbackAdapter) this).callback;
            if (callback != null) {
                callback.onAdImpression();
            }
        } else if (code == 3) {
            FullScreenContentCallback callback = ((FullScreenContentCallbackAdapter) this).callback;
            if (callback != null) {
                callback.onAdOpened();
            }
        } else if (code == 4) {
            FullScreenContentCallback callback = ((FullScreenContentCallbackAdapter) this).callback;
            if (callback != null) {
                callback.onAdClicked();
            }
        } else if (code != 5) {
            // Any code other than 1 to 5 returns false without writing to reply.
            return false;
        } else {
            FullScreenContentCallback callback = ((FullScreenContentCallbackAdapter) this).callback;
            if (callback != null) {
                callback.onAdClosed();
            }
        }
        reply.writeNoException();
        return true;
    }
}
