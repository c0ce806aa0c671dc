// A stand-in for UMP's ConsentInformation (UMP is not served here): a consent info update always
// succeeds (reported on the main thread), after which consent is not required and no form is
// available.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {

    static final ConsentInformation INSTANCE = new ConsentInformation();

    private volatile int consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation() {
    }

    /**
     * Params are ignored and onFailure is never called; the status always becomes NOT_REQUIRED.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            consentStatus = ConsentStatus.NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    /** No consent form exists on this host. */
    public boolean isConsentFormAvailable() {
        return false;
    }

    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
