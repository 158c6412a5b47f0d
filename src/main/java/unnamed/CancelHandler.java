/*
 * Job node that forwards the completion or cancellation cause to the wrapped function.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.JobNode;

public final class CancelHandler extends JobNode {
    public final Function1 handler;

    public CancelHandler(Function1<? super Throwable, Unit> function1) {
        this.handler = function1;
    }

    @Override
    public final void invoke(Throwable th) {
        handler.invoke(th);
    }

    @Override
    public final boolean getOnCancelling() {
        // Returning false means the handler runs when the job completes, not when it first starts
        // cancelling.
        return false;
    }
}
