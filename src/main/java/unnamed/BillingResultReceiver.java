package unnamed;

import com.android.billingclient.api.BillingResult;

/** The owner ConsumerAdapter hands each billing result to (lost; written from its call). */
public interface BillingResultReceiver {
    void handleResult(BillingResult result);
}
