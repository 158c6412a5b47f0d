// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// The details the stand-in store (BillingClient) gives of a product it sells, at its stand-in price.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
    private String productId;
    private String productType;
    private OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private List<SubscriptionOfferDetails> subscriptionOfferDetails;
    // The details' JSON and token, which the library keeps to itself and reads when it launches a
    // billing flow (the first commit's GooglePlayBillingClient holds an inline copy of that launch).
    private org.json.JSONObject json = new org.json.JSONObject();
    private String detailsToken = "";

    /**
     * A one-time product at that price, or with a billing period a subscription: one offer of one
     * phase that renews every period. Prices are US dollars, formatted as the store would.
     */
    ProductDetails(String productId, long priceAmountMicros, String billingPeriod) {
        this.productId = productId;
        String formattedPrice = String.format(Locale.US, "$%.2f", priceAmountMicros / 1_000_000.0);
        if (billingPeriod == null) {
            productType = BillingClient.ProductType.INAPP;
            oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails();
            oneTimePurchaseOfferDetails.offerToken = productId;
            oneTimePurchaseOfferDetails.formattedPrice = formattedPrice;
            oneTimePurchaseOfferDetails.priceAmountMicros = priceAmountMicros;
            oneTimePurchaseOfferDetails.priceCurrencyCode = "USD";
        } else {
            productType = BillingClient.ProductType.SUBS;
            PricingPhase phase = new PricingPhase();
            phase.formattedPrice = formattedPrice;
            phase.priceAmountMicros = priceAmountMicros;
            phase.priceCurrencyCode = "USD";
            phase.recurrenceMode = 1; // INFINITE_RECURRING: it renews until canceled
            phase.billingPeriod = billingPeriod;
            SubscriptionOfferDetails offer = new SubscriptionOfferDetails();
            offer.offerToken = productId;
            offer.pricingPhases = new PricingPhases();
            offer.pricingPhases.pricingPhaseList = Collections.singletonList(phase);
            subscriptionOfferDetails = Collections.singletonList(offer);
        }
    }

    public org.json.JSONObject getJson() {
        return json;
    }

    public String getDetailsToken() {
        return detailsToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        private String offerToken;
        private String formattedPrice;
        private long priceAmountMicros;
        private String priceCurrencyCode;

        private OneTimePurchaseOfferDetails() {
        }

        public String getOfferToken() {
            return offerToken;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }

    public static final class SubscriptionOfferDetails {
        private String offerToken;
        private PricingPhases pricingPhases;

        private SubscriptionOfferDetails() {
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private List<PricingPhase> pricingPhaseList;

        private PricingPhases() {
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private String formattedPrice;
        private long priceAmountMicros;
        private String priceCurrencyCode;
        private int recurrenceMode;
        private String billingPeriod;

        private PricingPhase() {
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }
}
