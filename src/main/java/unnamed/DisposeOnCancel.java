/*
 * Cancellation handler that disposes the held handle when invoked and ignores the cause.
 */
package unnamed;

import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.DisposableHandle;

public final class DisposeOnCancel implements CancelHandler {
    public final DisposableHandle handle;

    public DisposeOnCancel(DisposableHandle handle) {
        this.handle = handle;
    }

    @Override
    public final void invoke(Throwable th) {
        // The throwable is unused, and each invocation calls dispose again.
        handle.dispose();
    }

    @Override
    public final String toString() {
        return "DisposeOnCancel[" + this.handle + "]";
    }
}
