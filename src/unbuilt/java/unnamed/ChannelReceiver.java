package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Receiving side of a channel, giving suspending, select, non-blocking and iterated receives.
 */
public interface ChannelReceiver {

    Object receive(ReceiveContinuation continuation);

    void cancel(CancellationException cause);

    SelectClause getOnReceive();

    Object tryReceive();

    ReceiveIterator iterator();
}
