/*
 * Keeps one BillingClient for the app. startConnection connects and, on success, fills products
 * from two nested detail queries and feeds owned purchases to the same MultiTaskCallback that the
 * client's purchase listener feeds. launchPurchaseFlow parks its result callback in a field, and
 * the client's listener fires that callback once and clears it. So each callback hears at most
 * once: the launch error or the store's later answer.
 */
package billing

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.mutevideo.callbacks.MultiTaskCallback
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * The app's side of the store: loads the premium products, reports owned purchases and runs the
 * purchase flow. Every purchase, owned or new, goes through MultiTaskCallback kind 24, which checks
 * its signature before it counts.
 */
class BillingManager(context: Context) {

    @JvmField
    val keyProvider = KeyProvider()

    /** Verified purchases (PurchasesUpdatedJob); CustomApplication follows them (kind 0). */
    val purchases = MutableLiveData<List<PurchaseInfo>>()

    /** The store's premium products; the purchase screen lists them (kind 2). */
    val products = MutableLiveData<List<ProductInfo>>()

    private val purchasesListener = MultiTaskCallback(this)
    private var flowResultListener: ((BillingResult) -> Unit)? = null

    /**
     * For every purchase update, the pending flow callback runs first and is cleared, so a later
     * update does not call it again; the purchases then go to the shared listener.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener { result, list ->
            flowResultListener?.invoke(result)
            flowResultListener = null
            purchasesListener.onPurchasesUpdated(result, list)
        }
        .enablePendingPurchases()
        .build()

    fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Products and owned purchases are queried only after a successful setup; a
                // disconnect is only logged.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProducts()
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected")
            }
        })
    }

    fun queryProducts() {
        // The in-app query runs first and the subscription query inside its answer, so products is
        // set once, after both return. Its order is the lifetime product, then the subscriptions
        // as the store lists them: three entries when all three ids are known.
        querySkuDetails(BillingClient.SkuType.INAPP, listOf(LIFETIME_SKU)) { inApp ->
            querySkuDetails(BillingClient.SkuType.SUBS, listOf(MONTHLY_SKU, YEARLY_SKU)) { subs ->
                products.value = (inApp + subs).map { ProductInfo(it.sku, it.price, it) }
            }
        }
    }

    private fun querySkuDetails(type: String, skus: List<String>, onResult: (List<SkuDetails>) -> Unit) {
        val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build()
        // A null details list becomes empty, so a missing product shortens the list instead of
        // failing.
        billingClient.querySkuDetailsAsync(params) { _, details -> onResult(details ?: emptyList()) }
    }

    /** Owned purchases of both kinds, handed to the same listener as new ones. */
    fun queryPurchases() {
        // Subscriptions are fetched, then in-app items; both lists are joined and reported with
        // the in-app query's result.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, subs ->
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, inApp ->
                purchasesListener.onPurchasesUpdated(result, subs + inApp)
            }
        }
    }

    /** onResult gets the flow's outcome: the store's answer, or the launch error. */
    fun launchPurchaseFlow(activity: Activity, product: ProductInfo, onResult: (BillingResult) -> Unit) {
        // The callback is stored before the launch because the store's answer comes back through
        // the client listener, not from launchBillingFlow.
        flowResultListener = onResult
        val params = BillingFlowParams.newBuilder().setSkuDetails(product.skuDetails).build()
        val result = billingClient.launchBillingFlow(activity, params)
        // When the launch itself fails, the stored callback is cleared so no later update calls
        // it, and onResult gets the launch result directly.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            flowResultListener = null
            onResult(result)
        }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams) {
        billingClient.acknowledgePurchase(params) { result ->
            Log.d(TAG, "acknowledgePurchase: ${result.responseCode}")
        }
    }

    companion object {
        private const val TAG = "BillingManager"
        /**
         * Product ids asked of the store; CustomApplication compares purchases against the
         * lifetime one.
         */
        const val YEARLY_SKU = "yearly_premium"
        const val MONTHLY_SKU = "monthly_premium"
        const val LIFETIME_SKU = "lifetime_premium"
    }
}
