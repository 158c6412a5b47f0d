/*
 * When run, copies a listenable future's value into its owner, but only while the owner still
 * names this runnable as its waiter. The owner is completed only if the compare-and-set succeeds.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompletionRunnable implements Runnable {
    public final FutureOwner owner;
    public final ListenableFuture future;

    public FutureCompletionRunnable(FutureOwner owner, ListenableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override
    public final void run() {
        if (owner.waiter == this) {
            Object value = FutureHelper.getFutureValue(future);
            if (FutureHelper.helper.compareAndSetValue(owner, this, value)) {
                FutureHelper.complete(owner);
            }
        }
    }
}
