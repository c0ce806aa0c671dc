package purchases

import android.util.Log
import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Receives the result of a purchase flow. Only a purchase that billing reports as made (result OK,
 * state PURCHASED) grants premium; it is acknowledged first when it is not yet. Anything else
 * (cancelled, failed, pending, billing unavailable) grants nothing.
 */
class PurchasesUpdatedCallback(private val manager: BillingManager) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // An OK result with a null list is treated like a failure, so nothing is granted.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            Log.d("iappppp", "onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
            return
        }
        for (purchase in purchases) {
            // Pending purchases are skipped and grant nothing until they are reported as
            // PURCHASED.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    manager.acknowledgePurchase(purchase)
                }
                // Called once for each purchased item, whether or not it needed acknowledging.
                manager.grantPremium()
            }
        }
    }
}
