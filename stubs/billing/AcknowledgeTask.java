// Stand-in for an internal part of Google Play Billing (com.android.billingclient:billing, which no
// registry here serves), under the name that GooglePlayBillingClient, an inline copy of the
// library's own launch, acknowledge and history code, gives it.
// The library's acknowledge request: the stand-in store has no service to send it to.
package billing;

import com.android.billingclient.api.AcknowledgeParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

import java.util.concurrent.Callable;

public final class AcknowledgeTask implements Callable<Object> {
    public AcknowledgeTask(PlayBillingClient client, AcknowledgeParams params, AcknowledgePurchaseResponseListener listener) {
    }

    @Override
    public Object call() {
        return null;
    }
}
