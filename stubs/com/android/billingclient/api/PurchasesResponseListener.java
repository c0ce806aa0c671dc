// A stand-in for Play Billing's PurchasesResponseListener (the billing library is not served here):
// the answer to a purchases query (always empty on this host).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
