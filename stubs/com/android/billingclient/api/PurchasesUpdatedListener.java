// A stand-in for Play Billing's PurchasesUpdatedListener (the billing library is not served here):
// purchases made in a billing flow (never any on this host).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
