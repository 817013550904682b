// Stand-in for Play Billing (com.android.billingclient:billing 3.x, not served at a version with Purchase.getSku()): the connection callback.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
