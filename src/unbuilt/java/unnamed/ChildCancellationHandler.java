package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

public final class ChildCancellationHandler extends ScopedCoroutine {
    public ChildCancellationHandler(CoroutineContext context, Continuation2 continuation) {
        super(context, continuation);
    }

    /**
     * A ChildCancelledException counts as handled; any other cause cancels this coroutine with
     * that cause.
     */
    @Override
    public final boolean handleException(Throwable cause) {
        return cause instanceof ChildCancelledException ? true : this.cancelWithCause(cause);
    }
}
