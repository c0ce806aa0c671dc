// A stand-in for Play Billing's ProductDetailsResponseListener (the billing library is not served here):
// the answer to a product details query (always empty on this host).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
