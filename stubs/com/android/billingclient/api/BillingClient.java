// A stand-in for Play Billing's BillingClient (the billing library is not served here): this host
// has no Play Store, so the billing service is unavailable. Setup finishes with
// BILLING_UNAVAILABLE, and every query, purchase or acknowledgement answers SERVICE_DISCONNECTED
// with no products and no purchases. Nothing here grants premium. Results are delivered on the
// main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

public final class BillingClient {

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is unused, so a null one passes here; Play Billing's builder rejects a missing
     * context.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult unavailable() {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE,
                "Billing service unavailable on device.");
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED,
                "Service connection is disconnected.");
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(unavailable()));
    }

    /** Like the real client when it is not ready: the result goes to the purchases listener too. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = disconnected();
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        mainHandler.post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        mainHandler.post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases need no setting here: no purchase ever happens. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * Only three response codes exist here, unlike Play Billing's full set.
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }
}
