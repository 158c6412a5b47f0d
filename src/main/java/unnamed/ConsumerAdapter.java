/*
 * Bridges an androidx Consumer to a BillingResultReceiver: each accepted value is cast to
 * BillingResult and passed to handleResult, so any other type throws ClassCastException.
 */
package unnamed;

import androidx.core.util.Consumer;

import com.android.billingclient.api.BillingResult;

public final class ConsumerAdapter implements Consumer {

    public final BillingResultReceiver owner;

    public ConsumerAdapter(BillingResultReceiver owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object t) {
        this.owner.handleResult((BillingResult) t);
    }
}
