/*
 * Disposing removes the stored runnable from the host's handler queue, so pending posts of it are
 * dropped; repeat calls do no harm because removeCallbacks ignores absent entries.
 */
package unnamed;

public final class RemoveCallbackDisposable implements kotlinx.coroutines.DisposableHandle {
    public final CallbackHost host;
    public final Runnable callback;

    public RemoveCallbackDisposable(CallbackHost callbackHost, Runnable runnable) {
        this.host = callbackHost;
        this.callback = runnable;
    }

    @Override
    public final void dispose() {
        Runnable runnable = this.callback;
        this.host.handler.removeCallbacks(runnable);
    }
}
