/*
 * Reports an acknowledgement as timed out. When run, it logs the ASYNC_TIMEOUT response with the
 * EXECUTE_ASYNC_TIMEOUT reason through the client, then passes that same response to the callback.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzjd;

public final class PurchaseCallbackRunnable implements Runnable {
    public final BillingClientWrapper client;
    public final AcknowledgeListener callback;

    public PurchaseCallbackRunnable(BillingClientWrapper client, AcknowledgeListener callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BillingResponse result;
        int throttle = 3;
        zzjd reason = zzjd.EXECUTE_ASYNC_TIMEOUT;
        result = BillingResponses.ASYNC_TIMEOUT;
        // Logging runs before the callback, so the timeout is recorded even if the callback
        // throws.
        this.client.logBillingResult(throttle, result, reason);
        ((AcknowledgeCallback) this.callback).onAcknowledgeResult(result);
    }
}
