// Stand-in for Play Billing (com.android.billingclient:billing 3.x, not served at a version with Purchase.getSku()): the purchase flow's result callback.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
