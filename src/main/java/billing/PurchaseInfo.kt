package billing

/**
 * A purchase whose signature passed the check, as the app keeps it. purchaseJson is the store's
 * purchase serialised with Gson, or null when that failed.
 */
data class PurchaseInfo(
    val orderId: String,
    val packageName: String,
    @JvmField val sku: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val isAutoRenewing: Boolean,
    val isAcknowledged: Boolean,
    val purchaseJson: String?
)
