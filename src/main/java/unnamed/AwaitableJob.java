/*
 * Coroutine that can be awaited: await passes the caller's continuation to awaitInternal, which
 * suspends until this coroutine completes and yields its result.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public class AwaitableJob extends AbstractCoroutine implements Awaitable {

    public AwaitableJob(CoroutineContext context, boolean active) {
        super(context, true, active);
    }

    @Override
    public final Object await(Continuation2 continuation2) {
        return this.awaitInternal(continuation2);
    }
}
