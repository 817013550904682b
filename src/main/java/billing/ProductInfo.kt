package billing

import com.android.billingclient.api.SkuDetails

/**
 * One store product as the purchase screen lists it. ProductAdapter names the same class
 * ProductItem.
 */
class ProductInfo(
    @JvmField val productId: String,
    val price: String,
    val skuDetails: SkuDetails
)

typealias ProductItem = ProductInfo
