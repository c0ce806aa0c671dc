// A stand-in for Play Billing's BillingClientStateListener (the billing library is not served here):
// the setup result and a lost connection.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
