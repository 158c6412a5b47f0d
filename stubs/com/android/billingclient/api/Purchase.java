// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// Nothing here ever returns a purchase.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    /**
     * No Purchase can be made here, unlike the library's, which builds one from its JSON and
     * signature.
     */
    private Purchase() {
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>();
    }

    public java.util.List<String> getProducts() {
        return getSkus();
    }

    public boolean isAcknowledged() {
        return false;
    }

    public String getPurchaseToken() {
        return "";
    }

    public long getPurchaseTime() {
        return 0L;
    }

    public String getOrderId() {
        return null;
    }

    public boolean isAutoRenewing() {
        return false;
    }

    public int getQuantity() {
        return 0;
    }

    public int getPurchaseState() {
        return PurchaseState.UNSPECIFIED_STATE;
    }

    public String getOriginalJson() {
        return "{}";
    }

    public String getSignature() {
        return "";
    }
}
