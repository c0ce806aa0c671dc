package app.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import app.favorites.PeriodType
import callbacks.ProductDetailsCallback
import callbacks.PurchasesCallback
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.MyApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import orders.OrderHistory
import org.json.JSONObject
import purchases.PurchasesUpdatedCallback
import tasks.SetupResultTask
import utils.AnalyticsHub
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds the [BillingClient] and its purchase-updated callback, along with the business logic for
 * connecting to the Google Play Store, launching a purchase flow, acknowledging completed purchases,
 * and querying for in-app products and subscriptions.
 */
class BillingManager {
    var billingClient: BillingClient? = null
    var context: Context? = null
    var retryCount = 0
    val mainHandler = Handler(Looper.getMainLooper())
    val listeners: ArrayList<PurchaseListener?> = ArrayList()
    val productDetailsMap: HashMap<String, ProductDetails> = HashMap()
    val cachedPrices: HashMap<String, String> = HashMap()
    val connectionState = AtomicInteger(0)
    var productOffers: HashMap<String, List<ProductDetails.SubscriptionOfferDetails>> = HashMap()
    val initialized = AtomicBoolean(false)
    val isInitialized: Boolean get() = initialized.get()
    val purchasesListener = PurchasesUpdatedCallback(this)
    val isPremiumPurchased = AtomicBoolean(false)
    var lifetimeProductId = "com.package.iap.vip_lifetime"
    var lifetimeId = "com.package.iap.vip_lifetime"
    var subsProductId = "com.package.iap.vip_subs.v2"
    var subsId = "com.package.iap.vip_subs.v2"
    val hasSale = AtomicBoolean(false)

    // ── Sale helpers ─────────────────────────────────────────────────────────

    /**
     * Returns the price cached in memory for [productId] (saving it to SharedPreferences),
     * else the saved price, else [defaultPrice].
     */
    fun getPrice(productId: String, defaultPrice: String): String {
        // The in-memory price wins and is written through to preferences, so a later cold start
        // with no query result yet still shows the last fetched price.
        val cached = cachedPrices[productId]
        if (cached != null) {
            context?.getSharedPreferences("GALLERY_VAULT", Context.MODE_PRIVATE)
                ?.edit()?.putString("iap_$productId", cached)?.apply()
            return cached
        }
        // With no context, prefs is null and the default is returned even if a price was saved
        // earlier.
        val prefs = context?.getSharedPreferences("GALLERY_VAULT", Context.MODE_PRIVATE)
        val saved = prefs?.getString("iap_$productId", null)
        return saved ?: defaultPrice
    }

    /** Launches the system billing flow UI for [productDetails] and [paymentPackLabel]. */
    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails, paymentPackLabel: String?) {
        val builder = BillingFlowParams.ProductDetailsParams.newBuilder()
        builder.setProductDetails(productDetails)
        paymentPackLabel?.let { builder.setOfferToken(it) }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(builder.build()))
            .build()
        val client = billingClient ?: return
        // A refused or failed flow is reported to the purchases listener, which grants nothing.
        client.launchBillingFlow(activity, flowParams)
    }

    /**
     * Starts the purchase flow for the given product [productKey].
     * Returns `true` if the product was found and the flow was launched.
     */
    fun startPurchase(activity: Activity, productKey: String?): Boolean {
        // A key present with a null value returns false without a toast or a reconnect; only a
        // missing key triggers both.
        if (productDetailsMap.containsKey(productKey)) {
            val productDetails = productDetailsMap[productKey]
            if (productDetails != null) {
                launchPurchaseFlow(activity, productDetails, null)
                return true
            }
        } else {
            context?.let {
                Toast.makeText(it, it.getString(R.string.product_not_found), Toast.LENGTH_SHORT).show()
            }
            // A missing product is treated as a sign that details were never loaded, so billing is
            // reset and reconnected.
            retryConnection(activity.applicationContext)
        }
        return false
    }

    /**
     * One shared Runnable instance, so removeCallbacks in retryConnection can cancel a pending
     * reconnect.
     */
    val reconnectTask = Runnable { connectBillingClient() }

    /** Connects to the Play Store billing service, retrying after a fixed delay when disconnected. */
    fun connectBillingClient() {
        // Counts every attempt, including the first; disconnect handling stops scheduling retries
        // once this reaches 5, and only retryConnection resets it.
        retryCount++
        connectionState.set(1)
        billingClient?.let { client ->
            val listener = object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Log.d("iappppp", "onBillingSetupFinished")
                    // The setup result is handed on after a 500 ms delay on the main thread, not
                    // inline.
                    mainHandler.postDelayed(SetupResultTask(this@BillingManager, billingResult), 500L)
                }

                override fun onBillingServiceDisconnected() {
                    Log.d("iappppp", "onBillingServiceDisconnected")
                    connectionState.set(3)
                    // At most four delayed reconnects follow the first attempt, each 2500 ms after
                    // a disconnect.
                    if (retryCount < 5) {
                        mainHandler.postDelayed(reconnectTask, 2500L)
                    }
                }
            }
            client.startConnection(listener)
        }
    }

    /**
     * Starts the purchase flow for the given product [productKey] and offer [offerId].
     * Returns `true` if the product was found and the offer flow was launched.
     */
    fun startOfferPurchase(activity: Activity, productKey: String?, offerId: String): Boolean {
        if (productDetailsMap.containsKey(productKey)) {
            val productDetails = productDetailsMap[productKey]
            if (productDetails != null) {
                productDetails.subscriptionOfferDetails?.let { offers ->
                    for (offer in offers) {
                        // Offers carrying an offer id (promotions) are preferred; the second loop
                        // falls back to the first offer whose base plan matches.
                        if (offerId == offer.basePlanId && offer.offerId != null) {
                            launchPurchaseFlow(activity, productDetails, offer.offerToken)
                            return true
                        }
                    }
                    // If no offer matches, false is returned and no reconnect is attempted.
                    for (offer in offers) {
                        if (offerId == offer.basePlanId) {
                            launchPurchaseFlow(activity, productDetails, offer.offerToken)
                            return true
                        }
                    }
                }
            }
        } else {
            context?.let {
                Toast.makeText(it, it.getString(R.string.product_not_found), Toast.LENGTH_SHORT).show()
            }
            retryConnection(activity.applicationContext)
        }
        return false
    }

    /** Acknowledges that a purchase has been delivered to the user. */
    fun acknowledgePurchase(purchase: Purchase) {
        // A null token throws before any client check, even when billingClient is null.
        val token = purchase.purchaseToken
        if (token == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val acknowledge = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
        billingClient?.acknowledgePurchase(acknowledge) { billingResult ->
            Log.d("iappppp", "acknowledgePurchase: ${billingResult.responseCode}")
        }
    }

    fun addPurchaseListener(listener: PurchaseListener) {
        listeners.add(listener)
    }

    fun removePurchaseListener(listener: PurchaseListener) {
        listeners.remove(listener)
    }

    /**
     * Starts the purchase of [planType] from [fragment]'s activity: the monthly or yearly base plan
     * of the subscription, or the lifetime product, from the sale set while a sale is on. Nothing
     * happens without an activity.
     */
    fun purchase(planType: PeriodType, fragment: Fragment) {
        val activity = fragment.activity ?: return
        val event: String
        val started = when (planType) {
            PeriodType.MONTHLY_TRIAL -> {
                event = "on_iap_offer_subs_month"
                startOfferPurchase(activity, if (hasSale.get()) subsId else subsProductId, "monthly")
            }

            PeriodType.YEAR_TRIAL -> {
                event = "on_iap_subs_year"
                startOfferPurchase(activity, if (hasSale.get()) subsId else subsProductId, "yearly")
            }

            PeriodType.LIFETIME -> {
                event = "on_iap_offer_lifetime"
                startPurchase(activity, if (hasSale.get()) lifetimeId else lifetimeProductId)
            }
        }
        // Logged only when the purchase flow was started.
        if (started) {
            AnalyticsHub.Instance.analytics?.logEvent(event, null)
        }
    }

    /** The current plan as the paywall shows it. */
    @get:JvmName("getCurrentPeriodType")
    val currentPlanType: PeriodType
        get() = when (getCurrentPlanType()) {
            1 -> PeriodType.MONTHLY_TRIAL
            3 -> PeriodType.LIFETIME
            else -> PeriodType.YEAR_TRIAL
        }

    /** Returns the current plan type: 1 = monthly, 3 = lifetime, otherwise 2. */
    fun getCurrentPlanType(): Int {
        // The last active order in history order decides the plan; with no active order, 2 is
        // returned.
        val activeOrders = OrderHistory.getOrders().filter { it.isActive() }
        if (activeOrders.isNotEmpty()) {
            return when (activeOrders.last().id) {
                "monthly" -> 1
                "lifetime" -> 3
                else -> 2
            }
        }
        return 2
    }

    /** Returns the display price for the lifetime product. */
    val lifetimePrice: String get() = if (isSaleActive) getPrice(lifetimeId, "$48.99") else getPrice("com.package.iap.vip_lifetime", "$69.99")

    /** Returns the display price for the monthly subscription product. */
    val monthlyPrice: String get() = if (isSaleActive) getPrice("${subsId}_monthly", "$8.99") else getPrice("${subsProductId}_monthly", "$11.99")

    /** Returns the display price for the yearly subscription product. */
    val yearlyPrice: String get() = if (isSaleActive) getPrice("${subsId}_yearly", "$34.99") else getPrice("${subsProductId}_yearly", "$49.99")

    /** Returns the regular (non-sale) display price for the monthly subscription product. */
    val defaultMonthlyPrice: String get() = getPrice("${subsProductId}_monthly", "$11.99")

    /** Returns the regular (non-sale) display price for the yearly subscription product. */
    val defaultYearlyPrice: String get() = getPrice("${subsProductId}_yearly", "$49.99")

    fun isBillingInitialized(): Boolean {
        return initialized.get()
    }

    /** Resets billing state and re-connects to the billing service. */
    fun retryConnection(context: Context) {
        mainHandler.removeCallbacks(reconnectTask)
        retryCount = 0
        initialize(context)
    }

    /** Reads the sale configuration from remote config and switches to the sale product ids. */
    fun getSaleInfo() {
        try {
            var json: String?
            try {
                // The active cache is checked first, then the defaults; a missing value becomes an
                // empty string, which ends in no sale.
                json = FirebaseRemoteConfig.getInstance().getString("sale_info")
            } catch (e: Exception) {
                // If the remote config lookup itself fails, the fallback JSON disables the sale.
                json = """{"has_sale": false}"""
            }
            if (!TextUtils.isEmpty(json)) {
                val saleInfo = JSONObject(json!!)
                if (saleInfo.getBoolean("has_sale")) {
                    // sale_off is read only so that a missing key throws, which is caught and
                    // clears the sale.
                    saleInfo.getString("sale_off")
                    // sale_time is in seconds; for example, 1000 becomes 1,000,000 ms.
                    val saleEndTimeMs = saleInfo.getLong("sale_time") * 1000L
                    // A sale with less than one hour (3,600,000 ms) left is treated as no sale.
                    if (saleEndTimeMs - System.currentTimeMillis() >= 3600000L) {
                        val lifetimeIdNew = saleInfo.getString("id_lifetime")
                        val subsIdNew = saleInfo.getString("id_subs")
                        if (!TextUtils.isEmpty(lifetimeIdNew) && !TextUtils.isEmpty(subsIdNew)) {
                            lifetimeId = lifetimeIdNew
                            subsId = subsIdNew
                            hasSale.set(true)
                            queryProductDetails(lifetimeId, "inapp")
                            queryProductDetails(subsId, "subs")
                            // Only a full, valid sale config returns early; every other path
                            // reaches hasSale.set(false) below.
                            return
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        hasSale.set(false)
    }

    /** Returns `true` if a limited-time sale is active and the user is not already premium. */
    val isSaleActive: Boolean get() {
        // Premium users never see sale pricing, even while the remote sale is on.
        return hasSale.get() && !MyApplication.adGate.isPremium()
    }

    /** Removes premium status. */
    fun revokePremium() {
        // compareAndSet(false, false) succeeds only when isPremiumPurchased is already false and
        // leaves it false; while it is true, nothing here runs, so an empty query of one product
        // type does not undo premium that the other type's query has just granted.
        if (isPremiumPurchased.compareAndSet(false, false)) {
            MyApplication.adGate.setPremium(false)
            context?.getSharedPreferences("GALLERY_VAULT", Context.MODE_PRIVATE)
                ?.edit()?.putBoolean("KEY_HAS_PREMIUM", false)?.apply()
            // context!! throws if initialize was never called, after the first write above has
            // already been skipped by the null-safe call.
            val editor = context!!.getSharedPreferences("com.ad_base.prefs", Context.MODE_PRIVATE).edit()
            editor.putBoolean("com.ad_base.prefs.disable_ad", false)
            editor.apply()
            for (listener in listeners) {
                listener?.onPremiumRemoved()
            }
        }
    }

    /** Callback interface for premium status changes. */
    interface PurchaseListener {
        fun onPremiumGranted()
        fun onPremiumRemoved()
    }

    fun grantPremium() {
        // Premium state is written in three places, the ad gate and two preference files, so ads
        // and later launches agree.
        isPremiumPurchased.set(true)
        MyApplication.adGate.setPremium(true)
        context?.getSharedPreferences("GALLERY_VAULT", Context.MODE_PRIVATE)
            ?.edit()?.putBoolean("KEY_HAS_PREMIUM", true)?.apply()
        val editor = context!!.getSharedPreferences("com.ad_base.prefs", Context.MODE_PRIVATE).edit()
        editor.putBoolean("com.ad_base.prefs.disable_ad", true)
        editor.apply()
        for (listener in listeners) {
            listener?.onPremiumGranted()
        }
    }

    /** Queries product details for a single product id of the given type. */
    fun queryProductDetails(productId: String, productType: String?) {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(productType)
            .build()
        val queryParams = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        // Every answer, found or not, goes to the callback, which fills the product and price maps.
        billingClient?.queryProductDetailsAsync(queryParams, ProductDetailsCallback(this, productId, productType))
    }

    /** Queries the Play Store for existing purchases of the given product type. */
    fun queryPurchases(productType: String?) {
        billingClient?.queryPurchasesAsync(productType, PurchasesCallback(this, productType))
    }

    /** Initializes the billing client for the given context. */
    fun initialize(context: Context) {
        this.context = context
        // A new client replaces any previous one on every call, including retries.
        this.billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesListener)
            .enablePendingPurchases()
            .build()
        connectBillingClient()
    }

    /** Holds the shared instance. */
    object Holder {
        /**
         * Shared eagerly created instance; state such as prices and listeners lives for the whole
         * process.
         */
        @JvmField
        val instance = BillingManager()
    }

    companion object {
        val instance: BillingManager get() = Holder.instance

        fun get(): BillingManager = Holder.instance
    }
}
