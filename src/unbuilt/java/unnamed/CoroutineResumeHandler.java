/*
 * A cancel handler tied to one CancellableContinuation. On an exception it derives a cause from
 * the parent job and first offers it to the continuation's delegate, which must be an
 * ExceptionInterceptor. If the delegate does not handle it, the continuation is cancelled with
 * that cause and a resume is dispatched once it is no longer active.
 */
package unnamed;

public final class CoroutineResumeHandler extends CancelHandler {
    public final CancellableContinuation continuation;

    public CoroutineResumeHandler(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void handleException(Throwable th) {
        Job parent = getJob();
        CancellableContinuation cancellableContinuation = this.continuation;
        // The cause used below comes from recoverFrom on the parent job, not from the th argument.
        Throwable recoverFrom = cancellableContinuation.recoverFrom(parent);
        boolean z = false;
        if (cancellableContinuation.isActive()) {
            Continuation2 continuation2 = cancellableContinuation.delegate;
            // This cast throws ClassCastException if the delegate is not an ExceptionInterceptor.
            continuation2.getClass();
            z = ((ExceptionInterceptor) continuation2).tryHandle(recoverFrom);
        }
        if (!z) {
            cancellableContinuation.cancel(recoverFrom);
            // The resume is dispatched only if cancel actually left the continuation inactive.
            if (!cancellableContinuation.isActive()) {
                cancellableContinuation.dispatchResume();
            }
        }
    }
}
