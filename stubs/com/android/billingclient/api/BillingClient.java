// Stand-in for Play Billing (com.android.billingclient:billing 3.x, not served at a version with Purchase.getSku()):
// a plain local store. Product queries answer the app's three products (yearly, monthly, lifetime) with prices; it
// never has purchases (unpaid) except those a test's own call adds; every purchase flow answers USER_CANCELED.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The store's catalogue: sku -> {type, price}. */
    private static final Map<String, String[]> CATALOGUE = new LinkedHashMap<>();
    static {
        CATALOGUE.put("yearly_premium", new String[]{SkuType.SUBS, "$19.99"});
        CATALOGUE.put("monthly_premium", new String[]{SkuType.SUBS, "$2.99"});
        CATALOGUE.put("lifetime_premium", new String[]{SkuType.INAPP, "$39.99"});
    }

    /** Purchases the store reports as owned: only ever filled by a test's own call. */
    private static final List<Purchase> TEST_PURCHASES = new ArrayList<>();

    public static void addPurchaseForTest(Purchase purchase) {
        TEST_PURCHASES.add(purchase);
    }

    public static void clearPurchasesForTest() {
        TEST_PURCHASES.clear();
    }

    private final PurchasesUpdatedListener listener;
    // Answers arrive later on the main thread, as the real client's do.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            String[] entry = CATALOGUE.get(sku);
            if (entry != null && entry[0].equals(params.getSkuType())) {
                details.add(new SkuDetails(sku, entry[0], entry[1]));
            }
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : TEST_PURCHASES) {
            String[] entry = CATALOGUE.get(purchase.getSku());
            if (entry != null && entry[0].equals(skuType)) {
                owned.add(purchase);
            }
        }
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), owned));
    }

    /** The flow "launches" (OK); its outcome, always USER_CANCELED, reaches the purchases listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> listener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "The stand-in store sells nothing"), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, "")));
    }
}
