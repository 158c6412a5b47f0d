/*
 * Task holding a connection, a stream index and an error code. When run, it drops that index from
 * the connection's pending push requests and returns -1.
 */
package unnamed;

public final class PushResetTask extends NamedValue {
    public final ErrorCode callback;
    public final int index;
    public final StreamConnection connection;

    public PushResetTask(String str, boolean z, StreamConnection connection, int i, ErrorCode errorCode) {
        super(str, z);
        this.connection = connection;
        this.index = i;
        this.callback = errorCode;
    }

    @Override
    public final long nextValue() {
        StreamConnection owner = this.connection;
        int i = this.index;
        ErrorCode errorCode = this.callback;
        owner.pushObserver.getClass();
        errorCode.getClass();
        // The removal happens while holding the connection's monitor, and the getClass calls above
        // throw if the observer or error code is null.
        synchronized (owner) {
            owner.currentPushRequests.remove(i);
        }
        return -1L;
    }
}
