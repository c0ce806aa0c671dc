package tasks

import android.util.Log
import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/**
 * Acts on the billing setup result. When billing is ready it loads the products and their prices,
 * re-reads the user's purchases and the sale info; otherwise billing stays uninitialized and the
 * screens show the saved or default prices.
 */
class SetupResultTask(
    private val manager: BillingManager,
    private val billingResult: BillingResult
) : Runnable {

    override fun run() {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.d("iappppp", "billing setup failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
            // Only connectionState changes on failure; initialized keeps its value and no query
            // starts.
            manager.connectionState.set(0)
            return
        }
        // Both flags are set before any query is started.
        manager.initialized.set(true)
        manager.connectionState.set(2)
        // The lifetime product is queried as inapp, the subscription as subs.
        manager.queryProductDetails(manager.lifetimeProductId, "inapp")
        manager.queryProductDetails(manager.subsProductId, "subs")
        manager.queryPurchases("subs")
        manager.queryPurchases("inapp")
        manager.getSaleInfo()
    }
}
