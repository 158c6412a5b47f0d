// Stand-in for an internal part of Google Play Billing (com.android.billingclient:billing, which no
// registry here serves), under the name that GooglePlayBillingClient, an inline copy of the
// library's own launch, acknowledge and history code, gives it.
// The library's buy-intent request: the stand-in store has no service to send it to.
package billing;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable<Object> {
    public BuyIntentTask(PlayBillingClient client, String productId, String productType) {
    }

    @Override
    public Object call() {
        return null;
    }
}
