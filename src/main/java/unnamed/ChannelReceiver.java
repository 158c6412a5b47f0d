/*
 * Receiving side of a channel: suspending receive through a Continuation, non-suspending
 * tryReceive, a select clause, an iterator, and cancel to stop receiving.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.selects.SelectClause1;

import java.util.concurrent.CancellationException;

public interface ChannelReceiver {

    Object receive(Continuation continuation);

    void cancel(CancellationException cause);

    SelectClause1 getOnReceive();

    Object tryReceive();

    ChannelIterator iterator();
}
