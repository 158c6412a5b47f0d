/*
 * Timeout handler for a pending request: it sets the client's state to 0, reports the request id
 * with the timeout result, then completes the request with that same result.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzjd;

public final class TimeoutRunnable implements Runnable {
    public final TimedRequest request;

    public TimeoutRunnable(TimedRequest timedRequest) {
        this.request = timedRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TimedRequest timedRequest = this.request;
        timedRequest.client.setState(0);
        zzjd zzjdVar = zzjd.EXECUTE_ASYNC_TIMEOUT;
        BillingResult result = ResponseCodes.TIMEOUT;
        timedRequest.client.sendRequest(timedRequest.requestId, result, zzjdVar);
        timedRequest.complete(result);
    }
}
