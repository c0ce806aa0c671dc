package app.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import billingcore.AcknowledgeCancelTask
import billingcore.AcknowledgeParams
import billingcore.AcknowledgeTask
import billingcore.BillingServiceConnection
import billingcore.BillingStateListener
import billingcore.BuyIntentExtraParamsTask
import billingcore.BuyIntentTask
import billingcore.ProductDetailsCancelTask
import billingcore.ProductDetailsQueryTask
import billingcore.PurchasesBroadcastReceiver
import billingcore.PurchasesCancelTask
import billingcore.PurchasesQueryTask
import billingsupport.BillingLog
import billingsupport.FrozenList
import billingsupport.SimpleFrozenList
import callbacks.ProductDetailsCallback
import callbacks.PurchasesCallback
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.b_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.e
import com.android.billingclient.api.f_2
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.MyApplication
import com.google.gson.internal.c_2
import config.ConfigStore
import events.Events
import listsupport.FixedList
import orders.OrderHistory
import org.json.JSONObject
import purchases.PurchasesUpdatedCallback
import remote.RemoteConfig
import tasks.SetupResultTask
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds a reference to [com.android.billingclient.api.a_2] and its purchase-updated callback,
 * along with the business logic for connecting to the Google Play Store, launching a purchase
 * flow, acknowledging completed purchases, and querying for in-app products and subscriptions.
 */
class BillingManager {
    var billingClient: com.android.billingclient.api.a_2? = null
    var context: Context? = null
    var retryCount = 0
    val mainHandler = Handler(Looper.getMainLooper())
    val listeners: ArrayList<PurchaseListener?> = ArrayList()
    val productDetailsMap: HashMap<String, d_2> = HashMap()
    val cachedPrices: HashMap<String, String> = HashMap()
    val connectionState = AtomicInteger(0)
    var productOffers: HashMap<String, List<d_2.d_3>> = HashMap()
    val isInitialized = AtomicBoolean(false)
    val purchasesListener = PurchasesUpdatedCallback(this, 2)
    val isPremium = AtomicBoolean(false)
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
    fun loadPrice(productId: String, defaultPrice: String): String {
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
    fun launchPurchaseFlow(activity: Activity, productDetails: d_2, paymentPackLabel: String?) {
        val builder = b_2.a_2.a_3()
        builder.b(productDetails)
        paymentPackLabel?.let { builder.b = it }
        val products = c_2.t(builder.a())
        val paramsList = ArrayList(products)
        val hasProducts = !paramsList.isEmpty()
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstProduct = paramsList[0] as b_2.a_2?
        for (index in 0 until paramsList.size) {
            val params = paramsList[index] as b_2.a_2?
                ?: throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            // Mixed product types are rejected, except that play_pass_subs may sit alongside any
            // type.
            if (index != 0 && params.a.d != firstProduct!!.a.d && params.a.d != "play_pass_subs") {
                throw IllegalArgumentException("All products should have same ProductType.")
            }
        }
        val packageName = firstProduct!!.a.b()
        for (item in paramsList) {
            val params = item as b_2.a_2
            // The package-name check is skipped whenever either side is play_pass_subs.
            if (firstProduct.a.d != "play_pass_subs" && params.a.d != "play_pass_subs" && packageName != params.a.b()) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val flowParams = b_2()
        flowParams.a = hasProducts && !(paramsList[0] as b_2.a_2).a.b().isEmpty()
        flowParams.b = null
        flowParams.c = null
        // Both arguments are null, so this is false and the mutual-exclusion check below never
        // throws.
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val hasExternalTransaction = !TextUtils.isEmpty(null)
        if (hasOldPurchase && hasExternalTransaction) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        val updateParams = b_2.b_3()
        updateParams.a = null
        updateParams.c = 0
        updateParams.d = 0
        updateParams.b = null
        flowParams.d = updateParams
        flowParams.f = ArrayList()
        flowParams.g = false
        flowParams.e = FrozenList.copyOf(paramsList)

        // The flow params are built and validated before a null client is checked, so bad
        // arguments throw even with no client.
        val client = billingClient ?: return
        // Each refusal below logs a failure event and reports the result through client.u instead
        // of throwing, then stops without starting any activity.
        if (!client.q()) {
            client.f.logFailure(Events.failure(2, 2, f_2.j))
            client.u(f_2.j)
            return
        }
        val skuDetailsList = ArrayList<Any?>()
        skuDetailsList.addAll(flowParams.f)
        val productParamsList = flowParams.e
        val skuIterator = skuDetailsList.iterator()
        val skuDetails = (if (skuIterator.hasNext()) skuIterator.next() else null) as SkuDetails?
        val productIterator = productParamsList.listIterator(0)
        val firstParams = (if (productIterator.hasNext()) productIterator.next() else null) as b_2.a_2?
        if (skuDetails != null) {
            throw NullPointerException()
        }
        val details = firstParams!!.a
        val productId = details.c
        val productType = details.d
        if (productType == "subs" && !client.i) {
            BillingLog.warn("BillingClient", "Current client doesn't support subscriptions.")
            client.f.logFailure(Events.failure(9, 2, f_2.l))
            client.u(f_2.l)
            return
        }
        val currentUpdate = flowParams.d
        // Any non-default extra field means the buy intent needs the extra-params API; with all
        // defaults this is false.
        val hasExtraParams = !(flowParams.b == null && flowParams.c == null && currentUpdate.b == null &&
            currentUpdate.c == 0 && currentUpdate.d == 0 && !flowParams.a && !flowParams.g)
        if (hasExtraParams && !client.k) {
            BillingLog.warn("BillingClient", "Current client doesn't support extra params for buy intent.")
            client.f.logFailure(Events.failure(18, 2, f_2.f))
            client.u(f_2.f)
            return
        }
        if (skuDetailsList.size > 1 && !client.o) {
            BillingLog.warn("BillingClient", "Current client doesn't support multi-item purchases.")
            client.f.logFailure(Events.failure(19, 2, f_2.m))
            client.u(f_2.m)
            return
        }
        if (!productParamsList.isEmpty() && !client.p) {
            BillingLog.warn("BillingClient", "Current client doesn't support purchases with ProductDetails.")
            client.f.logFailure(Events.failure(20, 2, f_2.o))
            client.u(f_2.o)
            return
        }
        val future: Future<*>?
        if (client.k) {
            val pendingPurchasesEnabled = client.l
            val alternativeBillingEnabled = client.s
            val bundle = Bundle()
            bundle.putString("playBillingLibraryVersion", client.b)
            val update = flowParams.d
            val replaceMode = update.d
            // A nonzero value in d takes precedence over c; both go under the same prorationMode
            // key, and zero adds nothing.
            if (replaceMode != 0) {
                bundle.putInt("prorationMode", replaceMode)
            } else {
                val prorationMode = update.c
                if (prorationMode != 0) {
                    bundle.putInt("prorationMode", prorationMode)
                }
            }
            if (!TextUtils.isEmpty(flowParams.b)) {
                bundle.putString("accountId", flowParams.b)
            }
            if (!TextUtils.isEmpty(flowParams.c)) {
                bundle.putString("obfuscatedProfileId", flowParams.c)
            }
            if (flowParams.g) {
                bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(*arrayOf<String?>(null))))
            }
            if (!TextUtils.isEmpty(flowParams.d.a)) {
                bundle.putString("oldSkuPurchaseToken", flowParams.d.a)
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("oldSkuPurchaseId", null)
            }
            if (!TextUtils.isEmpty(flowParams.d.b)) {
                bundle.putString("originalExternalTransactionId", flowParams.d.b)
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("paymentsPurchaseParams", null)
            }
            if (pendingPurchasesEnabled) {
                bundle.putBoolean("enablePendingPurchases", true)
            }
            if (alternativeBillingEnabled) {
                bundle.putBoolean("enableAlternativeBilling", true)
            }
            if (!skuDetailsList.isEmpty()) {
                val skuTokens = ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                val tokenIterator = skuDetailsList.iterator()
                if (tokenIterator.hasNext()) {
                    Objects.requireNonNull(tokenIterator.next() as SkuDetails?)
                    throw NullPointerException()
                }
                if (!skuTokens.isEmpty()) {
                    bundle.putStringArrayList("skuDetailsTokens", skuTokens)
                }
                if (skuDetailsList.size > 1) {
                    val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                    if (1 < skuDetailsList.size) {
                        Objects.requireNonNull(skuDetailsList[1] as SkuDetails?)
                        throw NullPointerException()
                    }
                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                }
            } else {
                // Capacity is size - 1, so this branch expects at least one product; that always
                // holds because the builder rejects an empty list.
                val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                val detailsTokens = ArrayList<String>()
                val offerTokens = ArrayList<String>()
                val serializedDocIds = ArrayList<String>()
                for (index in 0 until productParamsList.size) {
                    val params = productParamsList[index] as b_2.a_2
                    val itemDetails = params.a
                    if (!itemDetails.f.isEmpty()) {
                        detailsTokens.add(itemDetails.f)
                    }
                    // The offer token is added even when null, so the offer list stays
                    // index-aligned with the products.
                    offerTokens.add(params.b)
                    if (!TextUtils.isEmpty(itemDetails.g)) {
                        serializedDocIds.add(itemDetails.g)
                    }
                    // The first product is the main SKU; only the later ones are sent as
                    // additional SKUs with their types.
                    if (index > 0) {
                        additionalSkus.add((productParamsList[index] as b_2.a_2).a.c)
                        additionalSkuTypes.add((productParamsList[index] as b_2.a_2).a.d)
                    }
                }
                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                if (!detailsTokens.isEmpty()) {
                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens)
                }
                if (!serializedDocIds.isEmpty()) {
                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                }
                if (!additionalSkus.isEmpty()) {
                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                }
            }
            // Offer tokens are always present on the ProductDetails path, so a client without
            // support for them fails here.
            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                client.f.logFailure(Events.failure(21, 2, f_2.n))
                client.u(f_2.n)
                return
            }
            if (skuDetails != null) {
                throw NullPointerException()
            }
            val hasPackageName: Boolean
            if (!TextUtils.isEmpty(firstParams.a.b())) {
                bundle.putString("skuPackageName", firstParams.a.b())
                hasPackageName = true
            } else {
                hasPackageName = false
            }
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("accountName", null)
            }
            val intent = activity.intent
            if (intent == null) {
                BillingLog.warn("BillingClient", "Activity's intent is null.")
            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                bundle.putString("proxyPackage", proxyPackage)
                try {
                    bundle.putString(
                        "proxyPackageVersion",
                        client.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    bundle.putString("proxyPackageVersion", "package not found")
                }
            }
            // Buy intent API version chosen from the client's supported features
            val apiVersion = if (client.p && !productParamsList.isEmpty()) 17
            else if (client.n && hasPackageName) 15
            else if (client.l) 9
            else 6
            future = client.C(
                BuyIntentExtraParamsTask(client, apiVersion, productId, productType, flowParams, bundle),
                5000L,
                null,
                client.c
            )
        } else {
            future = client.C(BuyIntentTask(client, productId, productType), 5000L, null, client.c)
        }
        try {
            // The same 5000 ms limit applies to both the submit and this wait; a timeout is
            // reported as service-timeout, not as a generic error.
            val result = future!!.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
            val responseCode = BillingLog.getResponseCode(result, "BillingClient")
            val debugMessage = BillingLog.getDebugMessage(result, "BillingClient")
            if (responseCode != 0) {
                BillingLog.warn("BillingClient", "Unable to buy item, Error response code: $responseCode")
                val billingResult = com.android.billingclient.api.c_2()
                billingResult.a = responseCode
                billingResult.b = debugMessage
                client.f.logFailure(Events.failure(3, 2, billingResult))
                client.u(billingResult)
                return
            }
            val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
            // The pending buy intent is launched through the proxy activity, which returns the
            // result to the purchases listener.
            proxyIntent.putExtra("BUY_INTENT", result!!.getParcelable<PendingIntent>("BUY_INTENT"))
            activity.startActivity(proxyIntent)
        } catch (e: TimeoutException) {
            BillingLog.error("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
            client.f.logFailure(Events.failure(4, 2, f_2.k))
            client.u(f_2.k)
        } catch (e: CancellationException) {
            BillingLog.error("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
            client.f.logFailure(Events.failure(4, 2, f_2.k))
            client.u(f_2.k)
        } catch (e: Exception) {
            BillingLog.error("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
            client.f.logFailure(Events.failure(5, 2, f_2.j))
            client.u(f_2.j)
        }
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
        var failureReason = 1
        connectionState.set(1)
        billingClient?.let { client ->
            val listener = object : BillingStateListener {
                override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.c_2) {
                    Log.d("iappppp", "onBillingSetupFinished")
                    // The setup result is handed on after a 500 ms delay on the main thread, not
                    // inline, whichever branch below produced it.
                    mainHandler.postDelayed(SetupResultTask(this@BillingManager, billingResult, 1), 500L)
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
            if (client.q()) {
                BillingLog.info("BillingClient", "Service connection is valid. No need to re-initialize.")
                client.f.logSuccess(Events.success(6))
                // An already-valid connection is reported as a finished setup, so callers see the
                // same callback path as a fresh bind.
                listener.onBillingSetupFinished(f_2.i)
            } else if (client.a == 1) {
                BillingLog.warn("BillingClient", "Client is already in the process of connecting to billing service.")
                client.f.logFailure(Events.failure(37, 6, f_2.d))
                listener.onBillingSetupFinished(f_2.d)
            } else if (client.a == 3) {
                BillingLog.warn("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
                client.f.logFailure(Events.failure(38, 6, f_2.j))
                listener.onBillingSetupFinished(f_2.j)
            } else {
                // State 1 marks the client as connecting before binding; the branch above rejects
                // a second connect while this holds.
                client.a = 1
                val broadcastManager = client.d
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
                (broadcastManager.receiver as PurchasesBroadcastReceiver).register(broadcastManager.context as Context, filter)
                BillingLog.info("BillingClient", "Starting in-app billing setup.")
                client.h = BillingServiceConnection(client, listener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                val services = client.e.packageManager.queryIntentServices(intent, 0)
                if (services != null && !services.isEmpty()) {
                    val serviceInfo = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        // Only a service from the Play Store package is bound; any other match
                        // counts as an invalid store.
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val bindIntent = Intent(intent)
                            bindIntent.component = component
                            bindIntent.putExtra("playBillingLibraryVersion", client.b)
                            if (client.e.bindService(bindIntent, client.h, 1)) {
                                BillingLog.info("BillingClient", "Service was bonded successfully.")
                                // A successful bind returns here; the setup result then arrives
                                // through the service connection created above.
                                return
                            }
                            BillingLog.warn("BillingClient", "Connection to Billing service is blocked.")
                            failureReason = 39
                        } else {
                            BillingLog.warn("BillingClient", "The device doesn't have valid Play Store.")
                            failureReason = 40
                        }
                    }
                } else {
                    failureReason = 41
                }
                // Every failed bind path falls through to here and resets the state to 0, so a
                // later connect attempt is allowed.
                client.a = 0
                BillingLog.info("BillingClient", "Billing service unavailable on device.")
                client.f.logFailure(Events.failure(failureReason, 6, f_2.c))
                listener.onBillingSetupFinished(f_2.c)
            }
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
                productDetails.h?.let { offers ->
                    for (offer in offers) {
                        // Offers carrying a non-null b field are preferred; the second loop falls
                        // back to the first offer whose id matches.
                        if (offerId == offer.a && offer.b != null) {
                            launchPurchaseFlow(activity, productDetails, offer.c)
                            return true
                        }
                    }
                    // If no offer matches, false is returned and no reconnect is attempted.
                    for (offer in offers) {
                        if (offerId == offer.a) {
                            launchPurchaseFlow(activity, productDetails, offer.c)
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
        val token = purchase.a()
        if (token == null) {
            throw IllegalArgumentException("Purchase token must be set")
        }
        val acknowledge = AcknowledgeParams()
        acknowledge.purchaseToken = token
        billingClient?.let { client ->
            if (!client.q()) {
                client.f.logFailure(Events.failure(2, 3, f_2.j))
            } else if (TextUtils.isEmpty(acknowledge.purchaseToken)) {
                BillingLog.warn("BillingClient", "Please provide a valid purchase token.")
                client.f.logFailure(Events.failure(26, 3, f_2.g))
            } else if (!client.l) {
                // Acknowledgement needs the feature flag l; without it only a failure is logged,
                // and no callback runs.
                client.f.logFailure(Events.failure(27, 3, f_2.b))
            } else if (client.C(
                    AcknowledgeTask(client, acknowledge),
                    30000L,
                    AcknowledgeCancelTask(client, { }, 0),
                    client.r()
                ) == null
            ) {
                val billingResult: com.android.billingclient.api.c_2 = client.z()
                client.f.logFailure(Events.failure(25, 3, billingResult))
            }
        }
    }

    /** Returns the current plan type: 1 = monthly, 3 = lifetime, otherwise 2. */
    fun getCurrentPlanType(): Int {
        // The last active order in history order decides the plan; with no active order, 2 is
        // returned.
        val activeOrders = OrderHistory.getOrders().filter { it.isActive() }
        if (activeOrders.isNotEmpty()) {
            return when (activeOrders.last().getPlanType()) {
                "monthly" -> 1
                "lifetime" -> 3
                else -> 2
            }
        }
        return 2
    }

    /** Returns the display price for the lifetime product. */
    fun getLifetimePrice(): String = if (isSaleActive()) loadPrice(lifetimeId, "$48.99") else loadPrice("com.package.iap.vip_lifetime", "$69.99")

    /** Returns the display price for the monthly subscription product. */
    fun getMonthlyPrice(): String = if (isSaleActive()) loadPrice("${subsId}_monthly", "$8.99") else loadPrice("${subsProductId}_monthly", "$11.99")

    /** Returns the display price for the yearly subscription product. */
    fun getYearlyPrice(): String = if (isSaleActive()) loadPrice("${subsId}_yearly", "$34.99") else loadPrice("${subsProductId}_yearly", "$49.99")

    /** Returns the regular (non-sale) display price for the monthly subscription product. */
    fun getRegularMonthlyPrice(): String = loadPrice("${subsProductId}_monthly", "$11.99")

    /** Returns the regular (non-sale) display price for the yearly subscription product. */
    fun getRegularYearlyPrice(): String = loadPrice("${subsProductId}_yearly", "$49.99")

    fun isBillingInitialized(): Boolean {
        return isInitialized.get()
    }

    /** Resets billing state and re-connects to the billing service. */
    fun retryConnection(context: Context) {
        mainHandler.removeCallbacks(reconnectTask)
        retryCount = 0
        initialize(context)
    }

    /** Reads the sale configuration from remote config and switches to the sale product ids. */
    fun fetchSaleInfo() {
        try {
            var json: String?
            try {
                val handler = RemoteConfig.getInstance().handler
                // The active cache is checked first, then the defaults; a missing value becomes an
                // empty string, which ends in no sale.
                json = ConfigStore.getString(handler.activeCache, "sale_info")
                if (json != null) {
                    handler.notifyListeners("sale_info", ConfigStore.getConfigs(handler.activeCache))
                } else {
                    json = ConfigStore.getString(handler.defaultsCache, "sale_info")
                    if (json == null) {
                        ConfigStore.logMissing("sale_info", "String")
                        json = ""
                    }
                }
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
    fun isSaleActive(): Boolean {
        // Premium users never see sale pricing, even while the remote sale is on.
        return hasSale.get() && !MyApplication.adGate.isPremium()
    }

    /** Removes premium status. */
    fun revokePremium() {
        // compareAndSet(false, false) succeeds only when isPremium is already false and leaves it
        // false; while it is true, nothing here runs.
        if (isPremium.compareAndSet(false, false)) {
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
        isPremium.set(true)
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
        val params = e.a_2()
        val product = e.b_2.a_2()
        product.a = productId
        product.b = productType
        // Type and id are checked before the list is built, so bad input throws even with no
        // client.
        if ("first_party" == productType) {
            throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
        }
        if (product.a == null) {
            throw IllegalArgumentException("Product id must be provided.")
        }
        if (product.b == null) {
            throw IllegalArgumentException("Product type must be provided.")
        }
        val products = FixedList.of(e.b_2(product))
        if (products == null || products.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String>()
        val iterator = products.listIterator(0)
        while (iterator.hasNext()) {
            val item = iterator.next() as e.b_2
            // play_pass_subs is left out of the type check, so it can be mixed with one other
            // type.
            if ("play_pass_subs" != item.b) {
                productTypes.add(item.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        params.a = FrozenList.copyOf(products)
        val queryParams = e(params)
        billingClient?.let { client ->
            val listener = ProductDetailsCallback(this, productId, productType)
            if (!client.q()) {
                client.f.logFailure(Events.failure(2, 7, f_2.j))
                // Each failure path calls the listener with an empty list, so callers always get
                // exactly one response.
                listener.onProductDetailsResponse(f_2.j, ArrayList())
            } else if (!client.p) {
                BillingLog.warn("BillingClient", "Querying product details is not supported.")
                client.f.logFailure(Events.failure(20, 7, f_2.o))
                listener.onProductDetailsResponse(f_2.o, ArrayList())
            } else if (client.C(
                    ProductDetailsQueryTask(client, queryParams, listener),
                    30000L,
                    ProductDetailsCancelTask(client, listener, 0),
                    client.r()
                ) == null
            ) {
                val billingResult: com.android.billingclient.api.c_2 = client.z()
                client.f.logFailure(Events.failure(25, 7, billingResult))
                listener.onProductDetailsResponse(billingResult, ArrayList())
            }
        }
    }

    /** Queries the Play Store for existing purchases of the given product type. */
    fun queryPurchases(productType: String?) {
        billingClient?.let { client ->
            val listener = PurchasesCallback(this, productType)
            if (!client.q()) {
                client.f.logFailure(Events.failure(2, 9, f_2.j))
                listener.onQueryPurchasesResponse(f_2.j, SimpleFrozenList.EMPTY)
            } else if (TextUtils.isEmpty(productType)) {
                BillingLog.warn("BillingClient", "Please provide a valid product type.")
                client.f.logFailure(Events.failure(50, 9, f_2.e))
                listener.onQueryPurchasesResponse(f_2.e, SimpleFrozenList.EMPTY)
            } else if (client.C(
                    PurchasesQueryTask(client, productType, listener),
                    30000L,
                    PurchasesCancelTask(client, listener, 0),
                    client.r()
                ) == null
            ) {
                val billingResult: com.android.billingclient.api.c_2 = client.z()
                client.f.logFailure(Events.failure(25, 9, billingResult))
                listener.onQueryPurchasesResponse(billingResult, SimpleFrozenList.EMPTY)
            }
        }
    }

    /** Initializes the billing client for the given context. */
    fun initialize(context: Context) {
        this.context = context
        // purchasesListener is a non-null val, so this check never throws.
        if (purchasesListener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        // A new client replaces any previous one on every call, including retries.
        this.billingClient = com.android.billingclient.api.a_2(context, purchasesListener)
        connectBillingClient()
    }

    /** Holds the shared instance. */
    object Holder {
        /**
         * Shared eagerly created instance; state such as prices and listeners lives for the whole
         * process.
         */
        val INSTANCE = BillingManager()
    }
}
