// Stand-in for an internal part of Google Play Billing (com.android.billingclient:billing, which no
// registry here serves), under the name that GooglePlayBillingClient, an inline copy of the
// library's own launch, acknowledge and history code, gives it.
// Answers an acknowledge request that timed out.
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public final class AcknowledgeTimeout implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeTimeout(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(BillingResponses.SERVICE_TIMEOUT);
    }
}
