// A stand-in for Play Billing's AcknowledgePurchaseResponseListener (the billing library is not served here):
// the answer to a purchase acknowledgement.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
