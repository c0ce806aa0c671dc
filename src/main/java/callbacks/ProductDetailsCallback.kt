package callbacks

import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

/**
 * Stores the details found for [productId] so it can be bought, and its prices: the one-time
 * price under the product id, and each subscription base plan's price under
 * "<product id>_<base plan id>" (e.g. "_monthly", "_yearly").
 */
class ProductDetailsCallback(
    private val manager: BillingManager,
    private val productId: String,
    private val productType: String?
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        // On failure nothing is stored, so earlier details and prices stay as they were.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        for (details in productDetailsList) {
            // The list may hold other products; only the one this callback was made for is kept.
            if (details.productId != productId) {
                continue
            }
            manager.productDetailsMap[productId] = details
            // Only "inapp" reads the one-time offer; any other type, null included, is treated as
            // a subscription.
            if (productType == "inapp") {
                details.oneTimePurchaseOfferDetails?.let {
                    manager.cachedPrices[productId] = it.formattedPrice
                }
            } else {
                // With no subscription offers, continue moves to the next entry; productDetailsMap
                // already holds this one.
                val offers = details.subscriptionOfferDetails ?: continue
                manager.productOffers[productId] = offers
                // The base plan (no offer id) carries the regular price; its last phase is the
                // recurring one.
                for (offer in offers) {
                    if (offer.offerId == null) {
                        offer.pricingPhases.pricingPhaseList.lastOrNull()?.let {
                            // E.g. product "pro" with base plan "monthly" is cached under
                            // "pro_monthly".
                            manager.cachedPrices["${productId}_${offer.basePlanId}"] = it.formattedPrice
                        }
                    }
                }
            }
        }
    }
}
