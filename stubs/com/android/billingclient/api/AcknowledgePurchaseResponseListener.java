// Stand-in for Play Billing (com.android.billingclient:billing 3.x, not served at a version with Purchase.getSku()): the acknowledgement callback.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
