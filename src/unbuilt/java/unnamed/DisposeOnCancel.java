package unnamed;

public final class DisposeOnCancel implements CompletionHandler {
    public final Handle handle;

    public DisposeOnCancel(Handle handle) {
        this.handle = handle;
    }

    @Override
    public final void invoke(Throwable th) {
        // The handle is disposed whatever the throwable, including null.
        handle.dispose();
    }

    @Override
    public final String toString() {
        return "DisposeOnCancel[" + this.handle + "]";
    }
}
