/*
 * Sender that forwards close, close callbacks, send and trySend to one BufferedElementChannel
 * built with -1 as its argument. The one-argument constructor offers an initial element through
 * trySend right after construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ConflatedChannelWrapper implements ChannelSender {

    public final BufferedElementChannel delegate;

    public ConflatedChannelWrapper() {
        BufferedElementChannel conflatedArrayChannel = new BufferedElementChannel(-1);
        this.delegate = conflatedArrayChannel;
    }

    public ConflatedChannelWrapper(Object o) {
        this();
        // Runs after this() so the delegate exists before the first element is offered.
        this.trySend_JP2dKIU(o);
    }

    @Override
    public final boolean close(Throwable cause) {
        return this.delegate.close(cause);
    }

    @Override
    public final void invokeOnClose(Function1 function1) {
        this.delegate.invokeOnClose(function1);
    }

    @Override
    public final boolean isClosedForSend() {
        throw null;
    }

    @Override
    public final Object send(Object object, SuspendContinuation continuation) {
        return this.delegate.send(
            object,
            continuation
        );
    }

    @Override
    public final Object trySend_JP2dKIU(Object element) {
        return this.delegate.trySend_JP2dKIU(element);
    }
}
