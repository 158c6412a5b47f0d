/*
 * Scope coroutine that treats a child cancelled with ChildCancelledException as handled, returning
 * true without cancelling itself, and cancels itself for any other cause.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ChildCancellationHandler extends ScopeCoroutine {
    public ChildCancellationHandler(CoroutineContext context, Continuation2 continuation) {
        super(context, continuation);
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        return cause instanceof ChildCancelledException ? true : this.cancelImpl$kotlinx_coroutines_core(cause);
    }
}
