package callbacks

import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import orders.OrderHistory

/**
 * Re-derives premium from the purchases of one product type: a purchased one grants premium (and
 * is acknowledged when it is not yet) and is kept in [OrderHistory]; none revokes it. When billing
 * cannot answer, premium is left as it is.
 */
class PurchasesCallback(
    private val manager: BillingManager,
    private val productType: String?
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // On failure neither the order history nor premium is touched.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        // Pending purchases are left out, so they neither grant premium nor get acknowledged.
        val active = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // A subscription purchase does not name its base plan, so it is kept as "subs".
        val planId = if (productType == "inapp") "lifetime" else "subs"
        // Set before the empty check, so the history is updated with an empty list too.
        OrderHistory.setOrders(productType, active.map { OrderHistory.Order(productType, planId, true) })
        if (active.isEmpty()) {
            manager.revokePremium()
            return
        }
        for (purchase in active) {
            if (!purchase.isAcknowledged) {
                manager.acknowledgePurchase(purchase)
            }
        }
        manager.grantPremium()
    }
}
