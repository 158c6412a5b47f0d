// Stand-in for an internal part of Google Play Billing (com.android.billingclient:billing, which no
// registry here serves), under the name that GooglePlayBillingClient, an inline copy of the
// library's own launch, acknowledge and history code, gives it.
// The library's purchase-history request: the stand-in store has no service to send it to.
package billing;

import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.concurrent.Callable;

public final class PurchaseHistoryQueryTask implements Callable<Object> {
    public PurchaseHistoryQueryTask(PlayBillingClient client, String skuType, PurchaseHistoryResponseListener listener) {
    }

    @Override
    public Object call() {
        return null;
    }
}
