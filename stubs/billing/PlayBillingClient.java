// Stand-in for an internal part of Google Play Billing (com.android.billingclient:billing, which no
// registry here serves), under the name that GooglePlayBillingClient, an inline copy of the
// library's own launch, acknowledge and history code, gives it.
// The library's client: it connects as the stand-in BillingClient does, but every feature is
// unsupported, so no request is sent and executeAsync returns no future; purchase updates go to the listener.
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class PlayBillingClient extends BillingClient {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final boolean enablePendingPurchases;
    public final boolean enableAlternativeBilling = false;
    /** The library's version string, which a connected client sends with its requests (none here). */
    public final String libraryVersion = null;
    public final boolean isSubscriptionsSupported = false;
    public final boolean isExtraParamsSupported = false;
    public final boolean isMultiItemSupported = false;
    public final boolean isProductDetailsSupported = false;
    public final boolean isOfferIdTokenSupported = false;
    public final boolean isIabV9Supported = false;
    public final boolean isIabV15Supported = false;
    private final PurchasesUpdatedListener listener;

    public PlayBillingClient(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.enablePendingPurchases = enablePendingPurchases;
        this.context = context;
        this.listener = listener;
    }

    public Handler getResultHandler() {
        return handler;
    }

    public BillingResult connectionErrorResult() {
        return BillingResponses.SERVICE_DISCONNECTED;
    }

    public Future<?> executeAsync(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return null;
    }

    public void notifyPurchasesUpdated(BillingResult result) {
        listener.onPurchasesUpdated(result, null);
    }
}
