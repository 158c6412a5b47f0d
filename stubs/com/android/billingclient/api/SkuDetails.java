// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// The old SkuDetails API: the stand-in store never returns SKU details; the getters read what a store
// would fill in.
package com.android.billingclient.api;

public final class SkuDetails {
    private String originalJson;
    private String price;
    private long priceAmountMicros;

    private SkuDetails() {
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
