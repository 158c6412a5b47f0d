// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// Nothing here ever returns a purchase history record.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class PurchaseHistoryRecord {
    private PurchaseHistoryRecord() {
    }

    public String getOriginalJson() {
        return "{}";
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>();
    }
}
