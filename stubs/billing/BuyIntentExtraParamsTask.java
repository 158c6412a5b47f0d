// Stand-in for an internal part of Google Play Billing (com.android.billingclient:billing, which no
// registry here serves), under the name that GooglePlayBillingClient, an inline copy of the
// library's own launch, acknowledge and history code, gives it.
// The library's buy-intent request with extra parameters: the stand-in store has no service to send it to.
package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentExtraParamsTask implements Callable<Object> {
    public BuyIntentExtraParamsTask(PlayBillingClient client, int apiVersion, String productId, String productType,
                                    PurchaseFlowParams params, Bundle extraParams) {
    }

    @Override
    public Object call() {
        return null;
    }
}
