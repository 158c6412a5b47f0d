// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// A plain stand-in store: it connects at once and answers a product-details query for each asked product
// that it sells (the table below; its prices are stand-in data, made up here in US dollars, not any
// store's). It owns nothing for the user: every purchase and history query answers OK with no purchases,
// and a launched purchase flow ends at once with ITEM_UNAVAILABLE, handed to the purchases-updated
// listener as the library hands on the end of a flow. No purchase is ever completed: the user stays unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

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

    /** The products the stand-in store sells, by id: the app's paywall plans and the ads removal. */
    private static final Map<String, ProductDetails> STORE = new HashMap<>();

    /** A subscription renews every billingPeriod (ISO 8601); a null period sells a one-time product. */
    private static void sell(String productId, long priceAmountMicros, String billingPeriod) {
        STORE.put(productId, new ProductDetails(productId, priceAmountMicros, billingPeriod));
    }

    static {
        sell("zenvetec.mobile.magnifier.removeads", 2_990_000L, null);
        sell("zenvetec.magnifier.pro.monthly.base", 4_990_000L, "P1M");
        sell("zenvetec.magnifier.pro.yearly.base", 29_990_000L, "P1Y");
        sell("zenvetec.mobile.magnifier.pro.forever.base", 59_990_000L, null);
        sell("zenvetec.mg.pro.monthly.discount30", 3_490_000L, "P1M");
        sell("zenvetec.mg.pro.yearly.discount30", 20_990_000L, "P1Y");
        sell("zenvetec.mobile.magnifier.pro.forever.discount30", 41_990_000L, null);
    }

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");
    private static final BillingResult NOT_OWNED =
            new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "The stand-in store owns nothing for the user");

    private final PurchasesUpdatedListener listener;
    private boolean connected;

    protected BillingClient() {
        this(null);
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return connected;
    }

    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        listener.onBillingSetupFinished(OK);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(OK, Collections.<Purchase>emptyList());
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(OK, Collections.<Purchase>emptyList());
    }

    /** The details of each asked product that the store sells as that type; others are left out. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails details = STORE.get(product.productId);
            if (details != null && details.getProductType().equals(product.productType)) {
                found.add(details);
            }
        }
        listener.onProductDetailsResponse(OK, found);
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(OK, Collections.<PurchaseHistoryRecord>emptyList());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult ended = new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "The stand-in store completes no purchase");
        listener.onPurchasesUpdated(ended, null);
        return ended;
    }

    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(NOT_OWNED);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(NOT_OWNED, params.getPurchaseToken());
    }
}
