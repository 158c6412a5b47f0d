// Stand-in for an internal part of Google Play Billing (com.android.billingclient:billing, which no
// registry here serves), under the name that GooglePlayBillingClient, an inline copy of the
// library's own launch, acknowledge and history code, gives it.
// Answers a purchase-history request that timed out.
package billing;

import com.android.billingclient.api.PurchaseHistoryResponseListener;

public final class PurchaseHistoryTimeout implements Runnable {
    private final PurchaseHistoryResponseListener listener;

    public PurchaseHistoryTimeout(PurchaseHistoryResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchaseHistoryResponse(BillingResponses.SERVICE_TIMEOUT, null);
    }
}
